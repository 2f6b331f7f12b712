/* Stand-in for the WeChat Open SDK (not the real library): WeChat's answer; errCode 0 ok, -1 error, -2 cancelled. */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
}
