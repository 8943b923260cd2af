/*
 * Stand-in for the purchase SDK's listener: what the app hears of init and of each order.
 */
package mm.purchasesdk;

public interface PurchaseListener {

    void onInitFinish(int code);

    void onBillingFinish(int code, String payCode);
}
