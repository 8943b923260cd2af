/*
 * Stand-in for the purchase SDK's settings: the pay type of the order being sent.
 */
package mm.purchasesdk.core.utils;

public class PayConfig {
    private static String payType;

    public static void setPayType(String type) {
        payType = type;
    }

    public static String getPayType() {
        return payType;
    }
}
