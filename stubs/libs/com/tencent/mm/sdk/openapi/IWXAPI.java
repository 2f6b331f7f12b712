/* Stand-in for the WeChat Open SDK (not the real library): the app's handle on WeChat. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    /** Calls handler.onResp when the intent carries an answer, see WXAPIFactory. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
