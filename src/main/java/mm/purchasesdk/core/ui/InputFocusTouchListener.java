/*
 * Touch handler for the dialog's input fields. On each press it creates the dialog's shared
 * KeyboardHelper if there is none yet, rebinds it to the keyboard data and hides the keyboard
 * view. It then moves focus to the field that was touched, chosen by view id.
 */
package mm.purchasesdk.core.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 验证码、密码的 TouchListener
 * 
 */
class InputFocusTouchListener implements View.OnTouchListener {
    final PurchaseDialog dialog;

    InputFocusTouchListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The helper is created once and stored on the dialog, so later touches on any field
            // reuse it.
            if (dialog.keyboardHelper == null) {
                dialog.keyboardHelper = new KeyboardHelper(dialog.mContext,
                        dialog.keyboardView, true);
            }
            // A failing bind is only logged, and the focus change below still happens.
            try {
                dialog.keyboardHelper.bind(dialog.keyboardData);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            dialog.keyboardView.setVisibility(View.GONE);
            // 视图 id 0: 验证码, 1: 密码, 2: 第三个输入框
            switch (v.getId()) {
            case 0:
                if (dialog.passwordField != null)
                    dialog.passwordField.clearFocus();
                if (dialog.checkCodeField != null)
                    dialog.checkCodeField.requestFocus();
                break;
            case 1:
                if (dialog.passwordField != null)
                    dialog.passwordField.requestFocus();
                if (dialog.checkCodeField != null)
                    dialog.checkCodeField.clearFocus();
                break;
            // For the third field, both other fields lose focus, so only the third field keeps it.
            case 2:
                if (dialog.thirdField != null) {
                    dialog.thirdField.requestFocus();
                }
                if (dialog.passwordField != null)
                    dialog.passwordField.clearFocus();
                if (dialog.checkCodeField != null)
                    dialog.checkCodeField.clearFocus();
                break;
            default:
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
