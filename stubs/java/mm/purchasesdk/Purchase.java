/*
 * Stand-in for the purchase SDK (a billing service that cannot be had here). order() opens the
 * project's PurchaseDialog; every submitted order is answered "not paid", unless a test's own call
 * to answerPaidForTest(true) makes it answer "paid".
 */
package mm.purchasesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mm.purchasesdk.core.OrderInfo;
import mm.purchasesdk.core.PayHelper;
import mm.purchasesdk.core.PayListener;
import mm.purchasesdk.core.PayParams;
import mm.purchasesdk.core.ui.PurchaseDialog;
import mm.purchasesdk.core.utils.LogUtil;
import mm.purchasesdk.core.utils.PayConfig;

public class Purchase {
    public static final int INIT_OK = 100;
    public static final int INIT_FAILED = 101;
    public static final int PAID = 102;
    public static final int NOT_PAID = 401;
    private static final String TAG = "Purchase";
    private static Purchase instance;
    private static boolean answerPaid = false;

    private String appId;
    private String appKey;
    private Context orderContext;
    private PayParams orderParams;
    private PayHelper orderHelper;
    private PurchaseDialog orderDialog;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.log(TAG, "message " + msg.what);
            if (msg.what != 2) {
                return;
            }
            LogUtil.log(TAG, "order " + orderParams.getPayCode() + " submitted, pay type "
                    + PayConfig.getPayType());
            if (answerPaid) {
                orderDialog.dismiss();
            }
            ((PayListener) msg.obj).notifyResult(answerPaid ? PAID : NOT_PAID, msg.getData(),
                    orderParams, orderContext, orderHelper);
        }
    };

    public static Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    /** For tests only: the answer every later order gets. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public static void ax(Context context, Intent intent) {
        LogUtil.log(TAG, "broadcast " + intent);
    }

    public void setAppInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void init(Context context, PurchaseListener listener) {
        boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        listener.onInitFinish(ok ? INIT_OK : INIT_FAILED);
    }

    public void order(Context context, String payCode, int count, PurchaseListener listener) {
        LogUtil.log(TAG, "open purchase dialog for " + payCode + " x" + count);
        orderContext = context;
        orderParams = new PayParams(payCode, listener);
        orderHelper = new PayHelper();
        orderDialog = new PurchaseDialog(context, handler, new PayListener(), orderParams, orderHelper,
                new OrderInfo(true, false, count), 0);
        orderDialog.show();
    }
}
