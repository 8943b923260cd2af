/*
 * Stand-in for the purchase SDK's sending helper; nothing is sent from here.
 */
package mm.purchasesdk.core;

import android.content.Context;

import mm.purchasesdk.core.utils.LogUtil;

public class PayHelper {

    public void prepare(Context context) {
        LogUtil.log("PayHelper", "prepare " + context.getPackageName());
    }
}
