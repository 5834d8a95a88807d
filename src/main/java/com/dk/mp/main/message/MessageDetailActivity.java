/*
 * Looks up the message whose id came in the "id" extra through MessageDBHelper and fills four text
 * views; if no message is found, the screen closes at once.
 */
package com.dk.mp.main.message;

import android.os.Bundle;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.framework.R;
import com.dk.mp.main.message.db.MessageDBHelper;
import com.dk.mp.main.message.entity.Message;

/**
 * 消息详情：显示消息库中"id"这条消息的标题、发送者、时间和内容
 */
public class MessageDetailActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_message_detail);
		setTitle(R.string.message_detail);
		Message m = new MessageDBHelper(this).getMessage(getIntent().getStringExtra("id"));
		if (m == null) {
			// finish does not end onCreate, so the return is what stops the calls on a null
			// message.
			finish();
			return;
		}
		((TextView) findViewById(R.id.name)).setText(m.getName());
		((TextView) findViewById(R.id.author)).setText(m.getAuthor());
		((TextView) findViewById(R.id.time)).setText(m.getPublishTime());
		((TextView) findViewById(R.id.txt_content)).setText(m.getContent());
	}
}
