/*
 * Background step of a quantity-up click: it writes quantityUpMessage into the listener's Message
 * and sends that code to ConfirmOrderActivity's handler.
 */
package com.lorsano.activity;

class QuantityUpTask implements Runnable {
    private final QuantityUpClickListener owner;

    QuantityUpTask(QuantityUpClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.message.what = owner.activity.quantityUpMessage;
        owner.activity.handler.sendEmptyMessageAtTime(owner.activity.quantityUpMessage, 100L);
    }
}
