/*
 * Drives the account screens under Robolectric against the server that AppHarness starts, and
 * checks both what the screens show and what the server answers. Each test makes its own phone
 * number through newPhone or newUser, so accounts never clash between tests. A screen that a click
 * starts is opened with follow, because Robolectric only records the start intent. started reads
 * that record and consumes it.
 */
package com.obrito.luqiyoumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.obrito.luqiyoumi.login.LoginActivity;
import com.obrito.luqiyoumi.login.Register3Activity;
import com.obrito.luqiyoumi.login.RegisterActivity;
import com.obrito.luqiyoumi.mine.MineFragment;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, an expired token and Register3Activity's local checks. */
public class AccountTest extends AppHarness {

    /**
     * The empty default makes a missing token read as "", which the expired-token test waits for.
     */
    private static String token() {
        return SpUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
    }

    /** Types the phone and password into the login screen and waits until it closes. */
    private static void logIn(Activity login, String phone, String password) {
        type(root(login), R.id.phone, phone);
        type(root(login), R.id.password, password);
        click(root(login), R.id.login);
        // The login screen finishes only after the server accepts the credentials.
        waitFor("login", login::isFinishing);
    }

    @Test
    public void loginStoresTokenAndSwitchesMainAndMine() {
        String phone = newUser("");
        MainActivity main = launch(MainActivity.class);
        click(root(main), R.id.btn_mine);
        View mine = fragment(main, MineFragment.class).getView();
        // Before login the Mine tab shows the login prompt.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_login).getVisibility());
        click(mine, R.id.login);
        logIn(follow(main), phone, PASSWORD);

        // Code 0 means the server accepts the token that the app stored.
        assertEquals(0, post("/front/user/baseInfo", "token", token()).get("code").getAsInt());
        // The masked phone keeps the first three digits and those from index 7; for example
        // 13900000001 shows as 139****0001.
        waitFor("profile", () -> text(mine, R.id.phone).equals(phone.substring(0, 3) + "****" + phone.substring(7)));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_islogin).getVisibility());
        click(root(main), R.id.btn_task);
        // follow already consumed the login start, so null means the task tab started nothing for
        // a logged-in user.
        assertNull(started(main));
    }

    @Test
    public void registerThroughFourScreensThenLogIn() {
        String phone = newPhone();
        Activity first = launch(RegisterActivity.class);
        type(root(first), R.id.phone, phone);
        click(root(first), R.id.next);
        Activity second = follow(first);
        click(root(second), R.id.send_code);
        waitFor("code sent", () -> "发送成功,请注意查收".equals(toast()));
        String code = server.latestCode(phone);
        // Picks a code that surely differs from the real one: 000000, or 111111 when the real code
        // is 000000.
        type(root(second), R.id.code, code.equals("000000") ? "111111" : "000000");
        click(root(second), R.id.next);
        waitFor("refusal", () -> "验证码错误".equals(toast()));
        assertNull(started(second));
        type(root(second), R.id.code, code);
        click(root(second), R.id.next);
        // started consumes the recorded intent, so the third screen is launched with a plain
        // intent instead of being followed.
        waitFor("accepted", () -> started(second) == Register3Activity.class);
        Activity third = launch(Register3Activity.class);
        type(root(third), R.id.login_password, "login1234");
        type(root(third), R.id.login_password_again, "login1234");
        type(root(third), R.id.deal_password, "trade1234");
        type(root(third), R.id.deal_password_again, "trade1234");
        click(root(third), R.id.next);
        Activity fourth = follow(third);
        click(root(fourth), R.id.next);
        waitFor("registered", () -> "注册成功".equals(toast()));

        // The fourth screen opens the login screen, where the new login password must work.
        logIn(follow(fourth), phone, "login1234");
        assertEquals(0, post("/front/user/baseInfo", "token", token()).get("code").getAsInt());
    }

    @Test
    public void expiredTokenIsClearedAndOpensLogin() {
        String token = signIn(newUser(""));
        MainActivity main = launch(MainActivity.class);
        click(root(main), R.id.btn_mine);
        View mine = fragment(main, MineFragment.class).getView();
        // Logging out on the server makes the token that the app still holds stale.
        post("/front/logout", "token", token);
        ((SmartRefreshLayout) mine.findViewById(R.id.smart)).autoRefresh();
        // The refresh sends the stale token; the rejection clears it and opens the login screen.
        waitFor("token cleared", () -> token().isEmpty());
        assertEquals(LoginActivity.class, started(main));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_login).getVisibility());
        // Drops the recorded login start so the next assertion sees only what the task tab starts.
        shadowOf(main).clearNextStartedActivities();
        click(root(main), R.id.btn_task);
        assertEquals(LoginActivity.class, started(main));
    }

    /** Types the four passwords, clicks next and returns the toast that this click showed. */
    private static String next(Activity screen, String login, String loginAgain, String deal, String dealAgain) {
        type(root(screen), R.id.login_password, login);
        type(root(screen), R.id.login_password_again, loginAgain);
        type(root(screen), R.id.deal_password, deal);
        type(root(screen), R.id.deal_password_again, dealAgain);
        // Clears earlier toasts so that only one shown by this click is returned.
        ShadowToast.reset();
        root(screen).findViewById(R.id.next).performClick();
        // Runs the queued main-thread work once, without settle's delay, because these checks make
        // no network call.
        shadowOf(Looper.getMainLooper()).idle();
        return toast();
    }

    @Test
    public void register3ChecksInOrder() {
        Activity s = launch(Register3Activity.class);
        // a has no digit, while b and c are valid and differ from each other.
        String a = "abcdefgh", b = "abcd1234", c = "efgh1234", tooShort = "密码至少应为8个字符";
        // Empty fields are reported first, in field order.
        assertEquals("请输入登录密码", next(s, "", "", "", ""));
        assertEquals("请再次输入登录密码", next(s, "abc", "", "", ""));
        assertEquals("请输入安全密码", next(s, "abc", "abc", "", ""));
        assertEquals("请再次输入安全密码", next(s, "abc", "abc", "abc", ""));
        // Next, any field shorter than 8 characters gives the same message, whichever field it is.
        assertEquals(tooShort, next(s, "abc", a, a, a));
        assertEquals(tooShort, next(s, a, "abc", a, a));
        assertEquals(tooShort, next(s, a, a, "abc", a));
        assertEquals(tooShort, next(s, a, a, a, "abc"));
        // Then the letter-and-digit rule is checked, login passwords before safety passwords.
        assertEquals("登录密码必须包含数字字母", next(s, a, b, b, b));
        assertEquals("登录密码必须包含数字字母", next(s, b, a, b, b));
        assertEquals("安全密码必须包含数字字母", next(s, b, b, a, b));
        assertEquals("安全密码必须包含数字字母", next(s, b, b, b, a));
        // Mismatches come last, so both pairs here are valid but differ.
        assertEquals("登录密码不一致", next(s, b, "abcd5678", c, c));
        assertEquals("安全密码不一致", next(s, b, b, c, "efgh5678"));
    }
}
