/*
 * Keeps the current activity behind a weak reference, so holding it does not keep a finished
 * activity from being collected; each attach replaces the previous one.
 */
package valledor.framework.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity the framework works in.
 */
public class ActivityHolder {
    private static WeakReference<Activity> activity;

    public static void attach(Activity current) {
        activity = new WeakReference<Activity>(current);
    }
}
