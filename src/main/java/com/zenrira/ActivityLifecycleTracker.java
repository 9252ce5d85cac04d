/*
 * Writes a debug log line for each lifecycle step of every activity in the process. The line is
 * tagged with the application's package name and names the activity by its simple class name. Each
 * callback passes a fixed state word to one private helper, and saving instance state is not
 * logged.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Registered once by MyApp; logs each activity's lifecycle for the whole process.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Kept only to supply the package name used as the log tag.
     */
    private final MyApp app;

    public ActivityLifecycleTracker(MyApp app) {
        this.app = app;
    }

    private void log(Activity activity, String state) {
        // For example, a resumed MainActivity logs "MainActivity resumed".
        Log.d(app.getPackageName(), activity.getClass().getSimpleName() + " " + state);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
