/*
 * Lists locally stored messages and lets the user delete one through a dialog. Messages are read
 * once from MessageDao in bindListeners. The adapter exists only when at least one message was
 * found; otherwise the empty-state views are shown. Item clicks and long clicks go to listener
 * classes that receive this activity, and initAll shows the delete dialog for selectedMessage.
 */
package com.lorsano.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.MessageAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.MessageBean;
import com.lorsano.cart.MessageDao;

import java.util.List;

public class MessageCenterActivity extends BaseActivity {

	private ListView messageList;

	private TextView emptyText;
	private ImageView emptyIcon;

	List<MessageBean> messages;

	MessageBean selectedMessage;

	MessageAdapter messageAdapter;

	private boolean isDeleting = false;

	Dialog deleteDialog;

	private static final int CODE_READ = 100001;
	/**
	 * The request codes follow one another: 100001, 100002 and 100003.
	 */
	private static final int CODE_DELETE = CODE_READ + 1;
	private static final int CODE_CLEAR_ALL = CODE_READ + 2;

	@Override
	protected void initView() {
		messageList = (ListView) findViewById(R.id.lv_message_center);
		emptyText = (TextView) findViewById(R.id.tv_null);
		emptyIcon = (ImageView) findViewById(R.id.iv_null);
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_message_center);
		setupTitleBar(true, "消息中心", null);
	}

	@Override
	protected void bindListeners() {
		messages = MessageDao.getInstance(appContext).getAllMessages();
		if (messages != null && messages.size() > 0) {
			messageAdapter = new MessageAdapter(appContext);
			messageAdapter.setMessages(messages);
			messageList.setAdapter(messageAdapter);
		} else {
			setEmptyVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void loadData() {
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		messageList
				.setOnItemLongClickListener(new MessageItemLongClickListener(
						this));
	}

	@Override
	protected void onRetry() {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the list on return to this screen; the adapter is null when there were no
		// messages at start.
		if(messageAdapter != null){
			messageAdapter.notifyDataSetChanged();
		}
	}

	void setEmptyVisibility(final int visibility) {
		emptyText.setVisibility(visibility);
		emptyIcon.setVisibility(visibility);

	}

	
	public void initAll() {
		// The dialog is built once and then reused, so only the title is refreshed on each call;
		// selectedMessage must be set before this is called.
		if (deleteDialog == null) {
			final View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_message, null);
			final LinearLayout dialogView = (LinearLayout) view
					.findViewById(R.id.dialog_view);
			final TextView delete = (TextView) view
					.findViewById(R.id.tv_delete);

			delete.setOnClickListener(new MessageDeleteClickListener(this));
			deleteDialog = new Dialog(this, R.style.FullHeightDialog);
			deleteDialog.setCancelable(true);
			// The width is three quarters of the screen width, multiplied first so integer
			// division loses less: 1080 gives 3240 / 4 = 810.
			deleteDialog.setContentView(dialogView, new LinearLayout.LayoutParams(
					GlobalApplication.screenWidth * 3 / 4,
					LinearLayout.LayoutParams.WRAP_CONTENT));

		}
		((TextView) deleteDialog.findViewById(R.id.tv_title)).setText(selectedMessage.getTitle());
		deleteDialog.show();
	}
}
