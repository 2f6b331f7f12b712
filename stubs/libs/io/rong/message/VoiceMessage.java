/* Stand-in for the RongCloud IMLib 2.x SDK (not the real library): a voice message body. */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
    private VoiceMessage() {
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage();
    }
}
