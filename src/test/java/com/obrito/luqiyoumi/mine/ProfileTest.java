/*
 * Tests the profile tab of a new user, the avatar upload, and log out from settings. Each test
 * signs a new user in, opens the profile tab through profile(), and compares view texts with what
 * the server reports. Purchases and lookups go straight to the server through post, so the screen
 * shows them only after a refresh.
 */
package com.obrito.luqiyoumi.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.obrito.luqiyoumi.Constans;
import com.obrito.luqiyoumi.MainActivity;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

/** The profile tab, the avatar and the settings screen. */
public class ProfileTest extends ProfileHarness {

    @Test
    public void profileShowsTheAccountAndRefreshes() {
        String phone = newUser("");
        String token = signIn(phone);
        MineFragment mine = profile();
        View v = mine.getView();
        // Masked phone: first three characters, four stars, then the rest from index 7.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(v, R.id.phone));
        assertEquals("邀请码：" + inviteCode(token), text(v, R.id.invite_code));
        // A new user starts with 100 rice, shown to three decimals, and zero activity.
        assertEquals("100.000", text(v, R.id.rice));
        assertEquals("0", text(v, R.id.tx_activity));
        assertEquals("0", text(v, R.id.tx_time));
        assertEquals("贡献等级：V0", text(v, R.id.tx_rateLevel));
        assertEquals("推广等级：普通用户", text(v, R.id.tx_userLevel));
        assertEquals("未认证", text(v, R.id.status));

        // The purchase goes to the server directly, so only the pull-to-refresh started below can
        // bring it to the screen.
        post("/front/task/buy", "token", token, "configId", "1", "tradePwd", TRADE_PASSWORD);
        ((SmartRefreshLayout) v.findViewById(R.id.smart)).autoRefresh();
        // Worked: 100 less the task's 10 gives 90.000, and activity rises from 0 to 1.
        waitFor("refresh", () -> text(v, R.id.rice).equals("90.000"));
        assertEquals("1", text(v, R.id.tx_activity));
    }

    @Test
    public void aPickedAvatarIsUploadedAndServed() throws Exception {
        String token = signIn(newUser(""));
        MineFragment mine = profile();
        MainActivity main = (MainActivity) mine.getActivity();
        click(mine.getView(), R.id.img_head);
        // Tapping the avatar starts a pick for a result, which the test answers itself.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The cursor for this URI has no column: getColumnIndex gives -1 and getString throws, so
        // no file path can be resolved and the upload must be refused.
        Uri pathless = Uri.parse("content://gallery/images/6");
        shadowOf(main.getContentResolver()).setCursor(pathless, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return -1; }
            @Override public String getString(int column) { throw new IllegalStateException("no column " + column); }
            @Override public void close() { }
        });
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pathless));
        waitFor("refusal", () -> "头像更换失败".equals(toast()));
        // The earlier request was consumed, so a second tap gives a new pick request to answer.
        click(mine.getView(), R.id.img_head);
        pick = shadowOf(main).getNextStartedActivityForResult().intent;

        // A real 40 by 40 PNG in the cache directory. The cursor below returns its path for any
        // column.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://gallery/images/7");
        shadowOf(main.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return png.getPath(); }
            @Override public void close() { }
        });
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor("upload", () -> "头像更换成功".equals(toast()));

        // The server's stored image name, appended to Constans.IMG, gives the address the picture
        // is served from.
        String name = post("/front/user/baseInfo", "token", token).getAsJsonObject("obj").get("image").getAsString();
        Request get = new Request.Builder().url(Constans.IMG + name).build();
        try (Response served = new OkHttpClient().newCall(get).execute()) {
            // The served bytes must equal temp.png in external storage, which the test expects the
            // upload to leave there, not picked.png.
            File sent = new File(Environment.getExternalStorageDirectory(), "temp.png");
            assertArrayEquals(Files.readAllBytes(sent.toPath()), served.body().bytes());
        }
    }

    @Test
    public void settingsShowAuthAndLogOut() {
        String token = signIn(newUser(""));
        MineFragment mine = profile();
        click(mine.getView(), R.id.setting);
        Activity setting = follow(mine.getActivity());
        // Waits for the auth status to arrive. A new user shows as not verified.
        waitFor("auth status", () -> text(root(setting), R.id.state).equals("未认证"));

        // The checks below read the profile fragment opened earlier, which must switch to its
        // logged-out layout.
        click(root(setting), R.id.login_out);
        View v = mine.getView();
        waitFor("log out", () -> v.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
        assertEquals(MainActivity.class, started(setting));
        assertEquals("", SpUtils.getString(setting, "token", ""));
        // The server refuses the old token with -2 after log out.
        assertEquals(-2, post("/front/user/baseInfo", "token", token).get("code").getAsInt());
        assertEquals(View.GONE, v.findViewById(R.id.ll_islogin).getVisibility());
        // The logged-out view shows zero rice instead of the earlier 100.000.
        assertEquals("0", text(v, R.id.rice));
    }
}
