/*
 * Lists the people of one department, whose id and title arrive as the "id" and "name" intent
 * extras. getDbList reads the cached people on a background thread and posts message 0. The
 * handler shows them and calls getList, which asks the server for that department. A non-empty
 * answer replaces the department's cached people, and message 1 then shows the answer. The
 * progress dialog raised in getDbList stays up while the cache is empty, and comes down when the
 * server answers or fails, or when there is no network.
 */
package com.dk.mp.apps.yellowpage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.dk.mp.apps.yellowpage.db.YellowPageDBHelper;
import com.dk.mp.apps.yellowpage.entity.Person;
import com.dk.mp.apps.yellowpage.http.ConstactsHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class YellowPageListActivity extends MyActivity {
	private Context context = this;
	private List<Person> list;
	private ListView listView;
	private String idDepart;
	private String name;
	private PersonAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_mylistview);
		idDepart = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		setTitle(name);
		initViews();
		getDbList();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listView);
		listView.setBackgroundResource(R.color.view_bg);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new PersonAdapter(context, list);
					listView.setAdapter(adapter);
				} else {
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				// getDbList already raised the dialog, so with an empty cache it stays up while
				// getList runs.
				if(list.size() == 0){
					showProgressDialog(context);
				}
				getList();
				break;
			case 1:
				if (adapter == null) {
					adapter = new PersonAdapter(context, list);
					listView.setAdapter(adapter);
				} else {
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				hideProgressDialog();
				break;
			}
			// Runs after every message, except what 0 while the persons are still being fetched.
			if (msg.what != 0 || list.size() > 0) {
				hideProgressDialog();
			}
		}
	};

	private void getDbList() {
		showProgressDialog(context);
		// The database read runs off the main thread; the list reaches the adapter only inside
		// handleMessage.
		new Thread(new Runnable() {
			@Override
			public void run() {
				list = new YellowPageDBHelper(context).getPersonListByDepart(context,idDepart);
				handler.sendEmptyMessage(0);
			}
		}).start();
		
	}

	private void getList() {
		if (DeviceUtil.checkNet(context)) {
			HttpClientUtil.get("apps/yellowpage/getKsList?idDepart=" + idDepart,new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					hideProgressDialog();
					// Unlike the department screen, a failed request here also shows the user a
					// message.
					showMessage(getString(R.string.server_failure));
				}
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					list = ConstactsHttpUtil.getKsList(arg0);
					// An empty answer keeps the department's cached people in the database, though
					// message 1 then shows the empty list.
					if (list.size() > 0) {
						// Only this department's rows are removed before the new list is stored
						// under the same id.
						new YellowPageDBHelper(context).deletePersons(idDepart);
						new YellowPageDBHelper(context).insertDepart(idDepart,list);
					}
					handler.sendEmptyMessage(1);
				}
			});
		} else {
			hideProgressDialog();
		}
		
	}
}
