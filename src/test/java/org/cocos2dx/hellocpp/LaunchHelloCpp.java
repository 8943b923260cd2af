/*
 * Starts the app the way a device would and optionally buys one pack. The single method asserts
 * nothing, so it passes whenever nothing throws.
 */
package org.cocos2dx.hellocpp;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (surefire's patterns skip it): Android launches HelloCpp from the
 * manifest's launcher intent, with Android's log on stdout. With -Dgold=0|1|2 the game then buys
 * that pack, as its native code does.
 * Run: mvn -q -B test -Dtest=LaunchHelloCpp [-Dgold=1]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchHelloCpp {

    @Test
    public void launch() {
        // Set before the activity starts, so its start-up logs are printed as well.
        ShadowLog.stream = System.out;
        // Gives null when the manifest declares no launcher activity, and launcher.getComponent()
        // would then throw.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(HelloCpp.class, launcher).setup();
        System.out.println("launched " + launcher.getComponent().flattenToShortString());

        String gold = System.getProperty("gold");
        if (gold != null) {
            ((HelloCpp) HelloCpp.getActivity()).buy(Integer.parseInt(gold));
            // The purchase dialog opens only once the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
