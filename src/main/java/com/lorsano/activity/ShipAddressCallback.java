/*
 * Handles the shipping address list for the confirm order screen. An address whose is_default is
 * "true" becomes selectedAddress. Its name, phone and address are shown, then ship methods are
 * loaded, and that reply reloads the total. An empty list clears the address and either opens the
 * address chooser after an address change or loads the total directly. An expired token reruns
 * initAll through AddressTokenRetryTask.
 */
package com.lorsano.activity;

import android.content.Intent;

import com.lorsano.bean.ShipAddressBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

/**
 * 收货地址回调
 */
class ShipAddressCallback extends StringResponseCallback {

    final ConfirmOrderActivity activity;

    ShipAddressCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Everything before the first "{" is dropped; a body without "{" shows a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            activity.addressList = JsonUtils.fromJsonListPath(response, ShipAddressBean.class, "data");
            if (activity.addressList != null && activity.addressList.size() > 0) {
                // There is no break, so with several addresses marked default the last one wins.
                // is_default must be non-null, since equals is called on it.
                for (ShipAddressBean addressBean : activity.addressList) {
                    String isDefault = addressBean.getIs_default();
                    if (isDefault.equals("true")) {
                        activity.selectedAddress = addressBean;
                        activity.useCoupon = true;
                    }
                }
                // useCoupon serves here as the found-a-default flag. This method sets it but never
                // resets it, so it can stay true from an earlier reply. With no default and
                // useCoupon still false, nothing is shown and no ship method request is made.
                if (activity.useCoupon) {
                    activity.shippingNameTv.setText("收货人：" + activity.selectedAddress.getShip_name());
                    // Mobile and landline are joined with no separator. A mobile with no tel gives
                    // just the mobile; having both runs them together.
                    String shipPhone = "";
                    if (activity.selectedAddress.getShip_mobile() != null) {
                        shipPhone += activity.selectedAddress.getShip_mobile();
                    }
                    if (activity.selectedAddress.getShip_tel() != null) {
                        shipPhone += activity.selectedAddress.getShip_tel();
                    }
                    activity.shippingPhoneTv.setText(shipPhone);
                    // The regex keeps only the CJK ideographs from U+4E00 to U+9FA5 in ship_area,
                    // dropping digits, letters and separators, before ship_addr is appended.
                    activity.shippingAddressTv.setText("收货地址：" + activity.selectedAddress.getShip_area().replaceAll("[^\\u4e00-\\u9fa5]", "") + activity.selectedAddress.getShip_addr());
                    activity.loadShipMethods();
                }
            } else {
                activity.selectedAddress = null;
                activity.shippingNameTv.setText("亲，找不到您在哪！！！");
                activity.shippingPhoneTv.setText("");
                activity.shippingAddressTv.setText("您暂时没有收货地址，请点击填写收货地址");
                // addressChanged is used up once: the flag is cleared and the chooser opens for
                // this reply only.
                if (activity.addressChanged) {
                    activity.addressChanged = false;
                    Intent intent = new Intent(activity.appContext, AddressChoose.class);
                    intent.putExtra("flag", "AddressManageActivity");
                    activity.startActivity(intent);
                } else {
                    activity.loadCartFee();
                }
            }
        } else {
            String err = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(err)) {
                activity.workerThread = new Thread(new AddressTokenRetryTask(this));
                activity.workerThread.start();
            } else {
                ToastUtil.showNetworkError(activity.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
