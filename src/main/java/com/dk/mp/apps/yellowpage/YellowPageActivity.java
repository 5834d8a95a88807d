/*
 * Shows the department directory, first from the local database and then refreshed from the
 * server, and opens a department's people when a row is tapped. getDbList loads the cached
 * departments and posts message 1. The handler shows them, raises the progress dialog when the
 * cache is empty, and starts getList. A server answer posts message 2, which shows the new list.
 * onItemClick reads positions from the same list field the adapter was last given.
 */
package com.dk.mp.apps.yellowpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dk.mp.apps.yellowpage.db.YellowPageDBHelper;
import com.dk.mp.apps.yellowpage.entity.DepartMent;
import com.dk.mp.apps.yellowpage.http.ConstactsHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class YellowPageActivity extends MyActivity implements AdapterView.OnItemClickListener {
	private Context context = this;
	private List<DepartMent> list;
	private ListView listView;
	private DepartAdapter adapter;
	private LinearLayout search_linearlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_yellowpage);
		setTitle("单位电话");
		initViews();
		getDbList();
	}

	private void initViews() {
		search_linearlayout = (LinearLayout) findViewById(R.id.search_linearlayout);
		listView = (ListView) findViewById(R.id.listView);
		listView.setBackgroundResource(R.color.view_bg);
		listView.setOnItemClickListener(this);
		search_linearlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(YellowPageActivity.this, YellowPageSearchActivity.class));
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(context, YellowPageListActivity.class);
		// YellowPageListActivity reads the "id" and "name" extras to load and title the
		// department.
		intent.putExtra("id", list.get(position).getIdDepart());
		intent.putExtra("type", "depart");
		intent.putExtra("name", list.get(position).getNameDepart());
		startActivity(intent);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The dialog is hidden first on every message; case 1 may raise it again when nothing
			// is cached, and it stays up until getList finishes.
			hideProgressDialog();
			switch (msg.what) {
			case 1:
				if (adapter == null) {
					adapter = new DepartAdapter(context, list);
					listView.setAdapter(adapter);
				} else {
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				if(list.size() == 0){
					showProgressDialog(context);
				}
				// The server is asked even when the cache has rows, so the cached data is shown
				// first and then replaced.
				getList();
				break;
			case 2:
				hideProgressDialog();
				if (adapter == null) {
					adapter = new DepartAdapter(context, list);
					listView.setAdapter(adapter);
				} else {
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	private void getList() {
		if (DeviceUtil.checkNet(context)) {
			HttpClientUtil.get("apps/yellowpage/getBmList",new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					hideProgressDialog();
				}
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					// The result of getBmList is used without a null check, so it must return a
					// list, possibly empty.
					list = ConstactsHttpUtil.getBmList(arg0);
					// An empty answer leaves the cached rows in the database, but message 2 still
					// shows that empty list on screen.
					if (list.size() > 0) {
						// The old rows are deleted before the new ones are inserted one by one, so
						// the table then holds only this answer.
						new  YellowPageDBHelper(context).deleteDepart();
						for (int i = 0; i < list.size(); i++) {
							new  YellowPageDBHelper(context).insertDepart(list.get(i));
						}
					}
					handler.sendEmptyMessage(2);
				}
			});
		} else {
			// Without a network no request is made, and the cached list stays on screen.
			hideProgressDialog();
		}
	}

	/**
	 * 获取数据
	 */
	public void getDbList() {
		// This database read runs on the calling thread, which is the main thread when called from
		// onCreate.
		list = new YellowPageDBHelper(context).getDepartMentList(context);
		handler.sendEmptyMessage(1);
	}

}
