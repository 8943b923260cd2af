/*
 * Keeps dialog.confirmed equal to the box after every change, whether from a tap or from
 * setChecked. CompoundButton calls this listener in both cases, but only when the state actually
 * changes.
 */
package valledor.framework.ui.update;

import android.widget.CompoundButton;

/**
 * The "不再提醒" box's checked state is what isConfirmed() answers.
 */
class RemindCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UpdateDialogLayout dialog;

    RemindCheckedChangeListener(UpdateDialogLayout dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.confirmed = isChecked;
    }
}
