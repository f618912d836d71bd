/*
 * Shows the account page: the user's profile, counters and menu, with the login state taken from a
 * token stored in SpUtils. When a token exists, initView, pull-to-refresh and login-change events
 * each call getUserInfo and getUserAuthInfo. These post the token to the server and fill the
 * header text, avatar and verification status from the JSON replies. Without a token, the login
 * and register panels show and the counters read 0. Most menu taps open the login screen when the
 * token is empty and the matching activity otherwise. Tapping the avatar picks a gallery image,
 * which is shrunk, written to external storage and uploaded by putImg through the shared file
 * field.
 */
package com.obrito.luqiyoumi.mine;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.Constans;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.WebViewActivity;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.bean.UserAuthenticationBean;
import com.obrito.luqiyoumi.bean.UserInfoBean;
import com.obrito.luqiyoumi.information.DialActivity;
import com.obrito.luqiyoumi.login.LoginActivity;
import com.obrito.luqiyoumi.login.RegisterActivity;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.TTAdManagerHolder;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound with ButterKnife in initView, and the fragment listens on the default EventBus
 * from initView until onDestroy, so the bound fields can only be used after initView has run.
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.tx_activity)
    TextView tx_activity;
    @BindView(R.id.tx_time)
    TextView tx_time;
    @BindView(R.id.img_head)
    ImageView img_add;
    @BindView(R.id.invite_code)
    TextView invite_code;
    @BindView(R.id.rice)
    TextView rice;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tx_rateLevel)
    TextView tx_rateLevel;
    @BindView(R.id.tx_userLevel)
    TextView tx_userLevel;
    @BindView(R.id.banner_container)
    FrameLayout banner_container;

    /**
     * Login token read from SpUtils under the key token; an empty string means signed out. It is
     * read again on refresh and on each ChangeMessageEvent, and every server call and most tap
     * branches test it.
     */
    private String token;
    /**
     * Links the gallery pick started in chooseImg to its result in onActivityResult.
     */
    private final int IMAGE_REQUEST_CODE = 101;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Verification status copied from the authInfo reply; the ll_autonym tap switches on it. It
     * stays 0 until that reply arrives, so an early tap behaves like status 0.
     */
    int isIntent;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // The isRegistered check keeps a second initView call on the same instance from
        // registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        token = SpUtils.getString(getActivity(), "token", "");
        // Both requests go out in parallel; only getUserInfo ends the refresh animation, so the
        // spinner waits on the header data alone.
        if (!TextUtils.isEmpty(token)) {
            getUserInfo();
            getUserAuthInfo();
            smart.setEnableRefresh(true);
        }

        // Signed out: refresh is turned off entirely and the three counters are set to 0 so no
        // earlier values stay on screen.
        if(TextUtils.isEmpty(token)){
            smart.setEnableLoadMore(false);
            smart.setEnableRefresh(false);
            rice.setText("0");
            tx_activity.setText("0");
            tx_time.setText("0");

        }


        // Load-more is turned off whichever branch ran above, so the page only supports
        // pull-to-refresh.
        smart.setEnableOverScrollDrag(false);
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The token is read again because the stored value can change while this fragment
                // lives. getUserInfo finishes the refresh animation; without a token it ends here.
                token = SpUtils.getString(getActivity(), "token", "");
                if (!TextUtils.isEmpty(token)) {
                    getUserInfo();
                    getUserAuthInfo();
                } else {
                    smart.finishRefresh();
                }
            }
        });

        // ll_islogin holds the signed-in header, while ll_login and ll_unlogin are shown together
        // when signed out; getChange repeats this same toggle.
        if(!TextUtils.isEmpty(token)){
            ll_login.setVisibility(View.GONE);
            ll_unlogin.setVisibility(View.GONE);
            ll_islogin.setVisibility(View.VISIBLE);
        }else {
            ll_login.setVisibility(View.VISIBLE);
            ll_unlogin.setVisibility(View.VISIBLE);
            ll_islogin.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the token to /front/user/authInfo and, on code 0, shows authStatusStr and stores
     * authStatus in isIntent for the ll_autonym branch. A non-zero code shows the server message,
     * network errors are ignored, and the refresh state is not touched here.
     */
    private void getUserAuthInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpBusiness.PostMapHttp(getActivity(), "/front/user/authInfo", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                UserAuthenticationBean userAuthenticationBean = gson.fromJson(response, UserAuthenticationBean.class);
                if (userAuthenticationBean.code == 0) {
                    status.setText(userAuthenticationBean.obj.auth.authStatusStr);
                    isIntent = userAuthenticationBean.obj.auth.authStatus;

                } else {
                    ToastUtils.getBottomToast(getActivity(), userAuthenticationBean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_unlogin)
    LinearLayout ll_unlogin;
    @BindView(R.id.ll_islogin)
    RelativeLayout ll_islogin;

    /**
     * Wall-clock time in milliseconds taken just before render() is called; the render callbacks
     * subtract it to log how long rendering took.
     */
    private long startTime = 0;
    /**
     * Requests one express banner ad sized 350 by 350, keeps the first ad in mTTAd, attaches its
     * listener and renders it. Nothing is added to the screen here; onRenderSuccess in
     * bindAdListener puts the rendered view into banner_container.
     */
    private void loadBannerAd(){

        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdNative ttAdNative = ttAdManager.createAdNative(getActivity());
        ttAdManager.requestPermissionIfNecessary(getActivity());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(350,350)
                .setImageAcceptedSize(600,300)
                .build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Code and message are joined with no separator, so code 5 with text err shows
                // 5err; the container is emptied so no old banner remains.
                ToastUtils.getBottomToast(getContext(), i + s);
                banner_container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                // The listener is attached before render() is called, and startTime is set just
                // before it, so the logged time covers rendering only.
                mTTAd = list.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    private TTNativeExpressAd mTTAd;
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Any previous banner is removed first, so the container holds at most one ad
                // view.
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                banner_container.removeAllViews();
                banner_container.addView(view);
            }
        });
    }



    /**
     * One handler for all thirteen bound ids. Each branch that needs an account sends a signed-out
     * user to LoginActivity instead. login and register open their screens in any state,
     * ll_dynamic only shows a toast, and img_head does nothing when signed out.
     */
    @OnClick({R.id.login, R.id.register, R.id.ll_team, R.id.ll_autonym,
            R.id.ll_service,R.id.ll_contribution, R.id.ll_active,
            R.id.ll_gather, R.id.ll_dynamic, R.id.img_head, R.id.ll_rice,
            R.id.setting, R.id.ll_turntable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.img_head:
                if (!TextUtils.isEmpty(token)) {
                    chooseImg();
                }
                break;
            case R.id.ll_service:
                if(TextUtils.isEmpty(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", Constans.SERVICE_URL));
                }
                break;
            case R.id.register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.setting:
                if(TextUtils.isEmpty(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }

                break;
            case R.id.ll_turntable:
                if(TextUtils.isEmpty(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(),DialActivity.class));
                }
                break;
            case R.id.ll_team:
                if(TextUtils.isEmpty(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), TeamActivity.class));
                }
                break;
            case R.id.ll_contribution:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ContributionActivity.class));
                }
                break;
            case R.id.ll_active:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ActivityActivity.class));
                }
                break;
            case R.id.ll_autonym:
                if(TextUtils.isEmpty(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    // Status 0 and 3 open AttestationActivity; 1, 2 and any other value leave the
                    // tap with no effect.
                    switch (isIntent) {
                        case 0:
                            startActivity(new Intent(getActivity(), AttestationActivity.class));
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            startActivity(new Intent(getActivity(), AttestationActivity.class));
                            break;
                    }
                }
                break;
            case R.id.ll_gather:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), GatheringActivity.class));
                }
                break;
            case R.id.ll_dynamic:
                ToastUtils.getBottomToast(getActivity(), "敬请期待");
                break;
            case R.id.ll_rice:
                if(TextUtils.isEmpty(token)){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), RiceActivity.class));
                }
                break;
        }
    }


    /**
     * Filesystem path of the picked image, read from the MediaStore DATA column.
     */
    private String path;

    /**
     * Opens the system gallery picker; the chosen image comes back to onActivityResult under
     * IMAGE_REQUEST_CODE.
     */
    private void chooseImg() {
        // 选择相册
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in this block, including a null uri, cursor or bitmap, lands in the catch,
        // which tells the user; no upload happens.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // 获取图片路径
                Uri uri = data.getData();
                // The content uri is turned into a file path through the DATA column, because
                // BitmapFactory.decodeFile and Glide below are both given that path.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                //设置图片
                Bitmap bm = BitmapFactory.decodeFile(path);
                img_add.requestFocus();
                // The new avatar is shown from the local file straight away, before the upload
                // result is known.
                Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_add);
                cursor.close();
                //处理图片
                Bitmap bitmap = Bitmap.createBitmap(bm.getWidth() / 2, bm.getHeight() / 2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                //从哪里取从哪取多少，要画到哪里，是否抗锯齿
                canvas.drawBitmap(bm, null, new Rect(0, 0, bm.getWidth() / 2, bm.getHeight() / 2), null);

                // The scaled copy is encoded as JPEG at quality 60 into memory before it is
                // written out.
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                //把图片压缩到bs
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bs);

                // The bytes go to temp.png in the external storage root, replacing any earlier
                // contents; putImg then sends this same File through the file field.
                file = new File(Environment.getExternalStorageDirectory(), "temp.png");
                //先判断文件夹是否存在，未作
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bs.toByteArray());
                fos.flush();
                fos.close();
                // The upload starts only after the stream is closed, so the request is built from
                // the complete file.
                putImg();

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.getBottomToast(getActivity(), "头像更换失败");
            }
        }
    }

    /**
     * Temporary avatar file written by onActivityResult and sent by putImg; it is set only once a
     * pick has been written successfully.
     */
    private File file;

    /**
     * Posts the token and the File together to /front/user/setUserPic. Code 0 confirms with a
     * toast, other codes show the server message, and network errors show nothing.
     */
    private void putImg() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",token);
        map.put("file",file);
        HttpBusiness.PostMapHttp(getActivity(), "/front/user/setUserPic", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response,BaseBean.class);
                if(baseBean.code == 0){
                    ToastUtils.getBottomToast(getActivity(),"头像更换成功");
                }else {
                    ToastUtils.getBottomToast(getActivity(),baseBean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    // 头部
    private void getUserInfo() {
        // Posts the token to /front/user/baseInfo and fills the header from the reply. Every
        // outcome ends the refresh animation: success ends it normally, while a non-zero code or a
        // network error ends it as failed, so the refresh header does not keep spinning.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpBusiness.PostMapHttp(getActivity(), "/front/user/baseInfo", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                UserInfoBean userInfoBean = gson.fromJson(response, UserInfoBean.class);
                if (userInfoBean.code == 0) {
                    // Masks the name like a phone number: the first three characters, four stars,
                    // then everything from index 7. For example, 12345678901 becomes 123****8901.
                    // The name needs at least 7 characters for substring(7) to succeed.
                    String name = userInfoBean.obj.name.substring(0, 3) + "****"
                            + userInfoBean.obj.name.substring(7, userInfoBean.obj.name.length());
                    phone.setText(name);
                    invite_code.setText("邀请码：" + userInfoBean.obj.inviteCode);
                    tx_activity.setText("" + userInfoBean.obj.activity);
                    tx_time.setText(userInfoBean.obj.contribution + "");
                    double num = userInfoBean.obj.using;
                    // The balance is shown with three decimals, so 12.5 shows as 12.500.
                    rice.setText(String.format("%.3f", num));
                    tx_rateLevel.setText("贡献等级：V" + userInfoBean.obj.rateLevel);
                    // A userLevel of 0 shows the plain-user label; any other value n shows as an
                    // n-star label.
                    if(userInfoBean.obj.userLevel == 0){
                        tx_userLevel.setText("推广等级：普通用户");
                    }else {
                        tx_userLevel.setText("推广等级：" + userInfoBean.obj.userLevel + "星达人");
                    }
                    // The user id is stored in SpUtils under the key userid on every successful
                    // load.
                    SpUtils.putInteger(getActivity(), "userid", userInfoBean.obj.id);

                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.mipmap.img_eer);
                    // Constans.IMG is put in front of the image path from the reply; the
                    // placeholder shows until the circle-cropped avatar has loaded.
                    Glide.with(getActivity()).load(Constans.IMG + userInfoBean.obj.image).apply(requestOptions).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_add);
                    smart.finishRefresh();

                } else {
                    ToastUtils.getBottomToast(getActivity(), userInfoBean.msg);
                    smart.finishRefresh(false);
                }
            }

            @Override
            public void onError() {
                smart.finishRefresh(false);

            }
        });
    }


    /**
     * Runs on the main thread because both branches change views. Type 0 reads the token again,
     * toggles the panels, reloads when signed in and enables refresh. Type 1 does the same toggle
     * and reload, then zeroes the three counters and disables refresh. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChange(ChangeMessageEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case 0:
                    token = SpUtils.getString(getActivity(), "token", "");
                    if (!TextUtils.isEmpty(token)) {
                        ll_login.setVisibility(View.GONE);
                        ll_unlogin.setVisibility(View.GONE);
                        ll_islogin.setVisibility(View.VISIBLE);
                        getUserInfo();
                        getUserAuthInfo();
                    }else {
                        ll_login.setVisibility(View.VISIBLE);
                        ll_unlogin.setVisibility(View.VISIBLE);
                        ll_islogin.setVisibility(View.GONE);
                    }
                    smart.setEnableRefresh(true);
                    break;
                case 1:
                    token = SpUtils.getString(getActivity(), "token", "");
                    if(!TextUtils.isEmpty(token)){
                        ll_login.setVisibility(View.GONE);
                        ll_unlogin.setVisibility(View.GONE);
                        ll_islogin.setVisibility(View.VISIBLE);
                        getUserInfo();
                        getUserAuthInfo();
                    }else {
                        ll_login.setVisibility(View.VISIBLE);
                        ll_unlogin.setVisibility(View.VISIBLE);
                        ll_islogin.setVisibility(View.GONE);
                    }
                    // These zeros are set after the requests are sent, so a later successful
                    // getUserInfo reply overwrites them when a token exists.
                    rice.setText("0");
                    tx_activity.setText("0");
                    tx_time.setText("0");
                    smart.setEnableRefresh(false);
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so EventBus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
