/*
 * Confirm-button handler that checks the dialog's inputs and the fingerprint status, sets the pay
 * type from the dialog, and prepares the pay helper. It then posts the collected order data to the
 * dialog's handler as message 2, for asynchronous submission. Each failed check returns early, so
 * no message is sent. Only a fingerprint status other than 0 or -6 also dismisses the dialog and
 * reports result 400 through the pay listener.
 */
package mm.purchasesdk.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import mm.purchasesdk.core.stat.PayStat;
import mm.purchasesdk.core.utils.LogUtil;
import mm.purchasesdk.core.utils.PayConfig;
import mm.purchasesdk.fingerprint.Fingerprint;

/**
 * 确认支付
 * 
 */
class PurchaseConfirmListener implements View.OnClickListener {

    final PurchaseDialog dialog;

    PurchaseConfirmListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Statistics start, with step 3, before any check, so they are recorded even when a check
        // below returns early.
        PayStat.begin();
        PayStat.step = 3;

        String packageName = dialog.mContext.getApplicationInfo().packageName;
        // The cast assumes the dialog's context is an Activity; it is used for the isFinishing
        // check further down.
        Activity activity = (Activity) dialog.mContext;

        // 验证码
        if (dialog.orderInfo.needInput()) {
            String txt = dialog.checkCodeField.getText().toString();
            // The check code is trimmed in place, so a field holding only spaces counts as empty.
            dialog.checkCodeField.setText(txt.trim());
            if (dialog.checkCodeField != null
                    && dialog.checkCodeField.getText().toString().length() == 0) {
                Toast.makeText(dialog.mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // 密码
        if (dialog.orderInfo.needPassword()) {
            // An empty password blocks the payment only while its field is shown; a hidden field
            // passes.
            if (dialog.passwordField != null && dialog.passwordField.isShown()
                    && dialog.passwordField.getText().toString().length() == 0) {
                Toast.makeText(dialog.mContext, "请输入支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // 指纹数据
        String dyMark = "";
        if (Fingerprint.enabled) {
            dyMark = Fingerprint.getDyMark();
            int err = Fingerprint.getStatus();
            // Status -6 keeps the dialog open, so the user can retry once the fingerprint data is
            // ready.
            if (err == -6) {
                Toast.makeText(dialog.mContext, "指纹正在获取中,请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            } else if (err != 0) {
                dialog.dismiss();
                LogUtil.log("PurchaseDialog", "failed to create fingerprint,error code=" + err);
                dialog.payListener.notifyResult(400, null, dialog.payParams, dialog.mContext, dialog.payHelper);
                return;
            }
        }

        if (activity.isFinishing()) {
            LogUtil.log("PurchaseDialog", "Activity is finished!");
            return;
        }

        // Dialog pay types 0 and 2 both map to config value "1", and type 1 maps to "3"; any other
        // type leaves the config unchanged.
        if(dialog.getPayType()==0){
        	LogUtil.log("PurchaseDialog", "getPayType = 0");
        	PayConfig.setPayType("1");
        }else if(1==dialog.getPayType()){
        	LogUtil.log("PurchaseDialog", "getPayType = 1");
        	PayConfig.setPayType("3");
        }else if(2 == dialog.getPayType()){
        	LogUtil.log("PurchaseDialog", "getPayType = 2");
        	PayConfig.setPayType("1");
        }
        
        dialog.payHelper.prepare(dialog.mContext);

        Bundle data = new Bundle();
        data.putString("dyMark", dyMark);
        data.putString("CheckAnswer", dialog.getCheckAnswer());
        data.putString("CheckId", dialog.orderInfo.getCheckId());
        data.putString("Password", dialog.getPassword());
        data.putString("SessionId", dialog.orderInfo.getSessionId());
        data.putInt("OrderCount", dialog.orderInfo.getOrderCount());
        data.putBoolean("multiSubs", dialog.orderInfo.isMultiSubs());
        data.putBoolean("NeedPasswd", dialog.orderInfo.needPassword());
        data.putBoolean("NeedInput", dialog.orderInfo.needInput());
        // Unlike the submit handler, this bundle also carries the random password.
        data.putString("RandomPwd", dialog.getRandomPassword());

        //异步提交数据
        Message msg = dialog.handler.obtainMessage();
        msg.what = 2;
        msg.obj = dialog.payListener;
        msg.arg1 = 1;
        msg.setData(data);
        msg.sendToTarget();
    } // onClick end
}
