/*
 * Lets the user pick a publishing department. It loads the list from apps/office/departList and
 * shows it through NoticeDepartAdapter, with the caller's id preselected. A tap records selectedId
 * and name and marks the row. Confirming returns both to the caller with RESULT_OK.
 */
package com.dk.mp.apps.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.notice.entity.NoticeDepart;
import com.dk.mp.apps.notice.http.NoticeHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 选择部门
 */
public class NoticeDepartActivity extends MyActivity implements AdapterView.OnItemClickListener {

	private Context context = this;
	private ListView listView;
	
	private List<NoticeDepart> list;
	private NoticeDepartAdapter adapter;
	
	private String checkId;
	private String selectedId;
	private String name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_notice_depart);
		setTitle("发布部门");

		// The caller's current department id, possibly the text "null"; it is used only to mark a
		// row in the adapter.
		checkId = getIntent().getStringExtra("id");

		//初始化组件
		initViews();
		
		// Without a network no request is made and the list stays empty.
		if (DeviceUtil.checkNet(context)) {
			showProgressDialog(context);
			departList();
		}
	}
	
	private void initViews() {
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		setRightText("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a tapped row counts. A department preselected through checkId alone leaves
				// selectedId null, so confirming asks for a choice.
				if (selectedId != null && name != null) {
					Intent back = new Intent();
					back.putExtra("id", selectedId);
					back.putExtra("name", name);
					setResult(RESULT_OK, back);
					finish();
				} else {
					showMessage("请选择部门");
				}
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes list directly because the adapter was built from, or later given, this
		// same list.
		selectedId = list.get(position).getId();
		adapter.setCheckId(selectedId);
		name = list.get(position).getName();
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The first reply creates the adapter; later replies swap in the new list and
				// refresh the rows.
				if (adapter == null) {
					adapter = new NoticeDepartAdapter(context, checkId, list);
					listView.setAdapter(adapter);
				} else {
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				hideProgressDialog();
				break;
		}}
	};

	public void departList() {
		HttpClientUtil.get("apps/office/departList", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				list = NoticeHttpUtil.departList(responseInfo);
				handler.sendEmptyMessage(1);
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure list stays unset, so no rows appear and confirming keeps asking for a
				// department.
				hideProgressDialog();
				showMessage("获取失败了");
			}
		});
	}
	
}
