package com.obrito.luqiyoumi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrito.luqiyoumi.utils.SpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * What the job tests share: one stand-in server for the whole run (HttpBusiness reads its address
 * once), users made through it, and the main looper driven until the server's answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    public static final String PASSWORD = "abc123";
    public static final String TRADE_PASSWORD = "trade123";

    protected static StandInServer server;
    private static int phones;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("luqiyoumi.base_url", server.baseUrl());
        }
    }

    /** Destroys what the test launched, so no screen stays registered on EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself may refuse a second stop
            }
        }
    }

    /** Posts a form to the stand-in server directly (test set-up, not the app's way). */
    protected static JsonObject post(String path, String... keyValues) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < keyValues.length; i += 2) {
            form.addFormDataPart(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** Registers a new user through the server's SMS and registration paths; returns the phone. */
    protected static String newUser(String inviteCode) {
        String phone = newPhone();
        post("/ajax/sendCode", "phoneEmail", phone, "zone", "86");
        post("/ajax/validateCode", "phoneEmail", phone, "zone", "86", "code", server.latestCode(phone));
        post("/front/register", "pwd", PASSWORD, "tradePwd", TRADE_PASSWORD, "phoneEmail", phone, "zone", "86",
                "parentName", inviteCode);
        return phone;
    }

    /** Logs the user in on the server and stores the token as the app's login screen does. */
    protected static String signIn(String phone) {
        JsonObject answer = post("/front/login", "phoneEmail", phone, "pwd", PASSWORD, "zone", "86");
        String token = answer.getAsJsonObject("obj").get("token").getAsString();
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "phone", phone);
        return token;
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        launched.add(controller);
        controller.setup();
        settle();
        return controller.get();
    }

    /** Launches the screen that activity asked to start, as Android would. */
    protected Activity follow(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class of the screen that activity started last, or null. */
    protected static Class<?> started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, letting OkHttp's answers arrive and animations end. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            step();
        }
    }

    /** Runs the main looper until condition holds, for ten seconds at most. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            step();
            if (condition.getAsBoolean()) {
                settle();
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment of that class among the screen's fragments and their children. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        F found = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no fragment " + type.getSimpleName(), found);
        return found;
    }

    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            F child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
