/*
 * Walks trades between two fresh users through the deal tab: paying with an uploaded voucher,
 * confirming receipt, finished trades, appeals, and list reloads after another login. Set-up goes
 * straight to the server: the buyer publishes an order and the seller sells into it. The buyer and
 * seller fields keep both phones for the rest of the test. The tab is then opened as one side,
 * inProgress shows the trades-in-progress page, and pickPicture answers the app's picker with an
 * image placed in the media store. Record lookups read the server's record list, filtered by
 * status, to check what the screens did.
 */
package com.obrito.luqiyoumi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.obrito.luqiyoumi.deal.AppealFragment;
import com.obrito.luqiyoumi.deal.BuyFragment;
import com.obrito.luqiyoumi.deal.DealFinishFragment;
import com.obrito.luqiyoumi.deal.DealFragment;
import com.obrito.luqiyoumi.deal.OrderFragment;
import com.obrito.luqiyoumi.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A trade in progress, finished trades, an appeal and the appeal records. */
public class TradeTest extends DealHarness {
    /**
     * Phones of the two sides, set by trade or by the test itself before it opens the tab. JUnit
     * creates a new instance for each test, so they never carry over.
     */
    private String buyer;
    private String seller;

    /** The buyer copies the seller's phone, uploads a voucher and pays; the seller views it and confirms. */
    @Test
    public void buyerPaysSellerConfirms() throws IOException {
        trade();
        MainActivity main = tab(buyer, R.id.btn_deal);
        View row = inProgress(main);
        // The buyer's row offers the payment confirmation and shows the seller's phone in full.
        assertEquals("确认打款", text(row, R.id.btn_status));
        assertEquals(seller, text(row, R.id.tx_phone));
        // The contact icon copies the shown phone to the clipboard.
        click(row, R.id.img_tongxunlu);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(seller, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The add button opens the picture picker, which pickPicture answers right after.
        click(row, R.id.add);
        pickPicture(main);
        click(row, R.id.btn_status);
        toastIs("已确认打款，等待卖家确认收款");
        // The same row now waits on the seller, and the list still holds only this trade.
        View trades = fragment(main, AppealFragment.class).getView();
        assertEquals(1, count(trades));
        assertEquals("等待对方确认", text(row(trades, 0), R.id.btn_status));
        // The voucher path the server stored is read from the buyer's records with status 0, for
        // the seller's check below.
        String voucher = record(signIn(buyer), "0").get("image").getAsString();

        MainActivity other = tab(seller, R.id.btn_deal);
        View sold = inProgress(other);
        assertEquals("确认收款", text(sold, R.id.btn_status));
        // On the seller's side, the add button opens a picture viewer showing the voucher.
        click(sold, R.id.add);
        Activity picture = follow(other);
        // The viewer receives one URL, Constans.IMG joined to the stored path, and shows one page.
        assertEquals(List.of(Constans.IMG + voucher), picture.getIntent().getStringArrayListExtra("pic_url"));
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(sold, R.id.btn_status);
        toastIs("确认收款成功");
        // After receipt is confirmed, the seller's record found with status filter 1 reports
        // status 3.
        assertEquals(3, record(signIn(seller), "1").get("status").getAsInt());
    }

    /** A voucher picked on one trade's row is not sent as the payment of another. */
    @Test
    public void voucherStaysWithItsTrade() throws IOException {
        buyer = newUser("");
        seller = newUser("");
        String token = signIn(buyer);
        // One order of 40 lets the seller make two sales of 20, giving the buyer two trades.
        publish(token, "1.5", "40");
        String order = first("/front/trade/myOrderList", token).get("id").getAsString();
        for (int i = 0; i < 2; i++) {
            post("/front/trade/trade", "token", signIn(seller), "id", order, "quantity", "20", "tradePassword", TRADE_PASSWORD);
        }
        MainActivity main = tab(buyer, R.id.btn_deal);
        // The voucher is picked on row 0 only.
        click(inProgress(main), R.id.add);
        pickPicture(main);
        View trades = fragment(main, AppealFragment.class).getView();
        click(row(trades, 1), R.id.btn_status);
        // Row 1 has no voucher, so confirming payment there is refused at once, without a request.
        assertEquals("请上传支付凭证", toast());
        click(row(trades, 0), R.id.btn_status);
        toastIs("已确认打款，等待卖家确认收款");
    }

    /** Logging in as another user reloads the open orders and the trades in progress from the first page. */
    @Test
    public void anotherLoginReloadsTheTradeLists() {
        trade();
        // A second open order ensures the buyer's my-orders list is not empty before the switch.
        publish(signIn(buyer), "2", "20");
        MainActivity main = tab(buyer, R.id.btn_deal);
        page(fragment(main, DealFragment.class), 1);
        View orders = fragment(main, OrderFragment.class).getView();
        // Both lists are waited on, so they are filled before the other user logs in.
        row(orders, 0);
        inProgress(main);
        View trades = fragment(main, AppealFragment.class).getView();
        Activity login = launch(LoginActivity.class);
        // A brand-new user with no orders or trades logs in through the login screen.
        type(root(login), R.id.phone, newUser(""));
        type(root(login), R.id.password, PASSWORD);
        click(root(login), R.id.login);
        waitFor("login", login::isFinishing);
        // Both lists, already created under the buyer, must empty for the new user.
        waitFor("the new user's empty lists", () -> count(orders) == 0 && count(trades) == 0);
    }

    /** A finished trade is listed with the other side's masked phone, price, quantity and total. */
    @Test
    public void finishedTrades() throws IOException {
        trade();
        String token = signIn(buyer);
        String id = record(token, "0").get("id").getAsString();
        // Pays straight on the server with a one-byte file part, skipping the picker.
        MultipartBody pay = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token)
                .addFormDataPart("recordId", id)
                .addFormDataPart("file", "v.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1}))
                .build();
        // The response is closed at once, since only the server-side effect matters.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/front/trade/pay").post(pay).build())
                .execute().close();
        // The seller confirms receipt, which finishes the trade.
        post("/front/trade/gathering", "token", signIn(seller), "recordId", id);
        MainActivity main = tab(buyer, R.id.btn_deal);
        // Tab index 3 of the deal bar shows the finished trades.
        page(fragment(main, DealFragment.class), 3);
        View row = row(fragment(main, DealFinishFragment.class).getView(), 0);
        assertEquals("已完成", text(row, R.id.statue));
        assertEquals(masked(seller), text(row, R.id.name));
        assertEquals("¥1.50", text(row, R.id.price));
        assertEquals("20", text(row, R.id.price_one));
        // The total is 1.5 times 20, shown with two decimals.
        assertEquals("总额 30.00", text(row, R.id.total));
    }

    /** An appeal sent from the trade's row is listed as appealing in the appeal records. */
    @Test
    public void appealThenRecords() {
        trade();
        MainActivity main = tab(buyer, R.id.btn_deal);
        click(inProgress(main), R.id.appeal);
        View popup = dialog();
        type(popup, R.id.content, "卖家未回应");
        click(popup, R.id.sure);
        toastIs("申诉已提交");
        // After the appeal, the trade no longer counts as in progress, so that list is empty.
        assertEquals(0, count(fragment(main, AppealFragment.class).getView()));
        // The deal page's appeal button opens the appeal records screen, whose first row is this
        // trade.
        click(fragment(main, DealFragment.class).getView(), R.id.appeal);
        View row = row(root(follow(main)), 0);
        assertEquals("申诉中", text(row, R.id.statue));
        assertEquals(masked(seller), text(row, R.id.name));
    }

    /** Two sales while the seller's trades in progress are loaded: both show there. */
    @Test
    public void twoSalesShowInTheOpenTrades() {
        buyer = newUser("");
        seller = newUser("");
        String token = signIn(buyer);
        publish(token, "1.5", "20");
        publish(token, "2", "20");
        MainActivity main = tab(seller, R.id.btn_deal);
        View market = fragment(main, BuyFragment.class).getView();
        // Tab 1 is selected before any sale. The trades list read below exists from then on and
        // must pick up both sales.
        page(fragment(main, DealFragment.class), 1);
        View trades = fragment(main, AppealFragment.class).getView();
        for (int i = 0; i < 2; i++) {
            // Clears earlier toasts, so the second toastIs cannot pass on the first sale's
            // message.
            ShadowToast.reset();
            // Row i is each of the buyer's two orders in turn.
            click(row(market, i), R.id.sell);
            type(dialog(), R.id.phone, TRADE_PASSWORD);
            click(dialog(), R.id.btn_turn);
            toastIs("出售成功，等待买家付款");
        }
        // Polled until both trades appear; each is still waiting for payment.
        waitFor("both trades", () -> count(trades) == 2);
        assertEquals("等待对方付款", text(row(trades, 0), R.id.btn_status));
        assertEquals("等待对方付款", text(row(trades, 1), R.id.btn_status));
    }

    /** Set-up: the buyer's order of 20 at 1.5, which the seller sold into; the trade awaits payment. */
    private void trade() {
        buyer = newUser("");
        seller = newUser("");
        String token = signIn(buyer);
        publish(token, "1.5", "20");
        // The buyer's only order; its id is needed to sell into it.
        String order = first("/front/trade/myOrderList", token).get("id").getAsString();
        post("/front/trade/trade", "token", signIn(seller), "id", order, "quantity", "20", "tradePassword", TRADE_PASSWORD);
    }

    private static JsonObject record(String token, String status) {
        // Status is sent as a form field that filters the record list, and the first row is
        // returned.
        return first("/front/trade/myRecordList", token, "status", status);
    }

    /** Opens the trades-in-progress tab and returns its first row. */
    private static View inProgress(MainActivity main) {
        // Tab index 2 of the deal bar shows AppealFragment, the trades in progress.
        page(fragment(main, DealFragment.class), 2);
        return row(fragment(main, AppealFragment.class).getView(), 0);
    }

    /** Answers the picture picker with a PNG from the media store, as the gallery would. */
    private static void pickPicture(Activity main) throws IOException {
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "voucher.png");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserts a media-store entry, whose DATA column gives the file path to write.
        Uri uri = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        String path;
        try (Cursor c = main.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // The parent folders may not exist yet, so they are created before writing.
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            // A 40 by 40 bitmap is written as PNG, so the file decodes as a real image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(main);
        // Answers the latest activity started for a result, so this must follow the tap that
        // opened the picker. The picked image's uri comes back as the result data.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));
        // Lets the result reach the screen before the caller goes on.
        settle();
    }
}
