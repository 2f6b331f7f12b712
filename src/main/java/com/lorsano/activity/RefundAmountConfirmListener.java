/*
 * Checks the refund amount typed in the money dialog against the order amount; when it does not
 * exceed that limit, the amount is stored, shown formatted and the dialog is closed.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorsano.util.CommonUtil;
import com.lorsano.util.ToastUtil;

class RefundAmountConfirmListener implements View.OnClickListener {

    final RefundsActivity activity;
    final EditText editAmount;

    RefundAmountConfirmListener(RefundsActivity activity, EditText editAmount) {
        this.activity = activity;
        this.editAmount = editAmount;
    }

    @Override
    public void onClick(View v) {
        try {
            // Both sides are parsed as doubles; an empty or non-numeric value on either side
            // throws NumberFormatException and reaches the prompt toast below. For example, 50
            // against an order amount of 49.9 is rejected.
            if( Double.valueOf(editAmount.getText().toString()) <= Double.valueOf(activity.order.getAmount())){
                activity.money = editAmount.getText().toString();
                activity.moneyText.setText(""+ CommonUtil.formatMoney(Double.valueOf(activity.money)));
                activity.moneyDialog.dismiss();
            }else{
                ToastUtil.showToast(activity.appContext, "退款金额不能超过上限！", Toast.LENGTH_SHORT);
            }
        } catch (NumberFormatException e) {
            ToastUtil.showToast(activity.appContext, "请输入退款金额", Toast.LENGTH_SHORT);
        }
    }

}
