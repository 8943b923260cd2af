/*
 * Robolectric tests of the purchase flow from end to end. Each test starts HelloCpp, has it buy a
 * gold pack, takes the dialog that Purchase.order opened, and presses buttons by their label. The
 * buttons post to Purchase's handler on the main looper. A test either inspects the message while
 * it is still queued, through sent, or runs the looper with idle so that Purchase answers and
 * IAPListener reacts. resetSdk restores the static Fingerprint and Purchase settings after each
 * test, because statics outlive a single test in one JVM.
 */
package mm.purchasesdk.core.ui;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.core.OrderInfo;
import mm.purchasesdk.core.utils.PayConfig;
import mm.purchasesdk.fingerprint.Fingerprint;

import org.cocos2dx.hellocpp.HelloCpp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying gold from HelloCpp.buy through the dialog the purchase SDK opens. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogTest {
    /**
     * Indexed by gold pack: buy(i) is expected to order PAY_CODES[i].
     */
    private static final String[] PAY_CODES = {"30000786763901", "30000786763903", "30000786763904"};
    /**
     * Buttons are found by these labels, so they must match the texts PurchaseDialog gives its
     * buttons.
     */
    private static final String CONFIRM = "确认支付";
    private static final String CHANGE = "输入信息";
    private static final String SUBMIT = "提交";

    private HelloCpp activity;

    @Before
    public void launch() {
        // setup runs create, start and resume, which leaves HelloCpp ready to buy.
        activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
    }

    @After
    public void resetSdk() {
        Fingerprint.enabled = false;
        Fingerprint.status = 0;
        Purchase.answerPaidForTest(false);
    }

    @Test
    public void buyingEachPackOpensTheDialogForItsPayCode() {
        for (int gold = 0; gold < 3; gold++) {
            PurchaseDialog dialog = buy(gold);
            assertTrue(dialog.isShowing());
            assertEquals(PAY_CODES[gold], dialog.payParams.getPayCode());
            // Dismissed so that the next iteration's dialog does not open on top of this one.
            dialog.dismiss();
        }
    }

    @Test
    public void confirmedOrderThatIsNotPaidIsToldToThePlayer() {
        PurchaseDialog dialog = buy(1);
        dialog.checkCodeField.setText("1234");
        click(dialog, CONFIRM);
        // What 2 is the only message Purchase's handler answers; it is still queued because the
        // looper has not run yet.
        assertEquals(2, sent(dialog).what);

        // Running the looper lets Purchase answer NOT_PAID (401), which IAPListener shows as a
        // toast.
        idle();
        assertEquals("订购失败：401", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderReachesTheGameWithThePacksIndex() {
        // A static setting: every order until resetSdk is answered PAID, and Purchase then also
        // dismisses the dialog.
        Purchase.answerPaidForTest(true);
        for (int gold = 0; gold < 3; gold++) {
            PurchaseDialog dialog = buy(gold);
            dialog.checkCodeField.setText("1234");
            click(dialog, CONFIRM);
            idle();
            assertFalse(dialog.isShowing());
            // HelloCpp's success path logs under cocos2dcpp. The entries pile up over the loop, so
            // entry number gold belongs to this pack.
            assertEquals("nativePaySuccess " + gold, ShadowLog.getLogsForTag("cocos2dcpp").get(gold).msg);
        }
    }

    @Test
    public void confirmSendsTheOrderDataToTheSdk() {
        PurchaseDialog dialog = buy(0);
        // The surrounding spaces check that CheckAnswer is trimmed before it is sent.
        dialog.checkCodeField.setText(" 1234 ");
        dialog.thirdField.setText("5678");
        click(dialog, CONFIRM);

        Message msg = sent(dialog);
        assertEquals(2, msg.what);
        assertEquals(1, msg.arg1);
        Bundle data = msg.getData();
        assertEquals("1234", data.getString("CheckAnswer"));
        assertEquals(dialog.orderInfo.getCheckId(), data.getString("CheckId"));
        assertEquals(dialog.orderInfo.getSessionId(), data.getString("SessionId"));
        // The password field was never filled, so its value goes out as an empty string.
        assertEquals("", data.getString("Password"));
        assertEquals("5678", data.getString("RandomPwd"));
        assertEquals("", data.getString("dyMark"));
        // These values follow the order that Purchase.order builds: input needed, no password, and
        // a count of 1, so multiSubs is false.
        assertEquals(1, data.getInt("OrderCount"));
        assertTrue(data.getBoolean("NeedInput"));
        assertFalse(data.getBoolean("NeedPasswd"));
        assertFalse(data.getBoolean("multiSubs"));
    }

    @Test
    public void emptyCheckCodeIsRefusedByConfirmAndSubmit() {
        PurchaseDialog dialog = buy(0);
        click(dialog, CONFIRM);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(sent(dialog));

        // The change button posts a message of its own (what 4). Idling here handles it, so the
        // later sent call finds only what submit posts.
        click(dialog, CHANGE);
        idle();
        // Blank but not empty: submit is expected to trim it, find it empty, clear the field and
        // toast. The count of 2 covers both refusals.
        dialog.checkCodeField.setText("   ");
        click(dialog, SUBMIT);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", dialog.checkCodeField.getText().toString());
        assertNull(sent(dialog));
    }

    @Test
    public void emptyPasswordIsRefusedOnlyWhenShown() {
        PurchaseDialog dialog = buy(0);
        // An order that needs a password makes confirm check the password field, but only while
        // that field is visible.
        dialog.orderInfo = new OrderInfo(false, true, 1);
        dialog.passwordField.setVisibility(View.VISIBLE);
        click(dialog, CONFIRM);
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertNull(sent(dialog));

        // Once the field is hidden, the empty password is let through and confirm posts what 2,
        // even though the order asks for a password.
        dialog.passwordField.setVisibility(View.GONE);
        click(dialog, CONFIRM);
        assertEquals(2, sent(dialog).what);
    }

    @Test
    public void fingerprintStillComingWaitsAndFailedFingerprintReports400() {
        PurchaseDialog dialog = buy(0);
        dialog.checkCodeField.setText("1234");
        Fingerprint.enabled = true;
        // With this status, confirm only toasts a request to wait; the dialog stays open and
        // nothing is posted.
        Fingerprint.status = -6;
        click(dialog, CONFIRM);
        assertEquals("指纹正在获取中,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(sent(dialog));

        // With this status, confirm closes the dialog and reports 400 straight to the player,
        // without queueing a message.
        Fingerprint.status = -1;
        click(dialog, CONFIRM);
        assertFalse(dialog.isShowing());
        assertEquals("订购失败：400", ShadowToast.getTextOfLatestToast());
        assertNull(sent(dialog));
    }

    @Test
    public void finishingActivitySendsNothing() {
        PurchaseDialog dialog = buy(0);
        dialog.checkCodeField.setText("1234");
        // finish only marks the activity as finishing; the dialog can still be clicked, and
        // confirm must then post nothing.
        activity.finish();
        click(dialog, CONFIRM);
        assertNull(sent(dialog));
    }

    @Test
    public void confirmSetsPayTypeFromTheDialogsPayType() {
        PurchaseDialog dialog = buy(0);
        dialog.checkCodeField.setText("1234");
        // payType 0, 1 and 2 are expected to set PayConfig's pay type to "1", "3" and "1". The
        // same dialog is reused, so each click queues one more message.
        String[] expected = {"1", "3", "1"};
        for (int payType = 0; payType < 3; payType++) {
            dialog.payType = payType;
            click(dialog, CONFIRM);
            assertEquals(expected[payType], PayConfig.getPayType());
        }
    }

    @Test
    public void submitFromTheInputLayoutSendsPayType3() {
        // The dialog is built with payType 0, yet submit from the input section is expected to set
        // pay type "3".
        PurchaseDialog dialog = buy(2);
        click(dialog, CHANGE);
        idle();
        dialog.checkCodeField.setText("1234");
        click(dialog, SUBMIT);
        assertEquals(2, sent(dialog).what);
        assertEquals("3", PayConfig.getPayType());

        // Submit's message is answered like confirm's, as not paid with a 401 toast.
        idle();
        assertEquals("订购失败：401", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeButtonShowsTheInputLayoutAndTellsTheSdk() {
        PurchaseDialog dialog = buy(0);
        click(dialog, CHANGE);

        assertEquals(View.VISIBLE, dialog.inputLayout.getVisibility());
        assertEquals(View.GONE, dialog.hintView.getVisibility());
        assertEquals(View.GONE, dialog.errorView.getVisibility());
        assertEquals(4, sent(dialog).what);
    }

    @Test
    public void touchingAFieldMovesFocusAndBindsTheKeypadOnce() {
        PurchaseDialog dialog = buy(0);
        // Both are made visible first, because a view that is not visible cannot take focus.
        dialog.passwordField.setVisibility(View.VISIBLE);
        dialog.inputLayout.setVisibility(View.VISIBLE);

        touch(dialog.checkCodeField);
        // The helper made by the first touch; the later touches must leave this same instance in
        // place.
        KeyboardHelper helper = dialog.keyboardHelper;
        assertTrue(dialog.checkCodeField.isFocused());
        // The keypad row stays hidden even though its helper now exists.
        assertEquals(View.GONE, dialog.keyboardView.getVisibility());

        touch(dialog.passwordField);
        assertTrue(dialog.passwordField.isFocused());
        touch(dialog.thirdField);
        assertTrue(dialog.thirdField.isFocused());
        assertSame(helper, dialog.keyboardHelper);

        // The key labels may be shuffled, so the expected text is read back from the key itself;
        // it is appended to thirdField, the field touched last.
        View key = dialog.keyboardView.getChildAt(0);
        key.performClick();
        assertEquals(((android.widget.Button) key).getText().toString(), dialog.getRandomPassword());
    }

    /**
     * idle lets anything buy posted run before the newest dialog is fetched.
     */
    private PurchaseDialog buy(int gold) {
        ((HelloCpp) HelloCpp.getActivity()).buy(gold);
        idle();
        return (PurchaseDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(PurchaseDialog dialog, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches text that contains the label, ignoring case, and the first
        // match is clicked, so each label must be unique in the window.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void touch(View field) {
        // A lone ACTION_DOWN at (0, 0) is enough to reach the fields' OnTouchListener; no
        // ACTION_UP follows.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static void idle() {
        // Runs every task that is due on the main looper, where Purchase's handler and the toasts
        // run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message a button sent to the purchase SDK's handler, not yet handled, or null. */
    private static Message sent(PurchaseDialog dialog) {
        // Reads the queue through its private mMessages head and each message's next link, because
        // MessageQueue has no public way to peek. The first message whose obj is this dialog's
        // payListener is taken as the one a button posted.
        Message msg = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        while (msg != null && msg.obj != dialog.payListener) {
            msg = ReflectionHelpers.getField(msg, "next");
        }
        return msg;
    }
}
