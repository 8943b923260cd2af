/*
 * Builds the purchase dialog's whole view tree in code and keeps the order it was opened for, with
 * package-visible fields that the listeners and tests read. The main column holds a hint with the
 * pay code and count, an error line, the check-code and password fields, and the confirm and
 * "输入信息" buttons. Below it are a hidden input section with a third field and a submit button, and
 * a hidden row of blank keypad buttons. Each listener is handed this dialog, and the three fields
 * share one touch listener; entries are read back through the getters at the end.
 */
package mm.purchasesdk.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import mm.purchasesdk.core.OrderInfo;
import mm.purchasesdk.core.PayHelper;
import mm.purchasesdk.core.PayListener;
import mm.purchasesdk.core.PayParams;

/**
 * 支付对话框，视图在代码中构建。输入信息布局、错误提示和键盘开始时隐藏。
 * 
 */
public class PurchaseDialog extends Dialog {
    final Context mContext;
    final Handler handler;
    final PayListener payListener;
    final PayParams payParams;
    final PayHelper payHelper;
    /**
     * Not final, so they can be replaced after construction; PurchaseDialogTest swaps in another
     * order and steps payType through 0 to 2.
     */
    OrderInfo orderInfo;
    int payType;

    final TextView hintView;
    final TextView errorView;
    final EditText checkCodeField;
    final EditText passwordField;
    final LinearLayout inputLayout;
    final EditText thirdField;
    final LinearLayout keyboardView;
    /**
     * One keypad button is built per entry, which keeps the child count equal to what
     * KeyboardHelper.bind labels.
     */
    final String[] keyboardData = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Null after construction; PurchaseDialogTest expects the first field touch to create it and
     * later touches to reuse the same instance.
     */
    KeyboardHelper keyboardHelper;

    public PurchaseDialog(Context context, Handler handler, PayListener payListener,
            PayParams payParams, PayHelper payHelper, OrderInfo orderInfo, int payType) {
        super(context);
        this.mContext = context;
        this.handler = handler;
        this.payListener = payListener;
        this.payParams = payParams;
        this.payHelper = payHelper;
        this.orderInfo = orderInfo;
        this.payType = payType;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Shared by all three fields, so focus handling is the same whichever one is touched.
        InputFocusTouchListener focusListener = new InputFocusTouchListener(this);

        hintView = new TextView(context);
        // For pay code 30000786763901 and a count of 1 this reads "订购 30000786763901 ×1".
        hintView.setText("订购 " + payParams.getPayCode() + " ×" + orderInfo.getOrderCount());
        root.addView(hintView);
        errorView = new TextView(context);
        errorView.setVisibility(View.GONE);
        root.addView(errorView);

        checkCodeField = newField(0, "验证码", focusListener);
        root.addView(checkCodeField);
        passwordField = newField(1, "支付密码", focusListener);
        // Shown only when the order needs a password; an order built with needPassword false
        // starts with the field gone.
        passwordField.setVisibility(orderInfo.needPassword() ? View.VISIBLE : View.GONE);
        root.addView(passwordField);
        root.addView(newButton("确认支付", new PurchaseConfirmListener(this)));
        root.addView(newButton("输入信息", new ChangeViewClickListener(this)));

        inputLayout = new LinearLayout(context);
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        // Hidden until the "输入信息" button is pressed; PurchaseDialogTest expects that press to show
        // this section and hide the hint and error lines.
        inputLayout.setVisibility(View.GONE);
        thirdField = newField(2, "随机密码", focusListener);
        inputLayout.addView(thirdField);
        inputLayout.addView(newButton("提交", new PurchaseSubmitListener(this)));
        root.addView(inputLayout);

        keyboardView = new LinearLayout(context);
        keyboardView.setVisibility(View.GONE);
        for (int i = 0; i < keyboardData.length; i++) {
            // Blank at first: labels and click handling come later from KeyboardHelper.bind.
            keyboardView.addView(new Button(context));
        }
        root.addView(keyboardView);
        // Runs last, once every view has been attached to root.
        setContentView(root);
    }

    private EditText newField(int id, String hint, View.OnTouchListener touchListener) {
        EditText field = new EditText(mContext);
        field.setId(id);
        field.setHint(hint);
        field.setOnTouchListener(touchListener);
        return field;
    }

    private Button newButton(String text, View.OnClickListener clickListener) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setOnClickListener(clickListener);
        return button;
    }

    int getPayType() {
        return payType;
    }

    /**
     * Returns the text exactly as typed, spaces included; PurchaseDialogTest expects " 1234 " to
     * be sent as "1234", so trimming is left to the caller.
     */
    String getCheckAnswer() {
        return checkCodeField.getText().toString();
    }

    String getPassword() {
        return passwordField.getText().toString();
    }

    String getRandomPassword() {
        return thirdField.getText().toString();
    }
}
