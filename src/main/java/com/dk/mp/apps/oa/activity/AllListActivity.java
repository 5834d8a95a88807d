/*
 * Shows a paged list of pending office documents from the "apps/office/list" endpoint. onRefresh
 * resets to page 1 and calls getTodo, which replaces the list; onLoadMore advances the page and
 * calls getTodoLoadMore, which appends to it. Both network callbacks post a message to the
 * handler, which builds or updates the adapter, shows or hides the load-more footer by comparing
 * curPage with countPage, and switches to the empty placeholder when there is nothing to show. An
 * ACTION_REFRESH broadcast, registered in onCreate and unregistered in onDestroy, triggers the
 * same refresh, and tapping a row opens OADetailActivity for that document.
 */
package com.dk.mp.apps.oa.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.adapter.DocListAdapter;
import com.dk.mp.apps.oa.entity.Doc;
import com.dk.mp.apps.oa.entity.SeriMap;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.listview.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部列表界面
 *
 */
public class AllListActivity extends MyActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private Context mContext;
	private XListView mListView;
	private DocListAdapter mAdapter;
	private List<Doc> mList;
	/**
	 * curPage is sent as pageNo and compared against countPage to decide whether more pages exist.
	 */
	private int curPage = 1;//当前页数
	/**
	 * Total page count taken from the last first-page response; it starts at 1, so the footer
	 * stays hidden until a response says otherwise.
	 */
	private long countPage = 1;
	/**
	 * Broadcasting this action makes the list reload from page 1.
	 */
	public static final String ACTION_REFRESH = "com.test.action.refresh";

	// 控制刷新
	private final static int REFRESH = 1;
	/**
	 * Hides the list and shows the oa_nodata placeholder instead.
	 */
	private final static int NODATA = -1;
	private LinearLayout oa_nodata;

	private BroadcastReceiver receiver =
			new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					if (ACTION_REFRESH.equals(intent.getAction())) {
						onRefresh();
					}
				}
			};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_all_list);
		setTitle("最新待办");
		mContext = this;
		mListView = (XListView) findViewById(R.id.listView);
		oa_nodata = (LinearLayout) findViewById(R.id.oa_nodata);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		showProgressDialog(mContext);
		// The progress dialog opened just above is closed by the handler once a result arrives, or
		// by onRefresh itself when offline.
		onRefresh();
		BroadcastUtil.registerReceiver(mContext, receiver, ACTION_REFRESH);
	}

	@Override
	public void onRefresh() {
		if (DeviceUtil.checkNet(mContext)) {
			// Resetting to 1 makes the request fetch the first page and restarts the footer
			// comparison in the handler.
			curPage = 1;
			getTodo();
		} else {
			hideProgressDialog();
			mListView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		if (DeviceUtil.checkNet(mContext)) {
			// The page is advanced before the request, and getTodoLoadMore's failure path steps it
			// back, so a failed page is requested again next time: on page 2, load more asks for
			// 3, and a failure returns curPage to 2.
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
		// Row positions reported by the list are one ahead of the adapter index, so position 1
		// maps to the first Doc.
		Doc doc = mAdapter.getItem(position - 1);
		
		Intent intent = new Intent(mContext,OADetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("doc", doc);
		// The document's parameter map is wrapped in SeriMap so it can travel in the Bundle as a
		// Serializable next to the Parcelable doc.
		SeriMap serMap = new SeriMap();
		serMap.setMap(doc.getParam());
		bundle.putSerializable("map", serMap);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BroadcastUtil.unregisterReceiver(mContext, receiver);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH:
				mListView.setVisibility(View.VISIBLE);
				oa_nodata.setVisibility(View.GONE);
				// The adapter is created on the first REFRESH only; later refreshes and appends
				// just hand it the current mList.
				if (mAdapter == null) {
					mAdapter = new DocListAdapter(mContext, mList, true);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.setList(mList);
					mAdapter.notifyDataSetChanged();
				}
				// 判断是否已经是最后一页
				if (curPage >= countPage) {
					mListView.hideFooter();
				} else {
					mListView.showFooter();
				}
				mListView.stopRefresh();
				mListView.stopLoadMore();
				hideProgressDialog();
				break;
			case NODATA:
				hideProgressDialog();
				mListView.setVisibility(View.GONE);
				oa_nodata.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	/**加载待办 */
	private void getTodo() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(curPage));
		map.put("type", "OA_ZXDB");
		map.put("process", "db");
		HttpClientUtil.post("apps/office/list", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				PageMsg p = HttpUtil.getTodos(responseInfo);
				// A first-page response replaces mList and countPage; an empty page switches to
				// the placeholder instead of an empty list.
				mList = (List<Doc>) p.getList();
				countPage = p.getTotalPages();
				if (mList.size() > 0) {
					handler.sendEmptyMessage(REFRESH);
				} else {
					handler.sendEmptyMessage(NODATA);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (curPage <= 1) { // 第一次刷新数据
					// The NODATA message also closes the progress dialog opened for the first
					// load.
					handler.sendEmptyMessage(NODATA);
				}
			}
		});
	}

	/**
	 * 加载待办更多
	 */
	private void getTodoLoadMore() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(curPage));
		map.put("type", "OA_ZXDB");
		map.put("process", "db");
		HttpClientUtil.post("apps/office/list", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				PageMsg p = HttpUtil.getTodos(responseInfo);
				// The new page is appended to the mList from the last getTodo, and countPage is
				// not updated here.
				mList.addAll((List<Doc>) p.getList());
				handler.sendEmptyMessage(REFRESH);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Rolls back the page advanced in onLoadMore and stops the footer spinner, since
				// the handler is not called on this path.
				curPage--;
				mListView.stopLoadMore();
				showMessage(R.string.server_failure);
			}
		});
	}

}
