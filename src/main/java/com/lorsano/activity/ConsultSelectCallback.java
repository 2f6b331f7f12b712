/*
 * Reacts to a reply request from a consult list row. It records goods name, member id and token on
 * the activity and calls delayedRefresh. It then opens the reply popup over the list and, when the
 * popup's submit button exists, wires it to ConsultPopupConfirmListener.
 */
package com.lorsano.activity;

import com.lorsano.adapter.GoodsConsultAdapter;

/**
 * 咨询选择回调
 */
class ConsultSelectCallback implements GoodsConsultAdapter.OnConsultReplyListener {

    final ConsultActivity activity;

    ConsultSelectCallback(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(String goodsName, String memberId, String accessToken) {
        activity.goodsName = goodsName;
        activity.memberId = memberId;
        activity.accessToken = accessToken;
        activity.delayedRefresh();
        activity.showReplyPopup(activity.mlListView, activity.createReplyView(), 50);
        if (activity.replySubmitButton != null) {
            activity.replySubmitButton.setOnClickListener(new ConsultPopupConfirmListener(this));
        }
    }
}
