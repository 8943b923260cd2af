/*
 * Two helpers for code-built update views. One scales a size designed for a 480-pixel-wide screen
 * to the current display, and the other builds a state list made of flat colours.
 */
package valledor.framework.ui.update;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ViewUtils {

    /**
     * A size given for a 480-pixel-wide screen, scaled to the display's width.
     */
    public static int scaleSize(WindowManager windowManager, int size) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Multiplying before dividing keeps integer precision: 300 on a 320-pixel display gives
        // 300*320/480 = 200. The result truncates toward zero, so 40 gives 26, and a very large
        // size overflows int before the division.
        return size * metrics.widthPixels / 480;
    }

    /**
     * One colour drawable per state set, in the order given.
     */
    public static StateListDrawable newStateListDrawable(int[][] states, int[] colors) {
        StateListDrawable drawable = new StateListDrawable();
        // colors must be at least as long as states. StateListDrawable picks the first state set
        // that matches, so a catch-all empty set must come last.
        for (int i = 0; i < states.length; i++) {
            drawable.addState(states[i], new ColorDrawable(colors[i]));
        }
        return drawable;
    }
}
