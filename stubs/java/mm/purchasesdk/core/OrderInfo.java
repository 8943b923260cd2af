/*
 * Stand-in for the purchase SDK's order, as the server would have built it.
 */
package mm.purchasesdk.core;

import java.util.UUID;

public class OrderInfo {
    private final boolean needInput;
    private final boolean needPassword;
    private final int orderCount;
    private final String checkId = UUID.randomUUID().toString();
    private final String sessionId = UUID.randomUUID().toString();

    public OrderInfo(boolean needInput, boolean needPassword, int orderCount) {
        this.needInput = needInput;
        this.needPassword = needPassword;
        this.orderCount = orderCount;
    }

    public boolean needInput() {
        return needInput;
    }

    public boolean needPassword() {
        return needPassword;
    }

    public String getCheckId() {
        return checkId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public boolean isMultiSubs() {
        return orderCount > 1;
    }
}
