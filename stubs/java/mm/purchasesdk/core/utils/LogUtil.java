/*
 * Stand-in for the purchase SDK's logger: Android's log.
 */
package mm.purchasesdk.core.utils;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
