package com.obrito.luqiyoumi.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.utils.ActivityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen. Each created activity is tracked in ActivityUtils until it is destroyed,
 * so ActivityUtils.create().clear() can finish them all.
 * <p>
 * HttpBusiness also builds a bare, never attached instance to post results to the main thread with
 * runOnUiThread: Activity's handler is made on the constructing (main) thread, and an unattached
 * instance has no UI thread recorded, so every call is posted through that handler. Nothing here
 * may rely on the activity being attached outside the lifecycle callbacks.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.create().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.create().remove(this);
    }

    // EventBus rejects register() for a class without any @Subscribe method, so subclasses that register inherit this one.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMessageEvent(ChangeMessageEvent event) {
    }
}
