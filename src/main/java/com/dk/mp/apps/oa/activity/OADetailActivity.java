/*
 * Shows one OA document and lets the user act on it. onCreate reads the document and the request
 * parameters from the intent and, when the network is available, getDetail posts those parameters;
 * showDetail renders the returned html and builds one footer button per operation, and a button's
 * submit posts the same parameters plus the operation code. Subclasses extend showDetail to add
 * more content.
 */
package com.dk.mp.apps.oa.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.Doc;
import com.dk.mp.apps.oa.entity.SeriMap;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.apps.oa.widget.OADetailView;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.Result;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公文详情：显示内容，待办的公文在底部列出可办理的操作
 */
public class OADetailActivity extends MyActivity {
	private OADetailView content;// 流程详情
	private LinearLayout lin_footer;// 流程操作区域
	private LinearLayout footer;
	private Map<String, String> map;// 详情请求参数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_detail);
		Doc doc = getIntent().getExtras().getParcelable("doc");
		// These parameters are reused for both the detail and the submit request.
		map = ((SeriMap) getIntent().getExtras().getSerializable("map")).getMap();
		setTitle(doc.getLx());
		content = (OADetailView) findViewById(R.id.content);
		lin_footer = (LinearLayout) findViewById(R.id.lin_footer);
		footer = (LinearLayout) findViewById(R.id.footer);
		// Without network nothing is requested and the page stays empty.
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			getDetail();
		}
	}

	/**
	 * 加载详情
	 */
	private void getDetail() {
		HttpClientUtil.post("apps/office/detail", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				JSONObject data = HttpUtil.getDetail(responseInfo);
				if (data != null) {
					showDetail(data);
				} else {
					showMessage(R.string.data_fail);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				showMessage(R.string.server_failure);
			}
		});
	}

	/**
	 * 显示内容和操作按钮，没有可办理的操作时隐藏操作区域
	 */
	protected void showDetail(JSONObject data) {
		content.setText(data.optString("html"));
		JSONArray operations = data.optJSONArray("operations");
		if (operations == null || operations.length() == 0) {
			lin_footer.setVisibility(View.GONE);
			return;
		}
		for (int i = 0; i < operations.length(); i++) {
			final JSONObject operation = operations.optJSONObject(i);
			// Dividers go only between buttons: three operations give three buttons and two
			// dividers 1 px wide.
			if (i > 0) {// 分割线
				ImageView line = new ImageView(this);
				line.setBackgroundColor(getResources().getColor(R.color.oa_detail_footer_line));
				footer.addView(line, new LinearLayout.LayoutParams(1, StringUtils.dip2px(this, 15)));
			}
			TextView tx = new TextView(this);
			tx.setText(operation.optString("name"));
			tx.setGravity(Gravity.CENTER);
			tx.setBackgroundResource(R.drawable.more_bg);
			tx.setTextAppearance(this, R.style.oa_detail_footer_textview);
			tx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each listener keeps its own final operation, so every button submits its own
					// code.
					submit(operation.optString("code"));
				}
			});
			// Width 0 with weight 1 gives every button an equal share of the footer width.
			footer.addView(tx, new LinearLayout.LayoutParams(0, StringUtils.dip2px(this, 42), 1));
		}
	}

	/**
	 * 办理：成功后通知列表刷新并关闭
	 */
	private void submit(String operation) {
		if (!DeviceUtil.checkNet(this)) {
			return;
		}
		showProgressDialog(this);
		// Copies map so the operation key is not added to the shared detail parameters.
		Map<String, String> par = new HashMap<String, String>(map);
		par.put("operation", operation);
		HttpClientUtil.post("apps/office/submit", par, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				Result re = HttpUtil.submit(responseInfo);
				// The server's message is shown whether or not the action succeeded.
				showMessage(re.getMsg());
				if (re.isResult()) {
					// Broadcasts ListActivity.ACTION_REFRESH before closing, so a listening list
					// can reload.
					BroadcastUtil.sendBroadcast(OADetailActivity.this, ListActivity.ACTION_REFRESH);
					finish();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				showMessage(R.string.server_failure);
			}
		});
	}
}
