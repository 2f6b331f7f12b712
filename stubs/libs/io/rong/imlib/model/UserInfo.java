/* Stand-in for the RongCloud IMLib 2.x SDK (not the real library): a chat user. */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String userId;

    public UserInfo(String id, String name, Uri portraitUri) {
        userId = id;
    }

    public String getUserId() {
        return userId;
    }
}
