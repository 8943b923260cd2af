/*
 * Robolectric tests of the code-built update prompt. They cover the stacking and scaling of its
 * three sections, its confirm and cancel buttons and remind box, buttons that have no listener,
 * and an activity that keeps going when TransparentLayout's reflective forward has nothing to
 * call.
 */
package valledor.framework.ui.update;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogLayoutTest {

    /** The README's example. */
    public static class UpdatePromptActivity extends Activity {
        UpdateDialogLayout prompt;
        String clicked = "";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs before any view is built; its forward fails and is only logged, as the last
            // test checks.
            TransparentLayout.onActivityCreate(this, savedInstanceState, getIntent());

            TransparentLayout root = new TransparentLayout(getWindowManager(), this);
            prompt = new UpdateDialogLayout(getWindowManager(), this,
                    new int[]{40, 20, 40, 72, 300, 18, 24, 18, 12, 18, 12, 90});
            // Both listeners append to clicked, so the string records the order of the clicks.
            prompt.setConfirmListener(() -> clicked += "confirm ");
            prompt.setCancelListener(() -> clicked += "cancel ");
            root.addView(prompt);
            setContentView(root);
        }
    }

    @Test
    public void promptStacksScaledSectionsAndAnswersItsControls() {
        UpdatePromptActivity activity = Robolectric.buildActivity(UpdatePromptActivity.class).setup().get();
        // Lets pending layout passes run before any size is read.
        shadowOf(Looper.getMainLooper()).idle();
        UpdateDialogLayout prompt = activity.prompt;

        // Sizes are given for a 480-pixel-wide screen; Robolectric's display is 320 wide.
        int[] heights = {48, 200, 60};
        for (int i = 0; i < 3; i++) {
            assertEquals(heights[i], prompt.getChildAt(i).getHeight());
        }
        // The sections are stacked with no gap, each one's top equal to the previous one's bottom.
        assertEquals(prompt.getChildAt(0).getBottom(), prompt.getChildAt(1).getTop());
        assertEquals(prompt.getChildAt(1).getBottom(), prompt.getChildAt(2).getTop());
        // The title's right edge is expected to meet the first section's width.
        assertEquals(prompt.getChildAt(0).getWidth(), prompt.getTitleText().getRight());

        prompt.getConfirmButton().performClick();
        // Cancel is found by its label rather than through a getter.
        click(prompt, "取消");
        assertEquals("confirm cancel ", activity.clicked);

        // Each click toggles the box, and isConfirmed follows it through
        // RemindCheckedChangeListener.
        prompt.getRemindCheckBox().performClick();
        assertTrue(prompt.isConfirmed());
        prompt.getRemindCheckBox().performClick();
        assertFalse(prompt.isConfirmed());
    }

    @Test
    public void buttonsWithNoListenerDoNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Twelve zero sizes are enough to build the prompt; no listeners are set.
        UpdateDialogLayout prompt = new UpdateDialogLayout(activity.getWindowManager(), activity, new int[12]);

        // The test passes if neither click throws.
        prompt.getConfirmButton().performClick();
        click(prompt, "取消");
    }

    @Test
    public void activityGoesOnWhenTheHiddenForwardCannotBeResolved() {
        UpdatePromptActivity activity = Robolectric.buildActivity(UpdatePromptActivity.class).setup().get();

        // The activity neither finishes nor hides the prompt: the failed forward is only logged.
        assertFalse(activity.isFinishing());
        assertTrue(activity.prompt.isShown());
        // The forward's class and method are both null, so the first line logged under
        // CheckUpdateReceiver starts with "cannot call null.null".
        assertTrue(ShadowLog.getLogsForTag("CheckUpdateReceiver").get(0).msg.startsWith("cannot call null.null"));
    }

    private static void click(View layout, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Searches only the prompt's own views, matching by contained text and ignoring case.
        layout.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
