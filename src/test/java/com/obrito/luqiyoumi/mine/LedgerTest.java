/*
 * Checks the rice, activity and contribution ledger screens against server state built before each
 * test: an inviter, an invitee registered with the inviter's code, and one purchase of task config
 * 1 by the invitee. Each test opens a ledger from the profile tab, waits until its list has rows,
 * then compares the header figure and the row texts. The last test also pages the contribution
 * list with load more and then refresh.
 */
package com.obrito.luqiyoumi.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obrito.luqiyoumi.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rice, activity and contribution ledgers after an invitee bought a task. */
public class LedgerTest extends ProfileHarness {

    private String inviter;
    private String invitee;

    @Before
    public void inviteeBuysATask() {
        // The inviter registers with an empty invite code. Its own code is then read through a
        // sign-in token so the invitee can register under it.
        inviter = newUser("");
        invitee = newUser(inviteCode(signIn(inviter)));
        // The invitee is signed in last here, so the rice and activity tests read the invitee's
        // ledgers.
        post("/front/task/buy", "token", signIn(invitee), "configId", "1", "tradePwd", TRADE_PASSWORD);
    }

    @Test
    public void riceLedger() {
        Activity rice = open(R.id.ll_rice);
        // Waiting for row 1 rather than row 0 makes sure both entries are laid out before either
        // is read.
        waitFor("rows", () -> row(rice, 1, R.id.tx_type) != null);
        // Worked: 100 from registration less 10 for the task gives 90, shown to three decimals.
        // Rows run newest first, so the purchase is row 0.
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
        // The contribution ledger belongs to the inviter, who gains one point from the invitee's
        // purchase.
        signIn(inviter);
        Activity contribution = open(R.id.ll_contribution);
        waitFor("rows", () -> row(contribution, 0, R.id.tx_type) != null);
        assertEquals("1", text(root(contribution), R.id.tx_activity));
        // The row names the invitee by phone, written twice with two spaces between.
        assertEquals(invitee + "  " + invitee, row(contribution, 0, R.id.tx_type));
        assertEquals("+1", row(contribution, 0, R.id.tx_num));
    }

    /** Past 20 rows, load more brings the rest once each, and a refresh shows the first page again. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void contributionLoadsMoreThenRefreshes() {
        // Starts from the setup invitee, so with the 20 added below the inviter has 21
        // contribution rows.
        List<String> invitees = new ArrayList<>(List.of(invitee + "  " + invitee));
        String code = inviteCode(signIn(inviter));
        for (int i = 0; i < 20; i++) {
            String phone = newUser(code);
            post("/front/task/buy", "token", signIn(phone), "configId", "1", "tradePwd", TRADE_PASSWORD);
            invitees.add(phone + "  " + phone);
        }
        signIn(inviter);
        Activity contribution = open(R.id.ll_contribution);
        SmartRefreshLayout smart = contribution.findViewById(R.id.smart);
        RecyclerView list = contribution.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The first page holds exactly 20 of the 21 rows.
        waitFor("first page", () -> adapter.getItemCount() == 20);
        smart.autoLoadMore();
        // The state returning to None means the load more has ended. The second page brings the
        // one remaining row.
        waitFor("second page", () -> smart.getState() == RefreshState.None);
        List<String> shown = new ArrayList<>();
        // Binds every adapter position to a fresh holder instead of using row(). row() relies on
        // findViewByPosition, which gives null for positions the layout manager has not laid out.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            shown.add(((TextView) holder.itemView.findViewById(R.id.tx_type)).getText().toString());
        }
        // Both lists are sorted because row order is not under test, only that each invitee shows
        // up exactly once.
        Collections.sort(invitees);
        Collections.sort(shown);
        assertEquals(invitees, shown);
        smart.autoRefresh();
        waitFor("refresh", () -> smart.getState() == RefreshState.None);
        // Refreshing drops the second page and shows only the first 20 again.
        assertEquals(20, adapter.getItemCount());
    }
}
