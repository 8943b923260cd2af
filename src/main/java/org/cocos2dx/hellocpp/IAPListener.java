/*
 * Receives the purchase SDK's init and billing results for HelloCpp. Init results are only logged,
 * and any billing code other than Purchase.PAID is shown to the player as a short toast with its
 * code, for example "订购失败：401".
 */
package org.cocos2dx.hellocpp;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseListener;

/**
 * Hears the purchase SDK: a paid order goes to HelloCpp's handler as BUY_SUCCESS with its pay code.
 */
public class IAPListener implements PurchaseListener {
	private final String TAG = "IAPListener";
	private Context context;
	private Handler handler;

	public IAPListener(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onInitFinish(int code) {
		// HelloCppTest reads this line to confirm that init reported 100.
		Log.d(TAG, "Init finish, status code = " + code);
	}

	@Override
	public void onBillingFinish(int code, String payCode) {
		Log.d(TAG, "billing finish, status code = " + code);
		if (code == Purchase.PAID) {
			// obtainMessage sets what and obj, and sendToTarget queues the message on the
			// handler's thread, so the game learns of the purchase only after this method returns.
			handler.obtainMessage(HelloCpp.BUY_SUCCESS, payCode).sendToTarget();
		} else {
			Toast.makeText(context, "订购失败：" + code, Toast.LENGTH_SHORT).show();
		}
	}
}
