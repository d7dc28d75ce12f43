/*
 * Writes a debug log line under the ActivityLifecycle tag as each activity is created, started,
 * resumed, paused, stopped and destroyed, all through track; saving instance state is the one
 * callback left silent. It has an effect only once registered with the Application as its
 * lifecycle callbacks.
 */
package com.lanroto.connect4.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs each activity's passage through its lifecycle.
 */
final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifecycle";

    /**
     * Builds the line from the activity's simple class name and the event word, so an activity
     * class GameActivity that pauses logs "GameActivity paused".
     */
    private static void track(Activity activity, String event) {
        Log.d(TAG, activity.getClass().getSimpleName() + " " + event);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        track(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        track(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        track(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        track(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        track(activity, "destroyed");
    }
}
