/*
 * Answers Rong IM user-info lookups only for the connected user: a null or different id gets null,
 * and that user's id gets the stored name and portrait.
 */
package com.lorsano.util;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class UserInfoProviderImpl implements RongIM.UserInfoProvider {
    final RongConnectCallback outer;

    UserInfoProviderImpl(RongConnectCallback outer) {
        this.outer = outer;
    }

    @Override
    public UserInfo getUserInfo(String s) {
        if (s == null || !s.equals(outer.userId)) {
            return null;
        }
        return new UserInfo(outer.userId, outer.userName, outer.portraitUri == null ? null : Uri.parse(outer.portraitUri));
    }
}
