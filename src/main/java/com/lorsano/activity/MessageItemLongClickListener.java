/*
 * A long press stores the pressed message as selectedMessage and calls initAll on the activity.
 * Returning true consumes the press, so no ordinary item click follows.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final MessageCenterActivity activity;

  MessageItemLongClickListener(MessageCenterActivity messageCenterActivity) {
    activity = messageCenterActivity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    activity.selectedMessage = activity.messages.get(position);
    activity.initAll();
    return true;
  }
}
