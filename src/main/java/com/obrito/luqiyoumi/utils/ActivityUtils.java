package com.obrito.luqiyoumi.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open activities (BaseActivity adds itself on create and removes itself on destroy)
 * so that clear() can finish them all, e.g. when the app exits.
 */
public class ActivityUtils {
    private static ActivityUtils instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityUtils() {
    }

    public static synchronized ActivityUtils create() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity and forgets them all.
     */
    public void clear() {
        // A copy, because finishing can call back into remove.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
