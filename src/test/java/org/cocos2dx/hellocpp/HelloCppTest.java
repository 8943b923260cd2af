/*
 * Robolectric tests of HelloCpp's start-up and lifecycle: the GL view it shows, the purchase init
 * result, the analytics session written to shared preferences, and a broadcast that reaches the
 * purchase SDK's receiver.
 */
package org.cocos2dx.hellocpp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelloCppTest {

    @Test
    public void startShowsGlViewAndInitialisesPurchase() {
        HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The Cocos2dxGLSurfaceView must be the first child of the content frame.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(activity, HelloCpp.getActivity());
        // 100 is Purchase.INIT_OK, which init gives only when both the app id and the app key were
        // set and non-empty.
        assertEquals("Init finish, status code = 100", ShadowLog.getLogsForTag("IAPListener").get(0).msg);
    }

    @Test
    public void pauseAndResumeReportTheSession() throws InterruptedException {
        ActivityController<HelloCpp> controller = Robolectric.buildActivity(HelloCpp.class).setup();
        // Mode 0 is Context.MODE_PRIVATE; the file name is the one the analytics library uses.
        SharedPreferences session = controller.get().getSharedPreferences("umeng_general_config", 0);
        assertTrue(waitFor(session, "session_start_time"));

        controller.pause();
        // On pause the session's "activities" entry is expected to gain the activity's class name.
        assertTrue(waitFor(session, "activities"));
        assertTrue(session.getString("activities", "").contains("org.cocos2dx.hellocpp.HelloCpp"));
    }

    @Test
    public void purchaseBroadcastReachesPurchaseSdk() {
        HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
        // setClassName makes the broadcast explicit, so only that receiver class, as declared in
        // the manifest, gets it.
        Intent intent = new Intent("purchase.test").setClassName(activity,
                "valledor.framework.receiver.PurchaseReceiver");

        activity.sendBroadcast(intent);
        // Robolectric delivers broadcasts through the main looper, so the looper must run before
        // the log is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected line is the one Purchase.ax writes, so finding it shows that the receiver
        // passed the intent on.
        assertEquals("broadcast " + intent, ShadowLog.getLogsForTag("Purchase").get(0).msg);
    }

    /** The analytics library writes its session on a thread of its own. */
    private static boolean waitFor(SharedPreferences prefs, String key) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, and gives false instead of failing
        // if the key never appears.
        for (int i = 0; i < 100 && !prefs.contains(key); i++) {
            Thread.sleep(50);
        }
        return prefs.contains(key);
    }
}
