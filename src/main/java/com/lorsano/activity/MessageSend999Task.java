package com.lorsano.activity;

class MessageSend999Task implements Runnable {
    private final PendingMessageClickListener owner;

    MessageSend999Task(PendingMessageClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.message.what = 999;
        // The handler gets a fresh empty message. Uptime 100 ms is already past, so it is
        // delivered at once.
        owner.activity.handler.sendEmptyMessageAtTime(999, 100L);
    }
}
