package valledor.framework.ui.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import valledor.framework.CheckUpdateReceiver;
import valledor.framework.core.ActivityHolder;
import valledor.framework.logreport.monitor.handler.LogreportHandler;

public class TransparentLayout extends RelativeLayout {

    private WindowManager windowManager = null;

    /**
     * The activity is attached to ActivityHolder before the call below. The Class array gives the
     * parameter types in the same order and count as the Object array of arguments: activity,
     * saved state, intent.
     */
    public static void onActivityCreate(Activity activity, Bundle savedInstanceState, Intent filterIntent){
        ActivityHolder.attach(activity);

        CheckUpdateReceiver.invokeMethod(LogreportHandler.invokeTarget, mm.purchasesdk.core.c.d.aq(13),
                new Class[]{Activity.class, Bundle.class, Intent.class}, UpdateDialogLayout.sInvokeReceiver,
                new Object[]{activity, savedInstanceState, filterIntent});
    }

    /**
     * Full-size root with a transparent background, so only its children are visible.
     */
    public TransparentLayout(WindowManager windowManager, Context context) {
        super(context);

        this.windowManager = windowManager;
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(0, 0);
        rootLayoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
        rootLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        this.setLayoutParams(rootLayoutParams);
        this.setBackgroundColor(Color.TRANSPARENT);
    }
}
