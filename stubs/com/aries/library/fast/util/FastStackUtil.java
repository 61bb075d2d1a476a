// Replacement for FastLib's FastStackUtil: the current (top) activity, tracked through the
// Application's activity lifecycle callbacks.
package com.aries.library.fast.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FastStackUtil implements Application.ActivityLifecycleCallbacks {

    private static final FastStackUtil INSTANCE = new FastStackUtil();
    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    public static FastStackUtil getInstance() {
        return INSTANCE;
    }

    /** Called by BasisActivity.onCreate; a new Application (e.g. each Robolectric test) starts afresh. */
    public void register(Application application) {
        if (application == mApplication) return;
        if (mApplication != null) mApplication.unregisterActivityLifecycleCallbacks(this);
        mActivities.clear();
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The last created or resumed activity not yet destroyed, or null. */
    public Activity getCurrent() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    private void toTop(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        toTop(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        toTop(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
