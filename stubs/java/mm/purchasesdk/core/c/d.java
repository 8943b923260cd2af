/*
 * Stand-in for the purchase SDK's hidden strings. The strings stay hidden: aq decodes nothing.
 */
package mm.purchasesdk.core.c;

public class d {

    public static String aq(int index) {
        return null;
    }
}
