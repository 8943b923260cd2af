package valledor.framework.ui.update;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final UpdateDialogLayout dialog;

    ConfirmClickListener(UpdateDialogLayout dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A click before setConfirmListener, or after it is given null, does nothing.
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        }
    }
}
