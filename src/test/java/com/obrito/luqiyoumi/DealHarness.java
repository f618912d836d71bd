package com.obrito.luqiyoumi;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

/** What the task and deal tests share: a user's tab, its pages and list rows, orders set up on the server. */
public abstract class DealHarness extends AppHarness {

    /** Launches MainActivity with the user's token stored and taps the bottom button. */
    protected MainActivity tab(String phone, int button) {
        signIn(phone);
        MainActivity main = launch(MainActivity.class);
        click(root(main), button);
        return main;
    }

    /** Taps the tab of that page in the fragment's tab bar. */
    protected static void page(Fragment host, int index) {
        ((XTabLayout) host.getView().findViewById(R.id.tablayout)).getTabAt(index).select();
        settle();
    }

    protected static RecyclerView list(View parent) {
        return parent.findViewById(R.id.recyclerView);
    }

    protected static int count(View parent) {
        RecyclerView.Adapter<?> adapter = list(parent).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at position of the list in parent, once the server's answer has filled it. */
    protected static View row(View parent, int position) {
        RecyclerView list = list(parent);
        waitFor("row " + position, () -> count(parent) > position);
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** The latest dialog's views. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static void toastIs(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    protected static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    protected static JsonObject obj(String path, String token, String... keyValues) {
        String[] form = new String[keyValues.length + 2];
        form[0] = "token";
        form[1] = token;
        System.arraycopy(keyValues, 0, form, 2, keyValues.length);
        return post(path, form).getAsJsonObject("obj");
    }

    /** The first row of a paged list on the server. */
    protected static JsonObject first(String path, String token, String... keyValues) {
        return obj(path, token, keyValues).getAsJsonArray("list").get(0).getAsJsonObject();
    }

    protected static void publish(String token, String price, String quantity) {
        post("/front/trade/publish", "token", token, "price", price, "quantity", quantity, "tradePassword", TRADE_PASSWORD);
    }
}
