/*
 * Checks MainActivity's bottom radio buttons. With a token stored, each button shows its page.
 * Without one, the task and deal buttons open the login screen and fall back to home.
 */
package com.obrito.luqiyoumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.obrito.luqiyoumi.deal.DealFragment;
import com.obrito.luqiyoumi.home.HomeFragment;
import com.obrito.luqiyoumi.information.InformationFragment;
import com.obrito.luqiyoumi.login.LoginActivity;
import com.obrito.luqiyoumi.mine.MineFragment;
import com.obrito.luqiyoumi.task.TaskFragemnt;

import org.junit.Test;

/** The bottom buttons of MainActivity. */
public class TabsTest extends AppHarness {

    @Test
    public void eachButtonShowsItsPage() {
        signIn(newUser(""));
        MainActivity main = launch(MainActivity.class);
        // The buttons and pages are parallel arrays matched by index. Home comes last, so the loop
        // also checks moving back from mine.
        int[] buttons = {R.id.btn_information, R.id.btn_task, R.id.btn_deal, R.id.btn_mine, R.id.btn_home};
        Class<?>[] pages = {InformationFragment.class, TaskFragemnt.class, DealFragment.class, MineFragment.class,
                HomeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(root(main), buttons[i]);
            Fragment page = fragment(main, pages[i].asSubclass(Fragment.class));
            // The shown page is the one with the user visible hint set; its class name appears in
            // the failure message.
            assertTrue(pages[i].getSimpleName(), page.getUserVisibleHint());
            assertTrue(((RadioButton) main.findViewById(buttons[i])).isChecked());
        }
        // With a token stored, no button starts another activity.
        assertNull(started(main));
    }

    @Test
    public void taskAndDealWithoutTokenOpenLoginAndSnapBackHome() {
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Information is chosen first, so the snap back to home is a real change rather than the
        // page already shown.
        click(root(main), R.id.btn_information);
        for (int button : new int[]{R.id.btn_task, R.id.btn_deal}) {
            click(root(main), button);
            assertEquals(LoginActivity.class, started(main));
            // After the login screen starts, the pager and the checked button both go back to item
            // 0, home.
            assertEquals(0, pager.getCurrentItem());
            assertTrue(((RadioButton) main.findViewById(R.id.btn_home)).isChecked());
            assertFalse(((RadioButton) main.findViewById(button)).isChecked());
        }
    }
}
