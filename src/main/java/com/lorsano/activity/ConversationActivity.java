/*
 * Shows the customer service conversation screen by setting its layout and giving it the 客服对话
 * title.
 */
package com.lorsano.activity;

import android.os.Bundle;

import com.lorsano.R;
import com.lorsano.application.BasicActivity;

public class ConversationActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation);
		setupTitleBar(true, "客服对话", null);
	}
}
