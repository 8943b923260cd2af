/*
 * Stand-in for the purchase SDK's statistics: the step the payment has reached.
 */
package mm.purchasesdk.core.stat;

public class PayStat {
    public static int step;

    public static void begin() {
        step = 0;
    }
}
