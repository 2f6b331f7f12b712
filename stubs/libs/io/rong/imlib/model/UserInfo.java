/* Stand-in for the RongCloud IMLib 2.x SDK (not the real library): a chat user. */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    public UserInfo(String id, String name, Uri portraitUri) {
    }
}
