/*
 * WeChat callback activity that takes all its behaviour from the Umeng base class.
 */
package com.lorsano.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
