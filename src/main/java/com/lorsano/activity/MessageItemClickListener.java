/*
 * Opens a tapped message: it becomes selectedMessage, is marked read and saved through MessageDao,
 * and the pushCode in its JSON content picks the screen to open.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.cart.MessageDao;
import com.lorsano.util.JsonUtils;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
  final MessageCenterActivity activity;

  MessageItemClickListener(MessageCenterActivity messageCenterActivity) {
    activity = messageCenterActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes messages directly, so the adapter must show that list in the same
    // order.
    activity.selectedMessage = activity.messages.get(position);
    activity.selectedMessage.setIs_read(1);
    MessageDao.getInstance(activity.appContext).updateMessage(activity.selectedMessage);
    int pushCode = JsonUtils
        .getIntPath(activity.selectedMessage.getContent(), "pushCode");
    Intent intent;
    String website;
    // 100002 opens TextMessageActivity with the content's text, and 100003 opens
    // WebsiteMessageActivity with its website. Any other code only marks the message read.
    switch (pushCode) {
      case 100002:
        String text = JsonUtils.getStringPath(activity.selectedMessage.getContent(), "text");
        intent = new Intent(activity.appContext, TextMessageActivity.class);
        intent.putExtra("title", activity.selectedMessage.getTitle());
        intent.putExtra("text", text);
        activity.startActivity(intent);
        break;
      case 100003:
        website = JsonUtils.getStringPath(activity.selectedMessage.getContent(), "website");
        intent = new Intent(activity.appContext, WebsiteMessageActivity.class);
        intent.putExtra("title", activity.selectedMessage.getTitle());
        intent.putExtra("website", website);
        activity.startActivity(intent);
        break;
      default:
        break;
    }
  }
}
