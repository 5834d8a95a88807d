/*
 * Form screen for publishing a notice. The department is picked through NoticeDepartActivity
 * (request 1): its name goes into fbbm's text and its id into fbbm's tag. Confirming checks the
 * fields and the network, shows progress and posts to apps/office/saveNotice. The callback stores
 * the reply in result and sends message 1 to handler, which reports the outcome and hides the
 * progress dialog.
 */
package com.dk.mp.apps.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.notice.http.NoticeHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布公告
 */
public class NoticeAddActivity extends MyActivity {

	private EditText bt;
	private EditText fbt;
	private EditText nr;
	private TextView fbbm;
	private ImageView add;

	/**
	 * Written by the network callback and read by handler, so it must be set before message 1 is
	 * sent.
	 */
	private String result;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_notice_add);
		setTitle("发布公告");
		
		//初始化组件
		findView();
	}
	
	private void findView() {
		bt = (EditText) findViewById(R.id.bt);
		fbt = (EditText) findViewById(R.id.fbt);
		nr = (EditText) findViewById(R.id.nr);
		fbbm = (TextView) findViewById(R.id.fbbm);
		add = (ImageView) findViewById(R.id.add);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NoticeAddActivity.this,NoticeDepartActivity.class);
				// Passes the current department id so the picker can mark it; before any choice
				// the tag is null, and "" + null sends the text "null".
				intent.putExtra("id", "" + fbbm.getTag());
				startActivityForResult(intent, 1);
			}
		});
		setRightText("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fields are checked in order and only the first empty one is reported. The
				// department is checked by its text while its tag is sent; both are set together
				// in onActivityResult.
				if (bt.getText().length() == 0) {
					showMessage("请填写标题");
				} else if (fbt.getText().length() == 0) {
					showMessage("请填写副标题");
				} else if (nr.getText().length() == 0) {
					showMessage("请填写内容");
				} else if (fbbm.getText().length() == 0) {
					showMessage("请选择部门");
				} else if (DeviceUtil.checkNet(NoticeAddActivity.this)) {
					showProgressDialog(NoticeAddActivity.this);
					
					String fbr = "";
					CoreSharedPreferencesHelper sharedPreferencesHelper = new CoreSharedPreferencesHelper(NoticeAddActivity.this);
					User user = sharedPreferencesHelper.getUser();
					// With no stored user, publicUser is sent as "".
					if (user != null) {
						fbr = user.getUserId();
					}
					save(bt.getText().toString(), fbt.getText().toString(), nr.getText().toString(), fbbm.getTag().toString(), fbr);
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// A cancelled picker leaves the previous department unchanged.
			if (resultCode == RESULT_OK) {
				fbbm.setText(data.getStringExtra("name"));
				fbbm.setTag(data.getStringExtra("id"));
			}
			break;
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// "success" closes the screen. Any other returned text is shown to the user as is; none shows 发布失败.
				if ("success".equals(result)) {
					showMessage("发布成功");
					finish();
				} else if (result == null || result.isEmpty()) {
					showMessage("发布失败");
				} else {
					showMessage(result);
				}
				break;
			}
			// Runs for every message, so the progress dialog is closed whatever the result.
			hideProgressDialog();
		}
	};
	
	/**
	 * Parameter values map to the server keys title, titleSec, publicContent, bm and publicUser.
	 */
	public void save(final String bt, final String fbt, final String nr, String bm, String fbr) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("title", bt);
		map.put("titleSec", fbt);
		map.put("publicContent", nr);
		map.put("bm", bm);
		map.put("publicUser", fbr);
		// Success goes through handler, which reads result; failure hides the dialog and reports
		// the error directly.
		HttpClientUtil.post("apps/office/saveNotice", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				result = NoticeHttpUtil.save(responseInfo);
				handler.sendEmptyMessage(1);
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				showMessage("提交失败");
			}
		});
	}
	
}
