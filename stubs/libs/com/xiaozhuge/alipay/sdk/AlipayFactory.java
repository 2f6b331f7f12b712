/* Stand-in for the xiaozhuge Alipay wrapper (not the real library): makes the payment object. */
package com.xiaozhuge.alipay.sdk;

public class AlipayFactory {
    public AlipayPayment create() {
        return new AlipayPayment();
    }
}
