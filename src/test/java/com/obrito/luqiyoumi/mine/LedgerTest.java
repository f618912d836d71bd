package com.obrito.luqiyoumi.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obrito.luqiyoumi.R;

import org.junit.Before;
import org.junit.Test;

/** Jobs 11-13: the rice, activity and contribution ledgers after an invitee bought a task. */
public class LedgerTest extends ProfileHarness {

    private String inviter;
    private String invitee;

    @Before
    public void inviteeBuysATask() {
        inviter = newUser("");
        invitee = newUser(inviteCode(signIn(inviter)));
        post("/front/task/buy", "token", signIn(invitee), "configId", "1", "tradePwd", TRADE_PASSWORD);
    }

    @Test
    public void riceLedger() {
        Activity rice = open(R.id.ll_rice);
        waitFor("rows", () -> row(rice, 1, R.id.tx_type) != null);
        assertEquals("90.000", text(root(rice), R.id.using));
        assertEquals("0.0", text(root(rice), R.id.freeze));
        assertEquals("兑换任务", row(rice, 0, R.id.tx_type));
        assertEquals("-10.0", row(rice, 0, R.id.tx_num));
        assertEquals("注册赠送", row(rice, 1, R.id.tx_type));
        assertEquals("100.0", row(rice, 1, R.id.tx_num));
    }

    @Test
    public void activityLedger() {
        Activity activity = open(R.id.ll_active);
        waitFor("rows", () -> row(activity, 0, R.id.tx_type) != null);
        assertEquals("1", text(root(activity), R.id.tx_activity));
        assertEquals("兑换初级任务", row(activity, 0, R.id.tx_type));
        assertEquals("+1", row(activity, 0, R.id.tx_num));
        assertEquals("余额：1", row(activity, 0, R.id.balance));
    }

    @Test
    public void contributionLedger() {
        signIn(inviter);
        Activity contribution = open(R.id.ll_contribution);
        waitFor("rows", () -> row(contribution, 0, R.id.tx_type) != null);
        assertEquals("1", text(root(contribution), R.id.tx_activity));
        assertEquals(invitee + "  " + invitee, row(contribution, 0, R.id.tx_type));
        assertEquals("+1", row(contribution, 0, R.id.tx_num));
    }
}
