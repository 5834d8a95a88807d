/*
 * Searches people by a department or phone keyword and shows the matches, or a no-data panel when
 * nothing matches. The editor's search or enter action calls query. query sends the URI-encoded
 * keyword to the server and parses the answer with the same getKsList used for a department's
 * people. The results therefore reuse PersonAdapter and its dial-on-tap rows. The cancel text just
 * closes the screen.
 */
package com.dk.mp.apps.yellowpage;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.yellowpage.entity.Person;
import com.dk.mp.apps.yellowpage.http.ConstactsHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 搜索
 *
 */
public class YellowPageSearchActivity extends MyActivity {

	private ListView mListView;
	private TextView cancle_search;
	private PersonAdapter mAdapter;
	private List<Person> list;
	private LinearLayout search_nodata;
	private EditText searchKeywords;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_yellowpage_query);
		findView();
		setTitle(R.string.contacts_search);
	}

	private void findView() {
		mListView = (ListView) findViewById(R.id.listView);
		cancle_search = (TextView) findViewById(R.id.cancle_search);
		search_nodata = (LinearLayout) findViewById(R.id.search_nodata);
		searchKeywords = (EditText) findViewById(R.id.search_Keywords);
		searchKeywords.setHint("科室、电话");
		searchKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A query starts only when a KeyEvent comes with the action; actions delivered
				// with a null event are ignored.
				if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (event != null) {
						String keywords = searchKeywords.getText().toString();
						Logger.info(keywords);
						if (StringUtils.isNotEmpty(keywords)) {
							query();
						} else {
							showMessage("请输入科室或电话");
						}
					}
				}
				// Returning false leaves the editor's default handling of the action in place.
				return false;
			}
		});
		cancle_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void query() {
		// Without a network nothing happens: no request, no dialog and no message.
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			// Uri.encode escapes spaces, Chinese text and reserved characters, so the keyword
			// arrives as the single key parameter.
			HttpClientUtil.get("apps/yellowpage/query?key=" + Uri.encode(searchKeywords.getText().toString()),new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					showMessage(getString(R.string.server_failure));
					hideProgressDialog();
				}
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					hideProgressDialog();
					// The parsed list is used without a null check, so getKsList must return a
					// list, possibly empty.
					list = ConstactsHttpUtil.getKsList(arg0);
					// The list and the no-data panel swap visibility, so each search leaves
					// exactly one of them shown.
					if (list.size() == 0) {
						mListView.setVisibility(View.GONE);
						search_nodata.setVisibility(View.VISIBLE);
					} else {
						// A new adapter is set for each search, replacing the previous results.
						mAdapter = new PersonAdapter(YellowPageSearchActivity.this, list);
						mListView.setAdapter(mAdapter);
						mListView.setVisibility(View.VISIBLE);
						search_nodata.setVisibility(View.GONE);
					}
				}
			});
		}
	}
}
