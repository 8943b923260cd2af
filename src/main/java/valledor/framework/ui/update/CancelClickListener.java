/*
 * Passes a click on the update dialog's cancel button to the dialog's cancelListener. The listener
 * is read at click time, so one set after this object was built still takes effect.
 */
package valledor.framework.ui.update;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateDialogLayout dialog;

    CancelClickListener(UpdateDialogLayout dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A click before setCancelListener, or after it is given null, does nothing.
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onConfirm();
        }
    }
}
