/*
 * Receives WeChat payment results by passing each launching or re-delivered intent to the WeChat
 * API, which calls onResp with the outcome. onResp shows a toast for the result, closes this
 * activity and the purchase-flow screens, then opens the order list.
 */
package com.lorsano.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.lorsano.activity.ConfirmOrderActivity;
import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.activity.MyOrderActivity;
import com.lorsano.activity.PaySelectActivity;
import com.lorsano.application.ActivityStack;
import com.lorsano.application.BasicActivity;
import com.lorsano.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BasicActivity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Storing the new intent keeps getIntent in step with the intent just handled when the
		// activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Codes other than 0, -1 and -2 show no toast but still take the same exit path below.
		switch (resp.errCode) {
		case 0:
			ToastUtil.showToast(appContext, "支付成功", 0);
			break;
		case -1:
			ToastUtil.showToast(appContext, "支付出现错误", 0);
			break;
		case -2:
			ToastUtil.showToast(appContext, "支付已取消", 0);
			break;
		}
		finish();
		// The purchase-flow screens are finished by class before MyOrderActivity opens, whatever
		// the payment outcome.
		ActivityStack.getInstance().finishActivitiesByClass(PaySelectActivity.class);
		ActivityStack.getInstance().finishActivitiesByClass(ConfirmOrderActivity.class);
		ActivityStack.getInstance().finishActivitiesByClass(GoodsDetailsAct.class);
		startActivity(new Intent(appContext, MyOrderActivity.class));
	}
}
