/* Stand-in for the WeChat Open SDK (not the real library): a request from WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
