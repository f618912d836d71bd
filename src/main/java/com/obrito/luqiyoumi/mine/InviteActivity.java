/*
 * Shows the user's invite code and a QR image of their share address, and saves that image to the
 * public pictures folder. onCreate reads the stored token, and getData posts it to
 * /front/user/shareAddress. On success the code text is filled, and getImg draws the QR and only
 * then sets up the save button. Saving goes through checkPermission: if storage permissions are
 * granted, the bitmap is written at once; otherwise the system dialog is shown, and
 * onRequestPermissionsResult saves once both are granted. getSave writes a JPEG, and galleryAddPic
 * asks the media scanner to index it.
 */
package com.obrito.luqiyoumi.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.InviteBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.obrito.luqiyoumi.zxing.utils.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/*
 * 我的  邀请好友扫码的页面
 */

public class InviteActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.code)
    TextView code;

    /**
     * Read once in onCreate from SpUtils and sent with the shareAddress request.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, false);

        token = SpUtils.getString(this, "token", "");

        getData();

    }

    private void getData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/user/shareAddress", maps
                , "", new HttpCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Gson gson = new Gson();
                        InviteBean inviteBean = gson.fromJson(result, InviteBean.class);
                        // Any other code shows the server message; no QR is drawn and save stays
                        // without a listener.
                        if (inviteBean.code == 0) {
                            code.setText(inviteBean.obj.inviteCode);
                            getImg(inviteBean.obj.address);
                        } else {
                            ToastUtils.getBottomToast(getApplicationContext(), inviteBean.msg);
                        }
                    }

                    // Network failures are ignored, so the page stays without a code or image.
                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * On API 23+, asks for both storage permissions if either is missing. The request is
     * asynchronous and its answer arrives in onRequestPermissionsResult. If both are already
     * granted, it tries to create CrashDirectory at the storage root. mkdirs also returns false
     * when the folder already exists. Returns false while the request is waiting for its answer.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission3 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 300);
                return false;
            } else {
                File crashFile = new File(Environment.getExternalStorageDirectory(), "CrashDirectory");
                if (crashFile.mkdirs()) {
                    Log.i("permcheck", "permission -------------> " + crashFile.getAbsolutePath());

                } else {
                    Log.i("permcheck", "permission -------------fail to make file ");
                }
            }
        } else {
            Log.i("permcheck", "------------- Build.VERSION.SDK_INT < 23 ------------");
        }
        // Below API 23, storage permissions are granted at install time, so the save goes ahead
        // directly.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 300 matches the request code used in checkPermission; once both are granted, the save
        // that asked for them runs with the QR shown.
        if (requestCode == 300) {
            Log.i("permcheck", "--------------requestCode == 300->" + requestCode + "," + permissions.length + "," + grantResults.length);
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // setImageBitmap in getImg wraps the QR in a BitmapDrawable, so this cast recovers
                // the same bitmap that the button would have saved.
                getSave(((BitmapDrawable) img.getDrawable()).getBitmap());
            }

        } else {
            Log.i("permcheck", "--------------requestCode != 300->" + requestCode + "," + permissions + "," + grantResults);
        }

    }

    private void getImg(String address) {
        // Measuring with UNSPECIFIED specs of size 0 asks the view for its own desired size, which
        // is available before layout has run; the QR is generated at that pixel size.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        img.measure(w, h);
        final Bitmap bitmap = ZXingUtils.createQRImage(address, img.getMeasuredWidth(),
                img.getMeasuredHeight());
        img.setImageBitmap(bitmap);
        // The listener is attached only here, so tapping save before the share address arrives
        // does nothing.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both storage permissions checkPermission asks for them, and the save waits
                // for the answer in onRequestPermissionsResult.
                if (checkPermission()) {
                    getSave(bitmap);
                }
            }
        });
    }

    //保存到相册
    private void getSave(Bitmap bitmap) {
        // nextInt(10) returns 0 to 9, so names run from JPEG_down0.jpg to JPEG_down9.jpg; when a
        // name repeats, FileOutputStream truncates the existing file and the new image replaces
        // it.
        String fileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "优米视讯");
        // If the folder cannot be created, the method returns without any message.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return;
            }
        }
        File mediaFile = new File(mediaStorageDir, fileName);
        String mCurrentPhotoPath = mediaFile.getAbsolutePath();
        OutputStream fout = null;
        try {
            fout = new FileOutputStream(mediaFile);
            // Quality 100 gives the least JPEG loss for the QR, and close sits inside the try, so
            // a failed write or close is reported through the failure toast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getBottomToast(getApplicationContext(), "保存失败");
            return;
        }
        // Runs only after the stream was written and closed without an exception.
        galleryAddPic(mCurrentPhotoPath);
        ToastUtils.getBottomToast(getApplicationContext(), "保存到相册");
    }

    private void galleryAddPic(String mCurrentPhotoPath) {
        // The scan broadcast with a file URI lets gallery apps list the new picture.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * save is not handled here; its listener is set in getImg once the QR exists.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                InviteActivity.this.finish();
                break;
        }
    }
}
