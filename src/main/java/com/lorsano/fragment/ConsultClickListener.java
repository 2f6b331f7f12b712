/*
 * Handles the ask button on the consult fragment. A user whose "islogin" preference is not set is
 * sent to LoginActivity. Otherwise the stored credentials are loaded, the list is scrolled down,
 * and the ask popup is shown with its submit button wired to ConsultPopupClickListener.
 */
package com.lorsano.fragment;

import android.content.Intent;
import android.view.View;

import com.lorsano.activity.LoginActivity;
import com.lorsano.util.PreferenceStore;

class ConsultClickListener implements View.OnClickListener {

    final GoodsConsultFragment fragment;

    ConsultClickListener(GoodsConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isLogin = PreferenceStore.getInstance(fragment.getActivity()).getBoolean("islogin", false);
        if (!isLogin) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        } else {
            // Credentials are read only when both fields are still null; if either one is set,
            // neither is reloaded. Missing preferences give empty strings.
            if (fragment.memberId == null && fragment.accessToken == null) {
                fragment.memberId = PreferenceStore.getInstance(fragment.getActivity()).getString(
                        "member_id", "");
                fragment.accessToken = PreferenceStore.getInstance(fragment.getActivity()).getString(
                        "accesstoken", "");
            }
            fragment.scrollToBottom();
            fragment.showPopup(fragment.mLv, fragment.createConsultPopup(), 50);
            // The button is checked only after createConsultPopup has run. A null button leaves
            // the popup without a submit handler.
            if (fragment.consultSubmitButton != null)
                fragment.consultSubmitButton.setOnClickListener(new ConsultPopupClickListener(this));
        }
    }

}
