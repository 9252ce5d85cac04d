/*
 * Application subclass that registers an ActivityLifecycleTracker built from itself at startup.
 */
package com.zenrira;

import android.app.Application;

public class MyApp extends Application {
@Override
public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        }
        }
