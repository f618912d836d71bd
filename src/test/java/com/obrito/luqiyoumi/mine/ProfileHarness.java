package com.obrito.luqiyoumi.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrito.luqiyoumi.AppHarness;
import com.obrito.luqiyoumi.MainActivity;
import com.obrito.luqiyoumi.R;

import org.robolectric.shadows.ShadowToast;

/** The profile tab's way in to its screens, shared by the profile tests. */
abstract class ProfileHarness extends AppHarness {

    /** The profile tab of a new MainActivity, after the user's figures have arrived. */
    protected MineFragment profile() {
        MainActivity main = launch(MainActivity.class);
        click(root(main), R.id.btn_mine);
        MineFragment mine = fragment(main, MineFragment.class);
        waitFor("profile", () -> text(mine.getView(), R.id.phone).contains("****"));
        return mine;
    }

    /** Taps that profile entry and launches the screen it starts. */
    protected Activity open(int entry) {
        MineFragment mine = profile();
        click(mine.getView(), entry);
        return follow(mine.getActivity());
    }

    /** Taps view id and returns the toast it shows at once, before any answer can arrive. */
    protected static String tapToast(View root, int id) {
        ShadowToast.reset();
        root.findViewById(id).performClick();
        String shown = toast();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    protected static String inviteCode(String token) {
        return post("/front/user/baseInfo", "token", token).getAsJsonObject("obj").get("inviteCode").getAsString();
    }

    /** The text of view id in the list's row at position, or null while there is no such row. */
    protected static String row(Activity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View item = list.getLayoutManager().findViewByPosition(position);
        return item == null ? null : ((TextView) item.findViewById(id)).getText().toString();
    }
}
