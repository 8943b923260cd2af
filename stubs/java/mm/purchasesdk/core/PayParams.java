/*
 * Stand-in for the purchase SDK's order parameters: the pay code and the app's listener.
 */
package mm.purchasesdk.core;

import mm.purchasesdk.PurchaseListener;

public class PayParams {
    private final String payCode;
    final PurchaseListener listener;

    public PayParams(String payCode, PurchaseListener listener) {
        this.payCode = payCode;
        this.listener = listener;
    }

    public String getPayCode() {
        return payCode;
    }
}
