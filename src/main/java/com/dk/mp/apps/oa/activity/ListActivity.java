/*
 * Shows a paged list of OA documents for one type/process pair, with pull-to-refresh, load-more,
 * an optional search entry and a broadcast that triggers a reload. The first page loads once in
 * onCreate. Later reloads come from pull-down or from an ACTION_REFRESH broadcast, whose receiver
 * is registered in onCreate and unregistered in onDestroy. getTodo and getTodoLoadMore both post
 * pageNo, type and process to apps/office/list; the first replaces mList and countPage, and the
 * second appends to mList. setUI and changeUI switch between the list and the no-network, no-data
 * and server-error placeholders.
 */
package com.dk.mp.apps.oa.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ListActivity extends MyActivity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {

	private static final int REFRESH = 1;
	private static final int NODATA = -1;
	private Context mContext;
	private List<Doc> mList;
	private DocListAdapter mAdapter;// 列表适配器
	private XListView mListView;// 下拉列表
	private String type, process;
	// 当前页码
	private int curPage = 1;
	// 总页码
	private long countPage = 1;
	/**
	 * Other screens broadcast this action to make the list reload page 1.
	 */
	public static final String ACTION_REFRESH = "com.test.action.refresh";
	private LinearLayout oa_nodata;
	private LinearLayout search_linearlayout;
	private ImageView nodata_image;
	private TextView nodata_textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.oa_list);
		type = getIntent().getStringExtra("type");
		process = getIntent().getStringExtra("process");
		mContext = this;
		mListView = (XListView) findViewById(R.id.listView);
		oa_nodata = (LinearLayout) findViewById(R.id.oa_nodata);
		search_linearlayout = (LinearLayout) findViewById(R.id.search_linearlayout);
		nodata_image = (ImageView) findViewById(R.id.nodata_image);
		nodata_textview = (TextView) findViewById(R.id.nodata_textview);
		// 去除顶部分割线
		mListView.setHeaderDividersEnabled(false);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);


		showProgressDialog(mContext);
		// The first page is requested only here, not on every resume.
		onRefresh();

		// Pairs with the unregister call in onDestroy.
		BroadcastUtil.registerReceiver(mContext, receiver, ACTION_REFRESH);

		// 仅部分类型和流程显示搜索入口
		if (("OA_FW".equals(type) && "gk".equals(process)) || ("OA_TZGG".equals(type) && "tzggOpen".equals(process)) || ("OA_SW".equals(type) && "yb".equals(process))) {
			// The search entry is shown only for OA_FW/gk, OA_TZGG/tzggOpen and OA_SW/yb.
			// changeUI's data state turns it back on only for OA_FW/gk, while its error states
			// hide it for every combination.
			search_linearlayout.setVisibility(View.VISIBLE);
		} else {
			search_linearlayout.setVisibility(View.GONE);
		}

		search_linearlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, SearchActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("process", process);
				startActivity(intent);
				// Opens search with the slide-down enter and exit animations.
				overridePendingTransition(R.anim.push_down_in,
						R.anim.push_down_out);
			}
		});


	}


	/**
	 * 接受广播
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the refresh action triggers a reload.
			if (ACTION_REFRESH.equals(action)) {
				onRefresh();
			}
		}
	};

	@Override
	public void onRefresh() {
		if (DeviceUtil.checkNet2(mContext)) {
			curPage = 1;
			getTodo();
		} else {
			hideProgressDialog();
			mListView.stopRefresh();
            // Code 2 selects the network-failure placeholder.
            changeUI(2);
		}
	}

	@Override
	public void onLoadMore() {
		if (DeviceUtil.checkNet(mContext)) {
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
		// The offset of one skips the header row, so position 1 is mList index 0.
		final Doc doc = mAdapter.getItem(position - 1);
		Intent intent;
		// OA_FWSY documents get their own detail screen, and every other type uses
		// OADetailActivity.
		if ("OA_FWSY".equals(type)) {
			intent = new Intent(mContext, OAFwsyDetailActivity.class);
		} else {
			intent = new Intent(mContext, OADetailActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable("doc", doc);
		// The document's param map is wrapped in SeriMap so it can go into the Bundle as a
		// Serializable next to the Parcelable doc.
		SeriMap seriMap = new SeriMap();
		seriMap.setMap(doc.getParam());
		bundle.putSerializable("map", seriMap);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 设置UI
	 * 
	 */
	private void setUI() {
		if (mList.size() > 0) {
            changeUI(1);
			if (mAdapter == null) {
				mAdapter = new DocListAdapter(mContext, mList, false);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.setList(mList);
				mAdapter.notifyDataSetChanged();
			}
			// The footer is hidden on the last page: with countPage 3, page 3 hides it and page 2
			// shows it.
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
			// The no-data placeholder appears only when page 1 is empty, so an empty later page
			// leaves the rows already shown.
			if(curPage == 1){
                changeUI(3);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BroadcastUtil.unregisterReceiver(mContext, receiver);
	}

	/**
	 * 网络请求数据
	 * 
	 */
	private void getTodo() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(curPage));
		map.put("type", type);
		map.put("process", process);

		HttpClientUtil.post("apps/office/list", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg page = HttpUtil.getTodos(responseInfo);
				// A refresh replaces the list with page 1; countPage is only updated on this path.
				mList = page.getList();
				countPage = page.getTotalPages();
				setUI();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				// Code 4 shows the server-data-failure placeholder in place of the list.
				changeUI(4);
			}
		});

	}

	/**
	 * 网络请求数据加载更多
	 * 
	 */
	private void getTodoLoadMore() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(curPage));
		map.put("type", type);
		map.put("process", process);

		HttpClientUtil.post("apps/office/list", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg page = HttpUtil.getTodos(responseInfo);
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

    /**
     * 改变页面UI
     *
     * @param par
     *            1有数据，2网络错误，3没数据,4服务异常
     */
    public void changeUI(int par) {
        // Cases 2 to 4 always hide the list and the search entry and differ only in image and
        // text; case 1 and the default show the list.
        switch (par) {
            case 1:// 有数据
                mListView.setVisibility(View.VISIBLE);
                oa_nodata.setVisibility(View.GONE);
                if (("OA_FW".equals(type) && "gk"
                        .equals(process))) {
                    search_linearlayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:// 网络异常
                mListView.setVisibility(View.GONE);
                oa_nodata.setVisibility(View.VISIBLE);
                search_linearlayout.setVisibility(View.GONE);
                nodata_image.setBackgroundResource(R.drawable.net_fail);
                nodata_textview.setText(R.string.net_no);
                break;
            case 3:// 无数据
                mListView.setVisibility(View.GONE);
                oa_nodata.setVisibility(View.VISIBLE);
                search_linearlayout.setVisibility(View.GONE);
                nodata_image.setBackgroundResource(R.drawable.nodata);
                nodata_textview.setText(R.string.nodata);
                break;
            case 4:// 服务器数据异常
                mListView.setVisibility(View.GONE);
                oa_nodata.setVisibility(View.VISIBLE);
                search_linearlayout.setVisibility(View.GONE);
                nodata_image.setBackgroundResource(R.drawable.data_fail);
                nodata_textview.setText(R.string.data_fail);
                break;
            default:
                mListView.setVisibility(View.VISIBLE);
                oa_nodata.setVisibility(View.GONE);
                if (("OA_FW".equals(type) && "gk"
                        .equals(process))) {
                    search_linearlayout.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

}
