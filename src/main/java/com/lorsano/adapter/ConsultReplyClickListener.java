/*
 * Handles a tap on a question's reply button in GoodsConsultAdapter. A user who is not logged in
 * is sent to LoginActivity. Otherwise the stored member id and access token are copied onto the
 * adapter, and the question's comment id is passed with them to the adapter's reply listener.
 */
package com.lorsano.adapter;

import android.content.Intent;
import android.view.View;

import com.lorsano.activity.LoginActivity;
import com.lorsano.bean.GoodsEvaAsk;
import com.lorsano.util.PreferenceStore;

class ConsultReplyClickListener implements View.OnClickListener {
    final GoodsConsultAdapter adapter;
    /**
     * The group index captured when the row was bound; getGroupView installs a fresh listener on
     * every bind, so a recycled row reports the group it now shows.
     */
    final int position;

    ConsultReplyClickListener(GoodsConsultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean isLogin = PreferenceStore.getInstance(adapter.context).getBoolean("islogin", false);

        if (!isLogin) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            // Credentials are read again on every tap and written into the adapter's
            // package-private fields, so they follow the latest stored login.
            adapter.memberId = PreferenceStore.getInstance(adapter.context).getString("member_id", "");
            adapter.accessToken = PreferenceStore.getInstance(adapter.context).getString("accesstoken", "");
            GoodsEvaAsk evaAsk = adapter.groups.get(position);
            adapter.listener.onReply(evaAsk.getComment_id(), adapter.memberId, adapter.accessToken);
        }
    }
}
