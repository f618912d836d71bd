/*
 * Covers the task tab: its progress chart, the running and finished lists, buying a task, and the
 * lists leaving the event bus when MainActivity is destroyed. Tasks are bought straight on the
 * server. startedDaysAgo reaches by reflection into the test server's user records and moves their
 * start dates back, which ends them. The purchase screen is reached through the tab's third page
 * and its row's exchange button. Each test reads what the screens show once the server's answers
 * arrive.
 */
package com.obrito.luqiyoumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obrito.luqiyoumi.task.BuyFragment;
import com.obrito.luqiyoumi.task.FinishFragment;
import com.obrito.luqiyoumi.task.TaskFragemnt;
import com.obrito.luqiyoumi.task.TaskProceedFrgment;
import com.obrito.luqiyoumi.view.CirclePercentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The task tab and buying a task, with the purchase screen's check and refusals. */
public class TaskTest extends DealHarness {

    /** The chart counts the running task's ads and videos; two finished tasks and one running are listed. */
    @Test
    public void taskTabShowsChartAndLists() throws Exception {
        String phone = newUser("");
        String token = signIn(phone);
        // Each run buys one task with configId 1 for this user through the server.
        Runnable buy = () -> post("/front/task/buy", "token", token, "configId", "1", "tradePwd", TRADE_PASSWORD);
        buy.run();
        buy.run();
        // Ages every task the user has at this point. Run between the second and third buys, it
        // ends the first two and leaves the third running.
        startedDaysAgo(phone, 30);
        buy.run();
        MainActivity main = tab(phone, R.id.btn_task);
        TaskFragemnt task = fragment(main, TaskFragemnt.class);
        View chart = task.getView();
        // The chart counts the running task's progress, with nothing done yet.
        assertEquals("AD进度0/5", text(chart, R.id.ad_plan));
        assertEquals("视频进度0/5", text(chart, R.id.video_plan));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.circle).getVisibility());
        // The slices are read from the chart's private datas field; indexes 1 and 2 hold the
        // pending ad and video parts.
        List<?> slices = (List<?>) field(chart.findViewById(R.id.circle), "datas");
        assertEquals("AD待完成", ((CirclePercentView.CirclePercentData) slices.get(1)).name);
        assertEquals("视频待完成", ((CirclePercentView.CirclePercentData) slices.get(2)).name);

        View running = row(fragment(main, TaskProceedFrgment.class).getView(), 0);
        // Only the third task, which was not aged, is in the running list.
        assertEquals(1, count(fragment(main, TaskProceedFrgment.class).getView()));
        assertEquals("初级任务", text(running, R.id.banner));
        assertEquals("0/30", text(running, R.id.time));
        assertEquals("0.400", text(running, R.id.today));
        // Page 1 of the task bar is the finished list, holding the two aged tasks.
        page(task, 1);
        View finished = row(fragment(main, FinishFragment.class).getView(), 1);
        assertEquals(2, count(fragment(main, FinishFragment.class).getView()));
        assertEquals("初级任务", text(finished, R.id.banner));
        assertEquals("0.0/12", text(finished, R.id.tx_num));
    }

    /** A refresh after the last running task has ended leaves the running list empty. */
    @Test
    public void anEndedTaskLeavesTheRunningList() throws Exception {
        String phone = newUser("");
        post("/front/task/buy", "token", signIn(phone), "configId", "1", "tradePwd", TRADE_PASSWORD);
        MainActivity main = tab(phone, R.id.btn_task);
        View running = fragment(main, TaskProceedFrgment.class).getView();
        // Waiting for the running row first ensures the empty list below comes from the refresh,
        // not from a list still loading. The task is then aged, and autoRefresh starts the
        // pull-to-refresh as if the list were dragged.
        row(running, 0);
        startedDaysAgo(phone, 30);
        ((SmartRefreshLayout) fragment(main, TaskFragemnt.class).getView().findViewById(R.id.smart)).autoRefresh();
        waitFor("no running task", () -> count(running) == 0);
    }

    /** Closing the main screen takes the task tab's lists off the event bus. */
    @Test
    public void closedTaskListsLeaveTheEventBus() {
        signIn(newUser(""));
        // The activity is built through a controller, so the test can drive pause, stop and
        // destroy itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(root(controller.get()), R.id.btn_task);
        TaskFragemnt task = fragment(controller.get(), TaskFragemnt.class);
        // Selecting the last page makes all three child list fragments exist, which the size check
        // confirms.
        page(task, 2);
        // The list is taken before destroy, while the child fragments are still attached.
        List<Fragment> lists = task.getChildFragmentManager().getFragments();
        assertEquals(3, lists.size());
        controller.pause().stop().destroy();
        for (Fragment list : lists) {
            // Each child list must have unregistered from the default EventBus by the time destroy
            // returns.
            assertFalse(list.getClass().getSimpleName(), EventBus.getDefault().isRegistered(list));
        }
    }

    /** The purchase screen shows the balance, refuses a wrong trade password, then buys. */
    @Test
    public void buyTaskWithTradePassword() {
        String phone = newUser("");
        MainActivity main = tab(phone, R.id.btn_task);
        // Position 0 of the purchase list is the beginner task.
        Activity buy = openPurchase(main, 0);
        View screen = root(buy);
        assertEquals("购买初级任务", text(screen, R.id.text));
        assertEquals("10个", text(screen, R.id.tx_size));
        // The balance arrives from the server; a new user starts with 100.000.
        waitFor("balance", () -> text(screen, R.id.balance).equals("大米余额：100.000"));
        type(screen, R.id.password, "wrong1");
        click(screen, R.id.pay);
        toastIs("安全密码错误");
        type(screen, R.id.password, TRADE_PASSWORD);
        click(screen, R.id.pay);
        toastIs("购买成功");
        // After a successful buy, the screen starts MainActivity.
        assertEquals(MainActivity.class, started(buy));
        // 100 less the 10 shown on the screen leaves 90 usable.
        assertEquals(90.0, obj("/front/user/baseInfo", signIn(phone)).get("using").getAsDouble(), 0);
    }

    /** The purchase screen's own check: no password, toasted before any answer. */
    @Test
    public void purchaseChecks() {
        MainActivity main = tab(newUser(""), R.id.btn_task);
        View screen = root(openPurchase(main, 2));
        // performClick is called directly and the toast is read at once, so the check must happen
        // before any request.
        screen.findViewById(R.id.pay).performClick();
        assertEquals("请输入安全密码", toast());
        // Lets pending main-looper work finish before the test ends.
        settle();
    }

    /** Opens the task tab's purchase page and taps the row's exchange button. */
    private Activity openPurchase(MainActivity main, int position) {
        page(fragment(main, TaskFragemnt.class), 2);
        View row = row(fragment(main, BuyFragment.class).getView(), position);
        click(row, R.id.enter);
        // The exchange button starts the purchase activity, which follow returns.
        return follow(main);
    }

    /** Set-up for time passing, which no server path offers: the user's tasks started days ago. */
    private static void startedDaysAgo(String phone, int days) throws ReflectiveOperationException {
        // Reaches the test server's private backend and then its users map, keyed by phone. The
        // names backend, users, tasks and start must match those fields, or the lookup throws
        // NoSuchFieldException.
        Object user = ((Map<?, ?>) field(field(server, "backend"), "users")).get(phone);
        for (Object task : (List<?>) field(user, "tasks")) {
            Field start = task.getClass().getDeclaredField("start");
            start.setAccessible(true);
            // Each of the user's tasks gets a start date that many days before today.
            start.set(task, LocalDate.now().minusDays(days));
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own runtime class, so a field inherited from
        // a superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
