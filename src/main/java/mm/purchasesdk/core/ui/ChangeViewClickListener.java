/*
 * Click handler that switches the purchase dialog to its input layout by hiding the hint and error
 * views.
 */
package mm.purchasesdk.core.ui;

import android.os.Message;
import android.view.View;

/**
 * 切换到输入信息的布局
 * 
 */
class ChangeViewClickListener implements View.OnClickListener {

    final PurchaseDialog dialog;

    ChangeViewClickListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.inputLayout.setVisibility(View.VISIBLE);
        dialog.hintView.setVisibility(View.GONE);
        dialog.errorView.setVisibility(View.GONE);
        // It then posts message 4 to the dialog's handler, with the pay listener in obj.
        Message msg = dialog.handler.obtainMessage();
        msg.what = 4;
        msg.obj = dialog.payListener;
        msg.sendToTarget();
    }
}
