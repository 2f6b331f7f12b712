/*
 * Re-requests an address deletion after the server rejects the access token. It runs auto-login on
 * whatever thread starts it, copies the stored token back into the owner's adapter, and calls that
 * adapter's delete again with the same address, but only when a token was actually stored.
 */
package com.lorsano.adapter;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class AccessTokenRetryTask implements Runnable {

    final AddressDeleteResponseCallback owner;

    AccessTokenRetryTask(AddressDeleteResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        // The refreshed token is written to the adapter's shared field, so the repeated delete and
        // any later requests from that adapter use it.
        owner.adapter.accessToken = PreferenceStore.getInstance(owner.adapter.context).getString("accesstoken", "");
        // An empty token means auto-login did not store one, so no second request is sent.
        if (!"".equals(owner.adapter.accessToken)) {
            owner.adapter.deleteAddress(owner.address);
        }
    }
}
