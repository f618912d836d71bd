/*
 * Hosts the app's five-tab home screen: a ViewPager holding home, information, task, deal and mine
 * fragments, driven by a row of radio buttons whose click handler picks the page and keeps the
 * checked state in step through the shared fields last and tag. On creation it reads the saved
 * token, fetches user info when a token exists, checks the server's app version and shows a popup.
 * The task and deal tabs send users without a token to LoginActivity, and ChangeMessageEvent
 * messages from EventBus re-read the token or switch tabs. A separate path downloads an APK with a
 * progress dialog and hands it to the installer only if its signature matches the installed app.
 */
package com.obrito.luqiyoumi;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.base.MyFragmentPagerAdapter;
import com.obrito.luqiyoumi.bean.UserInfoBean;
import com.obrito.luqiyoumi.bean.VersionsBean;
import com.obrito.luqiyoumi.deal.DealFragment;
import com.obrito.luqiyoumi.home.HomeFragment;
import com.obrito.luqiyoumi.information.InformationFragment;
import com.obrito.luqiyoumi.login.LoginActivity;
import com.obrito.luqiyoumi.mine.MineFragment;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.task.TaskFragemnt;
import com.obrito.luqiyoumi.utils.ActivityUtils;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.obrito.luqiyoumi.view.MyDialog;
import com.obrito.luqiyoumi.view.MyProgressDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_mine)
    RadioButton btnMine;
    @BindView(R.id.btn_deal)
    RadioButton btn_deal;
    @BindView(R.id.btn_home)
    RadioButton btn_home;
    @BindView(R.id.btn_information)
    RadioButton btn_information;
    @BindView(R.id.btn_task)
    RadioButton btn_task;
    AlertDialog dialog;
    /**
     * Time in ms of the last Back press that showed the exit toast; it starts at 0, so the first
     * press always counts as the first of a pair.
     */
    private long mExitTime;
    @BindView(R.id.rg_bottom)
    RadioGroup rgBottom;
    /**
     * When equal to 1, setTextIcon unchecks every tab button instead of checking the one for last,
     * and onClick repeats setTextIcon after the page change.
     */
    private int tag;
    /**
     * Token read from shared preferences under "token"; empty means the task and deal tabs
     * redirect to login. Events 0 and 1 re-read it.
     */
    private String token;
    /**
     * versionName of the installed package, compared as "v" + vername with the server version; it
     * stays null if the package lookup fails.
     */
    private String vername;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Index of the selected page: 0 home, 1 information, 2 task, 3 deal, 4 mine, matching the
     * adapter order in setupViewPager and the cases in setTextIcon.
     */
    private int last = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before any use of the annotated fields; until then they are null.
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // The guard keeps a second registration of the same subscriber from reaching EventBus,
        // which rejects it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupViewPager();
        this.token = SpUtils.getString(this, "token", "");
        // User info is requested only when a token is saved; with an empty one no network call is
        // made.
        if (!TextUtils.isEmpty(this.token)) {
            getUserInfo();
        }
        this.btn_home.setOnClickListener(this);
        this.btn_information.setOnClickListener(this);
        this.btn_task.setOnClickListener(this);
        this.btn_deal.setOnClickListener(this);
        this.btnMine.setOnClickListener(this);
        try {
            this.vername = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both run on every creation, so the version check and the popup come back whenever the
        // activity is recreated.
        getVersions();
        getPopu();
    }

    /**
     * Inflates popu_main into a dialog built by MyDialog.showVideoGold and shows it at once; a tap
     * on the view with id rl dismisses it.
     */
    private void getPopu() {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_main, null);
        this.dialog = MyDialog.showVideoGold(this, view);
        this.dialog.show();
        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts type 0 to /front/appVersion. On code 0 it prompts only when the server version differs
     * from the installed one; on any other code it shows the server's msg as a toast. Errors are
     * ignored.
     */
    private void getVersions() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        HttpBusiness.PostMapHttp(this, "/front/appVersion", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String result) {
                VersionsBean versionsBean = new Gson().fromJson(result, VersionsBean.class);
                if (versionsBean.code == 0) {
                    // The match is exact string equality: versionName "1.2.0" becomes "v1.2.0", so
                    // any other server string, whether lower, higher or without the "v", opens the
                    // prompt.
                    if (!("v" + vername).equals(versionsBean.obj.appVersion)) {
                        showUpdatePop(versionsBean.obj.appVersion, versionsBean.obj.appAddress);
                        return;
                    }
                    return;
                }
                ToastUtils.getBottomToast(getApplicationContext(), versionsBean.msg);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Shows a dialog naming the server version and the current one; its button opens appAddress
     * through ACTION_VIEW, leaving the download to whichever app handles that address.
     */
    private void showUpdatePop(String appVersion, final String appAddress) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_update, null);
        final AlertDialog alertDialog = MyDialog.showVideoGold(this, view);
        // Back and outside taps cannot close it, so the update button is the only way out.
        alertDialog.setCancelable(false);
        TextView title = view.findViewById(R.id.title);
        TextView update = view.findViewById(R.id.btn_update);
        title.setText("检测到新版本" + appVersion + ".当前版本v" + this.vername);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the storage permission the prompt closes without opening the address.
                if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "保存文件权限未开启，无法更新", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appAddress));
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows a horizontal progress dialog, then downloads and installs on a new thread so the
     * network I/O stays off the main thread. A half-second pause follows the download before
     * installApk; the dialog is dismissed both on success and on any exception.
     */
    protected void downLoadApk(final String appAddress) {
        final MyProgressDialog pd = new MyProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(false);
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = MainActivity.getFileFromServer(appAddress, pd);
                    sleep(500L);
                    installApk(file);
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }.start();
    }

    /**
     * Streams path into youmishixun.apk at the external storage root, replacing any earlier file,
     * and returns it; returns null when external storage is not mounted. Progress counts whole
     * mebibytes: a 5,500,000-byte body gives a max of 5, and after 2,097,152 bytes the progress
     * reads 2. An unknown length of -1 gives a max of 0.
     */
    public static File getFileFromServer(String path, MyProgressDialog pd) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            pd.setMax(conn.getContentLength() / 1048576);
            InputStream is = conn.getInputStream();
            File file = new File(Environment.getExternalStorageDirectory(), "youmishixun.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            // Each read copies up to 1024 bytes; the running total feeds the progress until read
            // returns -1.
            byte[] buffer = new byte[1024];
            int total = 0;
            while (true) {
                int len = bis.read(buffer);
                if (len != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total / 1048576);
                } else {
                    // The output stream is closed before returning so the file holds every written
                    // byte.
                    fos.close();
                    bis.close();
                    is.close();
                    return file;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Posts the token to /front/user/baseInfo; on code 0 it saves obj.id under "userid" in shared
     * preferences, on other codes it shows msg, and errors are ignored.
     */
    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", this.token);
        HttpBusiness.PostMapHttp(this, "/front/user/baseInfo", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String string) {
                UserInfoBean userInfoBean = new Gson().fromJson(string, UserInfoBean.class);
                if (userInfoBean.code == 0) {
                    SpUtils.putInteger(MainActivity.this, "userid", userInfoBean.obj.id);
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), userInfoBean.msg);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * True only when the archive parses, carries at least one signature, has this app's package
     * name, and its signature array equals the installed one element by element in the same order.
     * An unreadable archive or a failed lookup of the installed package yields false.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Does nothing for an archive that fails the signature check. From API 24 it shares the file
     * through a FileProvider content URI and starts the package viewer in a new task; on lower API
     * levels no intent is started.
     */
    private void installApk(File file) {
        if (!isSignedLikeThisApp(file)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Lets the installer read the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared for this app; getUriForFile throws otherwise.
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void setupViewPager() {
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment());
        adapter.addFragment(new InformationFragment());
        adapter.addFragment(new TaskFragemnt());
        adapter.addFragment(new DealFragment());
        adapter.addFragment(new MineFragment());
        this.viewPager.setAdapter(adapter);
        // A limit of 5 covers the four neighbours any page can have, so all five fragments are
        // created and kept alive.
        this.viewPager.setOffscreenPageLimit(5);
    }

    /**
     * Maps each tab button to its page without animation, records it in last and sets the status
     * bar flag: true for home, information and deal, false for task and mine.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_deal:
                // Deal and task need a token; without one the login screen opens and the buttons
                // and pager reset to home, so the tapped button does not stay checked.
                if (TextUtils.isEmpty(this.token)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    this.btn_home.setChecked(true);
                    this.btn_information.setChecked(false);
                    this.btn_task.setChecked(false);
                    this.btn_deal.setChecked(false);
                    this.btnMine.setChecked(false);
                    this.viewPager.setCurrentItem(0, false);
                    return;
                }
                StatusBarUtil.setImmersiveStatusBar(this, true);
                // last is set before setTextIcon so the helper checks the deal button; when tag is
                // 1 the second call clears all buttons again after the page change.
                this.last = 3;
                setTextIcon();
                this.viewPager.setCurrentItem(3, false);
                if (this.tag == 1) {
                    setTextIcon();
                    return;
                }
                return;
            case R.id.btn_home:
                StatusBarUtil.setImmersiveStatusBar(this, true);
                // Unlike the other tabs, home calls setTextIcon only when tag is 1, leaving the
                // checked state as the click left it; last changes after the page switch.
                this.viewPager.setCurrentItem(0, false);
                if (this.tag == 1) {
                    setTextIcon();
                }
                this.last = 0;
                return;
            case R.id.btn_information:
                StatusBarUtil.setImmersiveStatusBar(this, true);
                this.last = 1;
                this.viewPager.setCurrentItem(1, false);
                if (this.tag == 1) {
                    setTextIcon();
                    return;
                }
                return;
            case R.id.btn_mine:
                StatusBarUtil.setImmersiveStatusBar(this, false);
                this.last = 4;
                setTextIcon();
                this.viewPager.setCurrentItem(4, false);
                if (this.tag == 1) {
                    setTextIcon();
                    return;
                }
                return;
            case R.id.btn_task:
                if (TextUtils.isEmpty(this.token)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    this.btn_home.setChecked(true);
                    this.btn_information.setChecked(false);
                    this.btn_task.setChecked(false);
                    this.btn_deal.setChecked(false);
                    this.btnMine.setChecked(false);
                    this.viewPager.setCurrentItem(0, false);
                    return;
                }
                StatusBarUtil.setImmersiveStatusBar(this, false);
                this.last = 2;
                setTextIcon();
                this.viewPager.setCurrentItem(2, false);
                if (this.tag == 1) {
                    setTextIcon();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Checks the button for last and unchecks the other four; when tag is 1 it unchecks all five
     * instead, and a last outside 0 to 4 changes nothing.
     */
    private void setTextIcon() {
        if (this.tag == 1) {
            this.btn_home.setChecked(false);
            this.btn_information.setChecked(false);
            this.btn_task.setChecked(false);
            this.btn_deal.setChecked(false);
            this.btnMine.setChecked(false);
            return;
        }
        switch (this.last) {
            case 0:
                this.btn_home.setChecked(true);
                this.btn_information.setChecked(false);
                this.btn_task.setChecked(false);
                this.btn_deal.setChecked(false);
                this.btnMine.setChecked(false);
                return;
            case 1:
                this.btn_home.setChecked(false);
                this.btn_information.setChecked(true);
                this.btn_task.setChecked(false);
                this.btn_deal.setChecked(false);
                this.btnMine.setChecked(false);
                return;
            case 2:
                this.btn_home.setChecked(false);
                this.btn_information.setChecked(false);
                this.btn_task.setChecked(true);
                this.btn_deal.setChecked(false);
                this.btnMine.setChecked(false);
                return;
            case 3:
                this.btn_home.setChecked(false);
                this.btn_information.setChecked(false);
                this.btn_task.setChecked(false);
                this.btn_deal.setChecked(true);
                this.btnMine.setChecked(false);
                return;
            case 4:
                this.btn_home.setChecked(false);
                this.btn_information.setChecked(false);
                this.btn_task.setChecked(false);
                this.btn_deal.setChecked(false);
                this.btnMine.setChecked(true);
                return;
            default:
                return;
        }
    }

    /**
     * Runs on the main thread. Types 0 and 1 both re-read the token, so a token saved or cleared
     * elsewhere takes effect, then return to home; type 3 switches to information. Type 2, other
     * values and a null event do nothing, and last is not updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChange(ChangeMessageEvent changeMessageEvent) {
        if (changeMessageEvent != null) {
            switch (changeMessageEvent.getType()) {
                case 0:
                    this.token = SpUtils.getString(this, "token", "");
                    this.viewPager.setCurrentItem(0, false);
                    this.btn_home.setChecked(true);
                    this.btn_information.setChecked(false);
                    this.btn_task.setChecked(false);
                    this.btn_deal.setChecked(false);
                    this.btnMine.setChecked(false);
                    return;
                case 1:
                    this.token = SpUtils.getString(this, "token", "");
                    this.viewPager.setCurrentItem(0, false);
                    this.btn_home.setChecked(true);
                    this.btn_information.setChecked(false);
                    this.btn_task.setChecked(false);
                    this.btn_deal.setChecked(false);
                    this.btnMine.setChecked(false);
                    return;
                case 2:
                default:
                    return;
                case 3:
                    this.viewPager.setCurrentItem(1, false);
                    this.btn_home.setChecked(false);
                    this.btn_information.setChecked(true);
                    this.btn_task.setChecked(false);
                    this.btn_deal.setChecked(false);
                    this.btnMine.setChecked(false);
                    return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second Back press within 2000 ms clears the tracked activities and ends the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press, or one more than 2000 ms after the last toast, only shows the toast
            // and restarts the window.
            if (System.currentTimeMillis() - this.mExitTime > 2000) {
                ToastUtils.getBottomToast(this, "再按一次退出程序");
                this.mExitTime = System.currentTimeMillis();
            } else {
                ActivityUtils.create().clear();
                System.exit(0);
            }
            // Returning true consumes Back, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
