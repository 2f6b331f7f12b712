/* Stand-in for the xiaozhuge WeChat Pay wrapper (not the real library): makes the payment object. */
package com.xiaozhuge.wxpay;

public class WxPayFactory {
    public WxPayment create() {
        return new WxPayment();
    }
}
