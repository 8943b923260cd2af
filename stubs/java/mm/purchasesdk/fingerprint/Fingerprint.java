/*
 * Stand-in for the purchase SDK's device fingerprint. Off unless a test turns it on and sets its
 * status.
 */
package mm.purchasesdk.fingerprint;

import android.os.Build;

public class Fingerprint {
    public static boolean enabled = false;
    public static int status = 0;

    public static String getDyMark() {
        return Integer.toHexString(String.valueOf(Build.FINGERPRINT).hashCode());
    }

    public static int getStatus() {
        return status;
    }
}
