/*
 * Tests the screens for changing the login password and the trade password, both reached from
 * settings. fromSettings makes and signs in a new user and keeps the phone in a field, then opens
 * the chosen settings entry. The success tests call sendCode before answer, so server.latestCode
 * has a code for that phone. submit returns only the toast shown at once by local checks, while
 * answer asserts there is none and then waits for the server's toast.
 */
package com.obrito.luqiyoumi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.obrito.luqiyoumi.MainActivity;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.login.LoginActivity;
import com.obrito.luqiyoumi.utils.SpUtils;

import org.junit.Test;

/** Changing the login and the trade password, with their screens' checks. */
public class PasswordTest extends ProfileHarness {

    /**
     * Set by fromSettings and read for server.latestCode and the login check.
     */
    private String phone;

    /** The screen that the settings entry opens, for a new signed-in user. */
    private Activity fromSettings(int entry) {
        phone = newUser("");
        signIn(phone);
        Activity setting = open(R.id.setting);
        click(root(setting), entry);
        return follow(setting);
    }

    private static void sendCode(Activity screen) {
        click(root(screen), R.id.send_code);
        waitFor("code sent", () -> "发送成功,请注意查收".equals(toast()));
    }

    /** Fills the form, submits it and returns the toast shown before any answer arrives. */
    private static String submit(Activity screen, String pwd, String again, String code) {
        View v = root(screen);
        type(v, R.id.password, pwd);
        type(v, R.id.password_again, again);
        type(v, R.id.code, code);
        return tapToast(v, R.id.tx_register);
    }

    /** Submits the form and returns the toast of the server's answer. */
    private static String answer(Activity screen, String pwd, String code) {
        assertNull(submit(screen, pwd, pwd, code));
        // tapToast reset the toasts before the click, so the first toast seen now is the server's
        // answer.
        waitFor("answer", () -> toast() != null);
        return toast();
    }

    @Test
    public void changingTheLoginPasswordEndsTheSession() {
        Activity alter = fromSettings(R.id.login_password);
        // The token is kept from before the change so the server can be asked about it afterwards.
        String token = SpUtils.getString(alter, "token", "");
        sendCode(alter);
        assertEquals("修改成功", answer(alter, "newpass123", server.latestCode(phone)));
        assertEquals(LoginActivity.class, started(alter));
        assertEquals("", SpUtils.getString(alter, "token", ""));
        // The old token is refused with code -2, so the change ended the session on the server
        // too, not only locally.
        assertEquals(-2, post("/front/user/baseInfo", "token", token).get("code").getAsInt());
        // The new password logs in, with code 0.
        assertEquals(0, post("/front/login", "phoneEmail", phone, "pwd", "newpass123", "zone", "86").get("code").getAsInt());
    }

    @Test
    public void theNewTradePasswordBuysTasks() {
        Activity alter = fromSettings(R.id.deal_password);
        String token = SpUtils.getString(alter, "token", "");
        sendCode(alter);
        assertEquals("修改成功", answer(alter, "newdeal123", server.latestCode(phone)));
        // Unlike the login password, changing the trade password goes to MainActivity and keeps
        // the token valid, which the purchases below rely on.
        assertEquals(MainActivity.class, started(alter));
        // The old trade password is now refused, and only the new one buys.
        assertEquals("安全密码错误", post("/front/task/buy", "token", token, "configId", "1",
                "tradePwd", TRADE_PASSWORD).get("msg").getAsString());
        assertEquals(0, post("/front/task/buy", "token", token, "configId", "1", "tradePwd", "newdeal123")
                .get("code").getAsInt());
    }

    @Test
    public void loginPasswordChecks() {
        Activity alter = fromSettings(R.id.login_password);
        assertChecks(alter, "登录密码必须包含数字字母", "登录密码不一致");
    }

    @Test
    public void tradePasswordChecks() {
        Activity alter = fromSettings(R.id.deal_password);
        assertChecks(alter, "安全密码必须包含数字字母", "安全密码不一致");
    }

    /** The local checks in their order, then the server's refusal of a wrong code. */
    private static void assertChecks(Activity alter, String letterDigit, String differ) {
        // Each submission passes every earlier check, so it fails exactly the one named. The code
        // "1" is non-empty, and only the server judges it.
        assertEquals("请输入密码", submit(alter, "", "abc12345", "1"));
        assertEquals("请再次输入密码", submit(alter, "abc12345", "", "1"));
        assertEquals("请输入验证码", submit(alter, "abc12345", "abc12345", ""));
        // abc1234 has 7 characters, one short of 8. The length check applies to either field.
        assertEquals("密码至少应为8个字符", submit(alter, "abc1234", "abc12345", "1"));
        assertEquals("密码至少应为8个字符", submit(alter, "abc12345", "abc1234", "1"));
        // abcdefgh has no digit and 12345678 no letter. Both are 8 long, so they get past the
        // length check.
        assertEquals(letterDigit, submit(alter, "abcdefgh", "abc12345", "1"));
        assertEquals(letterDigit, submit(alter, "abc12345", "12345678", "1"));
        // Each field is valid on its own, but they differ, so this reaches the mismatch check
        // last.
        assertEquals(differ, submit(alter, "abc12345", "abc123456", "1"));
        // 000000x passes every local check, so the refusal is the server's.
        assertEquals("验证码错误", answer(alter, "abc12345", "000000x"));
    }
}
