/*
 * Stand-in for the purchase SDK's result path: hands an order's result to the app's listener.
 */
package mm.purchasesdk.core;

import android.content.Context;
import android.os.Bundle;

import mm.purchasesdk.core.utils.LogUtil;

public class PayListener {

    public void notifyResult(int code, Bundle data, PayParams params, Context context, PayHelper helper) {
        LogUtil.log("PayListener", "result " + code + " for " + params.getPayCode());
        params.listener.onBillingFinish(code, params.getPayCode());
    }
}
