/*
 * Confirms deletion of selectedMessage. It closes the dialog and removes the message from the
 * MessageDao store and from the in-memory list. It then refreshes the adapter and shows the empty
 * view once no messages remain.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.cart.MessageDao;

class MessageDeleteClickListener implements View.OnClickListener {
  final MessageCenterActivity activity;

  MessageDeleteClickListener(MessageCenterActivity messageCenterActivity) {
    activity = messageCenterActivity;
  }

  @Override
  public void onClick(View v) {
    activity.deleteDialog.dismiss();
    MessageDao.getInstance(activity.appContext).deleteMessage(activity.selectedMessage);
    activity.messages.remove(activity.selectedMessage);
    activity.messageAdapter.notifyDataSetChanged();
    if (activity.messageAdapter.getCount() == 0) {
      activity.setEmptyVisibility(View.VISIBLE);
    }
  }
}
