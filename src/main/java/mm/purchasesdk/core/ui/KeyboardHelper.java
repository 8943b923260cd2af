/*
 * Lays key labels onto the Button children of a keypad view and types a pressed key's label into
 * whichever EditText holds focus in that window. bind must run before any key does anything, since
 * it both labels the buttons and makes this object their click listener; it can run again to
 * relabel them.
 */
package mm.purchasesdk.core.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 键盘：把按键排到键盘的按钮上（random 为 true 时打乱顺序），按键输入到获得焦点的输入框
 * 
 */
class KeyboardHelper implements View.OnClickListener {
    private final View keyboardView;
    private final boolean random;

    KeyboardHelper(Context context, View keyboardView, boolean random) {
        this.keyboardView = keyboardView;
        this.random = random;
    }

    void bind(String[] keyboardData) {
        // Copied into an ArrayList because Arrays.asList writes through to the array, so shuffling
        // the list directly would reorder the caller's keyboardData.
        List<String> keys = new ArrayList<String>(Arrays.asList(keyboardData));
        if (random) {
            Collections.shuffle(keys);
        }
        // Every child must be a Button, and there must be no more children than keys, or the cast
        // or keys.get(i) throws; PurchaseDialog builds one button per entry of its ten digits.
        ViewGroup keypad = (ViewGroup) keyboardView;
        for (int i = 0; i < keypad.getChildCount(); i++) {
            Button key = (Button) keypad.getChildAt(i);
            key.setText(keys.get(i));
            key.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View key) {
        // Focus is looked up from the root at click time, so one keypad serves whichever field was
        // touched last; a focused view that is not an EditText ignores the key.
        View focused = keyboardView.getRootView().findFocus();
        if (focused instanceof EditText) {
            ((EditText) focused).append(((Button) key).getText());
        }
    }
}
