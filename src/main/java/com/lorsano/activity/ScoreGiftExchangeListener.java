/*
 * Handles the exchange button. When canExchange is set, it opens the QR dialog; otherwise it shows
 * one of two long toasts, chosen by the exchanging flag.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.Toast;

import com.lorsano.util.ToastUtil;

class ScoreGiftExchangeListener implements View.OnClickListener {

    final ScoreGiftDetails details;

    ScoreGiftExchangeListener(ScoreGiftDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        if(details.canExchange){
            details.showQrDialog();
        } else if (details.exchanging) {
            ToastUtil.showToast(details,"今日已经兑换过",Toast.LENGTH_LONG);
        }else {
        ToastUtil.showToast(details,"积分不足,暂时无法兑换",Toast.LENGTH_LONG);
    }}
}
