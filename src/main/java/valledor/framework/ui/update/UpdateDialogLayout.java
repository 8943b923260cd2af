package valledor.framework.ui.update;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Update prompt built entirely in code. A title bar, a message area and a two-button bar are
 * stacked top to bottom, and every size taken from dimens is passed through ViewUtils.scaleSize
 * with the window manager.
 */
public class UpdateDialogLayout extends RelativeLayout
{
	private final String TAG = "LayoutDialogStyleA";
	public static Object sInvokeReceiver = null;

	private WindowManager windowManager = null;

	private RelativeLayout titleBar = null;				// 标题条布局区域
	private RelativeLayout messageArea = null;				// 消息区域布局
	private RelativeLayout bottomBar = null;				// 底部按钮条区域布局
	private LinearLayout messageContainer = null;			// 消息区域容器
	private LinearLayout buttonRow = null;				// 底部按钮条
	private TextView titleText = null;					// 标题文本控件
	private TextView messageText = null;					// 消息文本控件
	private TextView detailText = null;					// 详细信息文本控件
	private TextView upgradeHintText = null;				// “您需要升级此版本才能使用支付服务”提示文本控件
	private TextView confirmButton = null;				// 底部条确定按钮
	private TextView cancelButton = null;					// 底部条取消按钮
	private CheckBox remindCheckBox = null;

	UpdateConfirmListener confirmListener = null;	// 确定按钮响应事件监听器
	UpdateConfirmListener cancelListener = null;	// 取消按钮响应事件监听器

	boolean confirmed = false;
	private int []dimens = new int[12];

	public UpdateDialogLayout(WindowManager windowManager, Context context, int[] dimen)
	{
		super(context);

		Log.e(TAG, "LayoutUpdateDialog() is called...");

		this.windowManager = windowManager;
		// applyDimens builds all child views and scales with windowManager, so it must run after
		// the field is set.
		this.applyDimens(dimen);
	}

	private void setupTitleBar()
	{
		Log.e(TAG, "setTitleBar()...start");

		titleBar = new RelativeLayout(this.getContext());
		// Id 1 anchors the message area's BELOW rule; change both together.
		titleBar.setId(1);
		titleBar.setBackgroundColor(0xff015cab);
		LayoutParams titleLayoutParams = new LayoutParams(0, 0);
		titleLayoutParams.height = ViewUtils.scaleSize(windowManager , dimens[3]);
		titleLayoutParams.width = LayoutParams.FILL_PARENT;
		titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		titleText = new TextView(this.getContext());
		RelativeLayout.LayoutParams titleTextLayoutParams = new RelativeLayout.LayoutParams(0, 0);
		titleTextLayoutParams.height = LayoutParams.WRAP_CONTENT;
		titleTextLayoutParams.width = LayoutParams.WRAP_CONTENT;
		titleTextLayoutParams.setMargins(ViewUtils.scaleSize(windowManager , 22),
				ViewUtils.scaleSize(windowManager , 10),
				0,
				0);
		titleTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		titleText.setText("下载出错");
		titleText.setTextSize(24f);
		titleText.setTextColor(Color.WHITE);	// 标题文本颜色

		addView(titleBar, titleLayoutParams);
		titleBar.addView(titleText, titleTextLayoutParams);
	}
	
	private void setupMessage()
	{
		Log.e(TAG, "setMessage()...start");

		messageArea = new RelativeLayout(this.getContext());
		// Id 2 anchors the bottom bar's BELOW rule; change both together.
		messageArea.setId(2);
		messageArea.setBackgroundColor(0xffdbdbdb);
		LayoutParams messageAreaLayoutParams = new LayoutParams(0, 0);
		messageAreaLayoutParams.height = ViewUtils.scaleSize(windowManager , dimens[4]);
		messageAreaLayoutParams.width = LayoutParams.FILL_PARENT;
		// 位于标题条（id 1）下方
		messageAreaLayoutParams.addRule(RelativeLayout.BELOW, 1);

		messageContainer = new LinearLayout(this.getContext());
		messageContainer.setBackgroundColor(0xffdbdbdb);
		messageContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams messageContainerLayoutParams = new LinearLayout.LayoutParams(0, 0);
		messageContainerLayoutParams.height = LayoutParams.FILL_PARENT;
		messageContainerLayoutParams.width = LayoutParams.FILL_PARENT;

		messageText = new TextView(this.getContext());
		LinearLayout.LayoutParams messageTextLayoutParams = new LinearLayout.LayoutParams(0, 0);
		messageTextLayoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
		// Height 0 plus weight makes the visible rows share the container height. With the hint
		// hidden the weights sum to 25+25+22 = 72, so this row gets 25/72, about 35%. Showing the
		// hint raises the sum to 94.
		messageTextLayoutParams.height = 0;
		messageTextLayoutParams.weight=25f;
		
		messageText.setText("您手机上的中国移动支付服务有新版本（大小：100KB）可供升级。");
		messageText.setTextSize(16f);
		messageText.setTextColor(0xff323232);	// 消息文本颜色
		messageText.setPadding(ViewUtils.scaleSize(windowManager , dimens[5]),
									  ViewUtils.scaleSize(windowManager , dimens[6]),
									  ViewUtils.scaleSize(windowManager , dimens[7]),
									  ViewUtils.scaleSize(windowManager , 0));
		
		detailText = new TextView(this.getContext());
		LinearLayout.LayoutParams detailTextLayoutParams = new LinearLayout.LayoutParams(0, 0);
		detailTextLayoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
		detailTextLayoutParams.height =0;
		detailTextLayoutParams.weight=25f;

		detailText.setText("升级新版本，更便捷，更安全地使用话费进行快捷支付，是否下载？");
		detailText.setTextSize(16f);
		detailText.setTextColor(0xff323232);	// 消息文本颜色
		detailText.setPadding(ViewUtils.scaleSize(windowManager , 18),
				ViewUtils.scaleSize(windowManager , dimens[8]),
				ViewUtils.scaleSize(windowManager , 18),
				ViewUtils.scaleSize(windowManager , 0));

		remindCheckBox = new CheckBox(this.getContext());
		LinearLayout.LayoutParams remindCheckBoxLayoutParams = new LinearLayout.LayoutParams(0, 0);
		remindCheckBoxLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		
		remindCheckBoxLayoutParams.leftMargin = ViewUtils.scaleSize(windowManager , dimens[9]);
		remindCheckBoxLayoutParams.height = 0;
		remindCheckBoxLayoutParams.weight = 22f;
		remindCheckBox.setTextSize(16f);
		remindCheckBox.setTextColor(0xff015cad);
		remindCheckBox.setText("不再提醒");
		remindCheckBox.setChecked(false);
		remindCheckBox.setPadding(ViewUtils.scaleSize(windowManager , dimens[10]), 0, 0, 0);
		remindCheckBox.setOnCheckedChangeListener(new RemindCheckedChangeListener(this));
		
		upgradeHintText = new TextView(this.getContext());
		LinearLayout.LayoutParams upgradeHintTextLayoutParams = new LinearLayout.LayoutParams(0, 0);
		upgradeHintTextLayoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
		upgradeHintTextLayoutParams.height = 0;
		upgradeHintTextLayoutParams.weight = 22f;
		
		upgradeHintText.setText("您需要升级此版本才能使用支付服务");
		upgradeHintText.setTextSize(16f);
		upgradeHintText.setTextColor(0xff015cad);	// 消息文本颜色
		upgradeHintText.setPadding(ViewUtils.scaleSize(windowManager , 18),
									  ViewUtils.scaleSize(windowManager , dimens[8]),
									  ViewUtils.scaleSize(windowManager , 18),
									  ViewUtils.scaleSize(windowManager , 0));
		// Hidden by default. A GONE child takes no space and its weight is left out of the sum.
		upgradeHintText.setVisibility(View.GONE);
		

		addView(messageArea, messageAreaLayoutParams);
		// Add order is the vertical order: message, detail, checkbox, hint.
		messageContainer.addView(messageText, messageTextLayoutParams);
		messageContainer.addView(detailText, detailTextLayoutParams);
		messageContainer.addView(remindCheckBox, remindCheckBoxLayoutParams);
		messageContainer.addView(upgradeHintText, upgradeHintTextLayoutParams);
		messageArea.addView(messageContainer, messageContainerLayoutParams);
	}
	
	private void setupBottom()
	{
		Log.e(TAG, "setBottom()...start");
		bottomBar = new RelativeLayout(this.getContext());
		bottomBar.setBackgroundColor(Color.WHITE);
		LayoutParams bottomBarLayoutParams = new LayoutParams(0, 0);
		bottomBarLayoutParams.height = ViewUtils.scaleSize(windowManager , dimens[11]);
		bottomBarLayoutParams.width = LayoutParams.FILL_PARENT;
		// 位于消息区域（id 2）下方
		bottomBarLayoutParams.addRule(RelativeLayout.BELOW, 2);

		buttonRow = new LinearLayout(this.getContext());
		buttonRow.setBackgroundColor(0xffc3c3c3);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams buttonRowLayoutParams = new LinearLayout.LayoutParams(0, 0);
		buttonRowLayoutParams.height = LayoutParams.FILL_PARENT;
		buttonRowLayoutParams.width = LayoutParams.FILL_PARENT;

		confirmButton = new TextView(this.getContext());
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setClickable(true);
		// The pressed entry must come first: a pressed button is also enabled, and the first
		// matching state set wins.
		int[][] states = new int[][]{new int[]{android.R.attr.state_pressed},
				new int[]{android.R.attr.state_enabled}};
		int[] colors = new int[]{0xff8a8888, 0xff6e6c6d};
		confirmButton.setBackgroundDrawable(ViewUtils.newStateListDrawable(states, colors));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
		
		LinearLayout.LayoutParams confirmButtonLayoutParams = new LinearLayout.LayoutParams(0, 0);
		confirmButtonLayoutParams.height = LayoutParams.FILL_PARENT;
		// Width 0 with equal weights, so the two buttons split the row width left after the 1px
		// spacer evenly.
		confirmButtonLayoutParams.width = 0;
		confirmButtonLayoutParams.weight = 1f;
		
		confirmButton.setText("立即升级");
		confirmButton.setTextSize(20f);
		confirmButton.setTextColor(Color.WHITE);	// 确定按钮文本颜色

		// One-pixel transparent spacer; the row's 0xffc3c3c3 background shows through as a divider
		// between the buttons.
		View divider = new View(this.getContext());
		divider.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(0, 0);
		dividerLayoutParams.height = LayoutParams.FILL_PARENT;
		dividerLayoutParams.width = 1;
		
		cancelButton = new TextView(this.getContext());
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setClickable(true);
		cancelButton.setBackgroundDrawable(ViewUtils.newStateListDrawable(states, colors));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		
		LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams(0, 0);
		cancelButtonLayoutParams.height = LayoutParams.FILL_PARENT;
		cancelButtonLayoutParams.width = 0;
		cancelButtonLayoutParams.weight = 1f;
		
		cancelButton.setText("取消");
		cancelButton.setTextSize(20f);
		cancelButton.setTextColor(Color.WHITE);	// 取消按钮文字颜色
		
        addView(bottomBar, bottomBarLayoutParams);
        bottomBar.addView(buttonRow, buttonRowLayoutParams);

        buttonRow.addView(confirmButton, confirmButtonLayoutParams);
        buttonRow.addView(divider, dividerLayoutParams);
        buttonRow.addView(cancelButton, cancelButtonLayoutParams);
    }

	public CheckBox getRemindCheckBox() {
		return remindCheckBox;
	}

	public TextView getTitleText() {
		return titleText;
	}

	/**
	 * One callback type serves both buttons, set through setConfirmListener and setCancelListener.
	 */
	public interface UpdateConfirmListener {
		public void onConfirm();
	}
	
	public void setConfirmListener(UpdateConfirmListener l) {
		this.confirmListener = l;
	}

	/**
	 * Copies dimen into dimens, then builds all three sections. Index meanings: 0–2 left/top/right
	 * padding, 3 title height, 4 message height, 5–7 message text padding, 8 top padding of detail
	 * and hint, 9 checkbox left margin, 10 checkbox left padding, 11 bottom bar height. More than
	 * 12 entries throws ArrayIndexOutOfBoundsException. Fewer entries leave the rest unchanged,
	 * which is zero on first use. Each call adds another full set of sections to this layout.
	 */
	public void applyDimens(int[] dimen) {
		for (int i = 0; i < dimen.length; i++) {
			dimens[i] = dimen[i];
		}
		
		ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(0, 0);
		rootLayoutParams.height = LayoutParams.FILL_PARENT;
		rootLayoutParams.width = LayoutParams.FILL_PARENT;
		this.setLayoutParams(rootLayoutParams);
		
		// White with alpha 0: fully transparent.
		this.setBackgroundColor(0x00ffffff);	// 对话窗口区域背景色
		
		this.setPadding(ViewUtils.scaleSize(windowManager, dimens[0]),
				ViewUtils.scaleSize(windowManager, dimens[1]),
				ViewUtils.scaleSize(windowManager, dimens[2]), 0);
		
		// The BELOW rules in setupMessage and setupBottom refer to ids 1 and 2, which are given to
		// the title bar and the message area.
		setupTitleBar();
		setupMessage();
		setupBottom();
	}
	
	public TextView getMessageText() {
		return messageText;
	}

	public void setCancelListener(UpdateConfirmListener l) {
		this.cancelListener = l;
	}

	public TextView getConfirmButton() {
		return confirmButton;
	}
	
	public TextView getUpgradeHintText() {
		return upgradeHintText;
	}

	public boolean isConfirmed() {
		return confirmed;
	}
}
