/*
 * Exercises the deal tab's market, its buy and sell dialogs and the my-orders list against the
 * test server. Orders are set up straight on the server with publish and sign-in tokens, then the
 * tab is opened as a given user. Its rows are read through row and search, which wait for the
 * server's answers. Toasts asserted at once come from the dialogs' own local checks and must
 * appear before any request; toastIs polls for messages that come back from the server.
 */
package com.obrito.luqiyoumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obrito.luqiyoumi.deal.BuyFragment;
import com.obrito.luqiyoumi.deal.DealFragment;
import com.obrito.luqiyoumi.deal.OrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The market, publishing, selling, my orders; the buy and sell dialogs' checks. */
public class DealTest extends DealHarness {

    /** The market figures the server reports, the newest open order first, a search by phone. */
    @Test
    public void marketFiguresAndSearch() {
        String a = newUser("");
        String b = newUser("");
        // b publishes after a, so b's order is the newest and must be row 0 below.
        publish(signIn(a), "1.5", "20");
        publish(signIn(b), "2", "30");
        View market = fragment(tab(b, R.id.btn_deal), BuyFragment.class).getView();
        // The figures are read from the init endpoint with an empty token and formatted as the
        // page shows them; a curPrice of 1.5, for example, shows as ¥1.50.
        JsonObject figures = obj("/front/trade/init", "");
        assertEquals(String.format("¥%.2f", figures.get("curPrice").getAsDouble()), text(market, R.id.now));
        assertEquals(String.format("%.0f", figures.get("total").getAsDouble()), text(market, R.id.askBuy));
        // masked keeps the first three and the last four characters of an eleven-digit phone, with
        // **** between them.
        assertEquals(masked(b), text(row(market, 0), R.id.name));

        View found = search(market, a);
        assertEquals(1, count(market));
        assertEquals(masked(a), text(found, R.id.name));
        // The order's price 1.5 is shown with two decimals, and price_one holds its quantity of
        // 20.
        assertEquals("¥1.50", text(found, R.id.price));
        assertEquals("20", text(found, R.id.price_one));
    }

    /** The buy dialog totals price times quantity and publishes the order, which the reloaded list shows. */
    @Test
    public void publishBuyOrder() {
        // Another user's order is published first, so the market list is not empty before the buy.
        publish(signIn(newUser("")), "1", "10");
        String a = newUser("");
        View market = fragment(tab(a, R.id.btn_deal), BuyFragment.class).getView();
        click(market, R.id.buy);
        View popup = dialog();
        type(popup, R.id.size, "20");
        // A price of only a dot cannot be parsed, and the total then shows just the currency sign.
        type(popup, R.id.price, ".");
        assertEquals("¥", text(popup, R.id.total));
        type(popup, R.id.price, "1.5");
        // 20 times 1.5 is shown with three decimals, as ¥30.000.
        assertEquals("¥30.000", text(popup, R.id.total));
        type(popup, R.id.password, TRADE_PASSWORD);
        click(popup, R.id.btn_turn);
        toastIs("发布成功");
        // Success dismisses the dialog and reloads the market. The new order is the newest, so it
        // is row 0.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(masked(a), text(row(market, 0), R.id.name));
        // The reloaded list holds as many rows as the size the getList endpoint reports.
        assertEquals(obj("/front/trade/getList", "").get("size").getAsInt(), count(market));
        JsonObject order = first("/front/trade/myOrderList", signIn(a));
        assertEquals(1.5, order.get("price").getAsDouble(), 0);
        assertEquals(20, order.get("quantity").getAsDouble(), 0);
    }

    /** The sell dialog shows the order's price, fee, quantity and total; selling freezes the rice. */
    @Test
    public void sellIntoOrder() {
        String a = newUser("");
        String s = newUser("");
        publish(signIn(a), "1.5", "20");
        View market = fragment(tab(s, R.id.btn_deal), BuyFragment.class).getView();
        click(search(market, a), R.id.sell);
        View popup = dialog();
        // The dialog's fields fill in after an answer, so the price is polled before it is read.
        waitFor("sell price", () -> !text(popup, R.id.price).isEmpty());
        assertEquals("1.500", text(popup, R.id.price));
        assertEquals("10.0%", text(popup, R.id.service));
        assertEquals("20.0", text(popup, R.id.num));
        // The total is 1.5 times 20; the 10.0% fee is shown beside it, not taken off it.
        assertEquals("¥30.0", text(popup, R.id.total));
        // In this dialog the trade password goes into the field with id phone.
        type(popup, R.id.phone, TRADE_PASSWORD);
        click(popup, R.id.btn_turn);
        toastIs("出售成功，等待买家付款");
        JsonObject me = obj("/front/user/baseInfo", signIn(s));
        // Selling 20 moves that amount from the seller's usable rice, 100 for a new user, into
        // frozen: 80 usable and 20 frozen.
        assertEquals(80, me.get("using").getAsDouble(), 0);
        assertEquals(20, me.get("freeze").getAsDouble(), 0);
    }

    /** My open order is listed and cancelled from its row. */
    @Test
    public void myOrdersAndCancel() {
        String a = newUser("");
        publish(signIn(a), "1.5", "20");
        MainActivity main = tab(a, R.id.btn_deal);
        // Tab index 1 of the deal page's bar shows OrderFragment.
        page(fragment(main, DealFragment.class), 1);
        View orders = fragment(main, OrderFragment.class).getView();
        View row = row(orders, 0);
        assertEquals("¥1.50", text(row, R.id.price));
        assertEquals("20", text(row, R.id.price_one));
        // On my-order rows, the button with id sell cancels the order once sure is tapped in the
        // confirm dialog.
        click(row, R.id.sell);
        click(dialog(), R.id.sure);
        toastIs("撤销成功");
        assertEquals(0, count(orders));
        // After the cancel, both the shown list and the server's count are empty.
        assertEquals(0, obj("/front/trade/myOrderList", signIn(a)).get("total").getAsInt());
    }

    /** The sell and buy dialogs' own checks in their order, and the server's refusals they show. */
    @Test
    public void dialogChecks() {
        String a = newUser("");
        // An order of 200 is more than a new user's 100, so the sale below is refused by the
        // server.
        publish(signIn(a), "1", "200");
        View market = fragment(tab(newUser(""), R.id.btn_deal), BuyFragment.class).getView();
        click(search(market, a), R.id.sell);
        View sell = dialog();
        click(sell, R.id.btn_turn);
        // Read at once without waiting: an empty password is rejected by the dialog before any
        // request.
        assertEquals("请输安全密码", toast());
        type(sell, R.id.phone, TRADE_PASSWORD);
        click(sell, R.id.btn_turn);
        // With the password given, the request goes out, and the refusal is a toast that must be
        // polled for.
        toastIs("大米余额不足");

        click(market, R.id.buy);
        View buy = dialog();
        click(buy, R.id.btn_turn);
        // The buy dialog checks price, then quantity, then password, each toasted at once. Filling
        // one field moves the dialog on to the next message.
        assertEquals("请输入购买价格", toast());
        type(buy, R.id.price, "1");
        click(buy, R.id.btn_turn);
        assertEquals("请输入购买数量", toast());
        type(buy, R.id.size, "10");
        click(buy, R.id.btn_turn);
        assertEquals("请输安全密码", toast());
        type(buy, R.id.password, "wrong1");
        click(buy, R.id.btn_turn);
        // A wrong password passes the local checks, so the server's refusal is polled for.
        toastIs("安全密码错误");
    }

    /** Types the phone into the search field, presses search, and returns the first row found. */
    private static View search(View market, String phone) {
        // The search editor action is fired on the field directly, as the keyboard's search key
        // would fire it.
        type(market, R.id.phone, phone);
        ((EditText) market.findViewById(R.id.phone)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A count of one alone could be a stale list. The wait also requires row 0 to be bound and
        // showing the searched phone, masked.
        waitFor("search", () -> count(market) == 1 && list(market).findViewHolderForAdapterPosition(0) != null
                && text(list(market).findViewHolderForAdapterPosition(0).itemView, R.id.name).equals(masked(phone)));
        return row(market, 0);
    }
}
