/*
 * Drives five profile entries of a new signed-in user through Robolectric: verification, the
 * collection account, the invite screen, the team list and the prize draw. Each test opens its
 * entry from a fresh profile tab, acts on views or dialogs, and waits for the server's answer to
 * appear as a toast, a started intent or a changed view. Some tests also read server state back
 * through post.
 */
package com.obrito.luqiyoumi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obrito.luqiyoumi.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Verification, collection account, invite, team and prize draw. */
public class MineScreensTest extends ProfileHarness {

    @Test
    public void verificationOffersTheFeeOrderAndStartsRpsdk() {
        signIn(newUser(""));
        Activity attestation = open(R.id.ll_autonym);
        // Opening the verification screen shows a fee dialog at once, before anything is tapped.
        Dialog fee = ShadowDialog.getLatestDialog();
        assertTrue(fee.isShowing());
        fee.findViewById(R.id.yes).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        waitFor("payment page", () -> shadowOf(attestation).peekNextStartedActivity() != null);
        Intent pay = shadowOf(attestation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // The payment page is opened with a VIEW intent on the test server's pay page, carrying an
        // order parameter.
        assertTrue(pay.getDataString().startsWith(server.baseUrl() + "/pay.html?order="));

        click(root(attestation), R.id.tx_register);
        // The RPSDK stub reports AUDIT_NOT to its listener at once, and the screen shows that enum
        // name as a toast.
        waitFor("verification", () -> "AUDIT_NOT".equals(toast()));
    }

    @Test
    public void gatheringChecks() {
        signIn(newUser(""));
        Activity gathering = open(R.id.ll_gather);
        View v = root(gathering);
        // The checks run in order: an empty account is reported before the password.
        assertEquals("请输入支付宝账号", tapToast(v, R.id.tx_register));
        type(v, R.id.pay, "pay@example.com");
        assertEquals("请输入安全密码", tapToast(v, R.id.tx_register));
        type(v, R.id.password, "wrong123");
        // With both fields filled, no local toast appears. wrong123 is not the trade password, so
        // the refusal comes from the server.
        assertNull(tapToast(v, R.id.tx_register));
        waitFor("refusal", () -> "安全密码错误".equals(toast()));
    }

    @Test
    public void collectionAccountIsBoundThenReadOnly() {
        signIn(newUser(""));
        Activity gathering = open(R.id.ll_gather);
        View v = root(gathering);
        type(v, R.id.pay, "pay@example.com");
        type(v, R.id.password, TRADE_PASSWORD);
        click(v, R.id.tx_register);
        // The screen finishes itself once the server accepts the binding.
        waitFor("bound", gathering::isFinishing);

        // open launches a new MainActivity each time, so this is a second, separate visit.
        View again = root(open(R.id.ll_gather));
        waitFor("account", () -> text(again, R.id.payid).equals("pay@example.com"));
        // Once bound, the account shows only as text: its input and the password row are hidden.
        assertEquals(View.GONE, again.findViewById(R.id.pay).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rl_anquan).getVisibility());
    }

    @Test
    public void inviteShowsCodeAndQrAndSavesIt() throws Exception {
        String code = inviteCode(signIn(newUser("")));
        Activity team = open(R.id.ll_team);
        click(root(team), R.id.invite);
        Activity invite = follow(team);
        waitFor("code", () -> text(root(invite), R.id.code).equals(code));
        // The QR code is read back from the ImageView's bitmap and decoded with ZXing. This checks
        // the encoded address, not just that an image is present.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String address = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(server.baseUrl() + "/register.html?code=" + code, address);

        // The first tap only asks for permissions, so no toast shows yet.
        assertNull(tapToast(root(invite), R.id.save));
        ShadowActivity.PermissionsRequest asked = shadowOf(invite).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The two zeros grant both requested permissions, since PackageManager.PERMISSION_GRANTED
        // is 0. This assumes exactly two were requested.
        invite.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertEquals("保存到相册", toast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast's data path is taken as the saved file, which must be a non-empty
        // file in Pictures/优米视讯.
        File saved = new File(broadcasts.get(broadcasts.size() - 1).getData().getPath());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals(new File(pictures, "优米视讯"), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void teamShowsCountsAndInvitees() {
        String inviter = newUser("");
        String invitee = newUser(inviteCode(signIn(inviter)));
        post("/front/task/buy", "token", signIn(invitee), "configId", "1", "tradePwd", TRADE_PASSWORD);
        signIn(inviter);
        Activity team = open(R.id.ll_team);
        waitFor("members", () -> row(team, 0, R.id.name) != null);
        View v = root(team);
        // With one invitee who bought a task and nobody verified, the four counts read 1, 0, 1 and
        // 0.
        assertEquals("1", text(v, R.id.sub_count));
        assertEquals("0", text(v, R.id.auth_count));
        assertEquals("1", text(v, R.id.region));
        assertEquals("0", text(v, R.id.small));
        // The phone is masked as its first three characters, four stars, then everything from
        // index 7.
        assertEquals(invitee.substring(0, 3) + "****" + invitee.substring(7), row(team, 0, R.id.name));
        assertEquals("活跃度：1", row(team, 0, R.id.activity));
    }

    @Test
    public void prizeDrawAndItsRecords() {
        String token = signIn(newUser(""));
        Activity dial = open(R.id.ll_turntable);
        // Waiting for row 3 makes sure at least four prizes are listed before row 3's text is
        // compared.
        waitFor("prizes", () -> row(dial, 3, R.id.name) != null);
        View v = root(dial);
        assertEquals("剩余抽奖次数：3", text(v, R.id.count));
        assertEquals("谢谢参与", row(dial, 3, R.id.name));

        click(v, R.id.draw);
        waitFor("draw", () -> text(v, R.id.result).startsWith("恭喜获得："));
        waitFor("draws left", () -> text(v, R.id.count).equals("剩余抽奖次数：2"));
        // Worked: 100 rice at registration less 1 gives 99.0, whatever prize was won. The delta of
        // 0 asks for an exact match.
        assertEquals(99.0, post("/front/user/baseInfo", "token", token).getAsJsonObject("obj").get("using").getAsDouble(), 0);

        click(v, R.id.record);
        Activity records = follow(dial);
        waitFor("records", () -> row(records, 0, R.id.name) != null);
        // The first record names the prize from the result text, with its 恭喜获得： prefix cut off.
        assertEquals(text(v, R.id.result).substring("恭喜获得：".length()), row(records, 0, R.id.name));
    }
}
