/*
 * Checks the app's start: the splash screen leading to MainActivity with its start-up popup, and
 * the update dialog offered when the installed version name is older than the one reported.
 */
package com.obrito.luqiyoumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launch, from the splash screen to the home tab and the start-up popup. */
public class LaunchTest extends AppHarness {

    @Test
    public void splashOpensMainWithHomeCheckedAndPopup() {
        Application app = RuntimeEnvironment.getApplication();
        // The runtime permissions are granted before the splash starts, so it runs with all of
        // them held.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_CONTACTS", "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        SplashActivity splash = launch(SplashActivity.class);
        // Advances the main looper by three seconds of fake time, so the splash's delayed step
        // runs and starts the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = (MainActivity) follow(splash);
        // The splash finishes itself once MainActivity is started.
        assertTrue(splash.isFinishing());

        assertTrue(((RadioButton) main.findViewById(R.id.btn_home)).isChecked());
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Tapping the view rl dismisses the popup.
        popup.findViewById(R.id.rl).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed version name is set to 0.9.0 before launch. The dialog title then shows
        // the offered v1.0.0 beside it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        launch(MainActivity.class);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = update.findViewById(R.id.title);
        assertEquals("检测到新版本v1.0.0.当前版本v0.9.0", title.getText().toString());
    }
}
