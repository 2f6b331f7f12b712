/*
 * Reacts to a reply request from the consult adapter. It stores the reply text and the replier's
 * credentials on the fragment, shows the reply popup anchored on allConsultButton, and wires its
 * submit button to ConsultSelectConfirmListener.
 */
package com.lorsano.fragment;

import com.lorsano.adapter.GoodsConsultAdapter;

class ConsultFilterSelectListener implements GoodsConsultAdapter.OnConsultReplyListener {

    final GoodsConsultFragment fragment;

    ConsultFilterSelectListener(GoodsConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReply(String extra, String member_id, String access_token) {
        // extraParam is what ConsultSelectConfirmListener later sends as the reply text.
        fragment.extraParam = extra;
        fragment.replyMemberId = member_id;
        fragment.replyAccessToken = access_token;
        fragment.scrollToBottom();
        fragment.showPopup(fragment.allConsultButton, fragment.createReplyPopup(), 50);
        if (fragment.replySubmitButton != null)
            fragment.replySubmitButton.setOnClickListener(new ConsultSelectConfirmListener(this));
    }
}
