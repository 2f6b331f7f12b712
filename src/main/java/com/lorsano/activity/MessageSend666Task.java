package com.lorsano.activity;

class MessageSend666Task implements Runnable {
    private final StartMessageClickListener owner;

    MessageSend666Task(StartMessageClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.message.what = 666;
        // The handler gets a fresh empty message. Uptime 100 ms is already past, so it is
        // delivered at once.
        owner.activity.handler.sendEmptyMessageAtTime(666, 100L);
    }
}
