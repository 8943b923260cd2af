package valledor.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mm.purchasesdk.Purchase;

/**
 * Does no work itself: every broadcast goes to Purchase.ax with its context and intent unchanged.
 */
public class PurchaseReceiver extends BroadcastReceiver {

	public PurchaseReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Purchase.ax(context, intent);
	}
}
