/*
 * Background step of a quantity-down click: it writes quantityDownMessage into the listener's
 * Message and sends that code to ConfirmOrderActivity's handler.
 */
package com.lorsano.activity;

class QuantityDownTask implements Runnable {
    private final QuantityDownClickListener owner;

    QuantityDownTask(QuantityDownClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.message.what = owner.activity.quantityDownMessage;
        owner.activity.handler.sendEmptyMessageAtTime(owner.activity.quantityDownMessage, 100L);
    }
}
