/*
 * Shows a paged, pull-to-refresh list of meeting invitations for one module type and one tab, and
 * opens a detail screen when a row is tapped. onResume shows a progress dialog and calls
 * onRefresh, which resets to page 1 and posts to apps/office/list. onLoadMore bumps curPage and
 * fetches the next page with a GET, appending the results to mList. Both success paths end in
 * setUI, which binds mList to the adapter and shows or hides the load-more footer, or else shows
 * the empty placeholder. The "type" and "process" extras must be present, since process is
 * dereferenced whenever a request is built.
 */
package com.dk.mp.apps.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.adapter.InviteListAdapter;
import com.dk.mp.apps.oa.entity.InviteMeetingEntity;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.listview.XListView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteListActivity extends MyActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private static final int REFRESH = 1;
	private static final int NODATA = -1;
	private Context mContext;
	private List<InviteMeetingEntity> mList;
	private InviteListAdapter mAdapter;// 列表适配器
	private XListView mListView;// 下拉列表
	/**
	 * type is sent unchanged as the "type" parameter, while process only decides meetStatus: "db"
	 * sends false and any other value sends true.
	 */
	private String type, process;
	// 当前页码
	private int curPage = 1;
	// 总页码
	private long countPage = 1;
	public static final String ACTION_REFRESH = "com.test.action.refresh";
	private LinearLayout oa_nodata;
	private ImageView nodata_image;
	private TextView nodata_textview;
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.oa_list);
		type = getIntent().getStringExtra("type");
		process = getIntent().getStringExtra("process");
		mContext = this;
		mListView = (XListView) findViewById(R.id.listView);
		oa_nodata = (LinearLayout) findViewById(R.id.oa_nodata);
		// Enables the pull-up gesture that calls onLoadMore.
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		nodata_image = (ImageView) findViewById(R.id.nodata_image);
		nodata_textview = (TextView) findViewById(R.id.nodata_textview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showProgressDialog(mContext);
		// Runs on every return to the foreground, so coming back from the detail screen reloads
		// page 1 and replaces the whole list.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Without a network no request is made, and the list is swapped for the network-failure
		// image and text.
		if (DeviceUtil.checkNet2(mContext)) {
			// Going back to page 1 keeps setUI's footer check and later load-more requests
			// counting from the start.
			curPage = 1;
			getTodo();
		} else {
			hideProgressDialog();
			mListView.stopRefresh();
			mListView.setVisibility(View.GONE);
			oa_nodata.setVisibility(View.VISIBLE);
			nodata_image.setBackgroundResource(R.drawable.net_fail);
			nodata_textview.setText(R.string.net_no);
		}
	}

	@Override
	public void onLoadMore() {
		if (DeviceUtil.checkNet(mContext)) {
			// The page is incremented before the request; onFailure decrements it again so the
			// same page can be retried.
			curPage++;
			getTodoLoadMore();
		} else {
			mListView.stopLoadMore();
		}
	}

	@Override
	public void stopLoad() {

	}


	@Override
	public void getList() {

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The offset of one skips the list's header row, so the first data row (position 1) maps
		// to adapter item 0.
		final InviteMeetingEntity doc = mAdapter.getItem(position - 1);
		Intent intent = new Intent(mContext, InviteDetailActivity.class);
		// The entity travels as a Gson JSON string, so the detail screen must parse the same
		// shape.
		intent.putExtra("doc", gson.toJson(doc));
		startActivity(intent);
	}


	private void setUI() {
		// mList is set by either success callback before this runs.
		if (mList.size() > 0) {
			mListView.setVisibility(View.VISIBLE);
			oa_nodata.setVisibility(View.GONE);
			// The adapter is created on the first non-empty result and reused after that, so
			// refreshes and extra pages only swap its list.
			if (mAdapter == null) {
				mAdapter = new InviteListAdapter(mContext, mList, false);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.setList(mList);
				mAdapter.notifyDataSetChanged();
			}
			// The footer is hidden once the last page is reached: with countPage 3, page 2 shows
			// it and page 3 hides it.
			if (curPage >= countPage) {
				mListView.hideFooter();
			} else {
				mListView.showFooter();
			}
			mListView.stopRefresh();
			mListView.stopLoadMore();
			hideProgressDialog();
		} else {
			hideProgressDialog();
			mListView.setVisibility(View.GONE);
			oa_nodata.setVisibility(View.VISIBLE);

			nodata_image.setBackgroundResource(R.drawable.nodata);
			nodata_textview.setText(R.string.nodata);
		}
	}

	private void getTodo() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(curPage));
		map.put("type", type);
		// Example: process "db" sends meetStatus "false", while "zb" or "all" sends "true".
		map.put("meetStatus", (process.equals("db") ? "false" : "true"));

		HttpClientUtil.post("apps/office/list", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg page = HttpUtil.getInvitelDatas(responseInfo);
				// A refresh replaces the list with page 1; countPage is only updated on this path.
				mList = page.getList();
				countPage = page.getTotalPages();
				setUI();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				mListView.stopRefresh();
				mListView.setVisibility(View.GONE);
				oa_nodata.setVisibility(View.VISIBLE);
				showMessage(R.string.server_failure);
			}
		});
	}

	private void getTodoLoadMore() {
		// The GET query carries the same three parameters as getTodo, and !process.equals("db")
		// turns into the same "true"/"false" text.
		HttpClientUtil.get("apps/office/list?pageNo=" + String.valueOf(curPage) + "&type=" + type + "&meetStatus=" + (!process.equals("db")), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg page = HttpUtil.getInvitelDatas(responseInfo);
				// Appends the new page to the rows already shown.
				mList.addAll(page.getList());
				setUI();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Undoes onLoadMore's increment so that curPage still names the last page that
				// loaded.
				curPage--;
				mListView.stopLoadMore();
				showMessage(R.string.server_failure);
			}
		});

	}
}
