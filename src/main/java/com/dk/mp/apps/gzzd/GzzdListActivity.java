/*
 * Shows a paged list of Gzzd records from apps/office/getGzzdList with pull-to-refresh and
 * load-more through XListView. curPage, countPage and mList are shared by both paths. Refresh
 * resets to page 1, replaces mList and takes a new page total, while load-more advances curPage
 * and appends. Both paths message handler, which binds or updates the adapter, toggles the footer
 * by comparing curPage with countPage, or shows the empty view. Tapping a row opens
 * GzzdDetailActivity with that record.
 */
package com.dk.mp.apps.gzzd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.gzzd.entity.Gzzd;
import com.dk.mp.apps.gzzd.entity.GzzdPage;
import com.dk.mp.apps.gzzd.http.GzzdHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.listview.XListView;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class GzzdListActivity extends MyActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/**
	 * Only INIT is ever sent to handler; REFRESH and LOAD double as state codes in changeUI, where
	 * LOAD (2) shows the network-failure view.
	 */
	private static final int INIT = 0;
	private static final int REFRESH = 1;
	private static final int LOAD = 2;
	private Context context = this;
	private XListView mListView;
	private GzzdAdapter mAdapter;
	private List<Gzzd> mList;
	private ImageView nodata_image;
	private TextView nodata_textview;
	private LinearLayout oa_nodata;

	private int curPage = 1;
	/**
	 * Set only from a refresh response; load-more never changes it, so the footer decision uses
	 * the total from the last refresh.
	 */
	private long countPage = 1;

	private GzzdPage mGzzdPage;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// With rows present, the footer hides once the last page is reached: countPage 3 and
			// curPage 3 hides it, curPage 2 shows it.
			if (mList.size() > 0) {
				mListView.setVisibility(View.VISIBLE);
				oa_nodata.setVisibility(View.GONE);
				// The first non-empty result creates the adapter; later ones hand it the current
				// mList and redraw.
				if (mAdapter == null) {
					mAdapter = new GzzdAdapter(context, mList);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.setDatas(mList);
					mAdapter.notifyDataSetChanged();
				}
				if (curPage >= countPage) {
					mListView.hideFooter();// 隐藏正在加载
				} else {
					mListView.showFooter();// 显示正在加载
				}
				mListView.stopRefresh();
				mListView.stopLoadMore();
				hideProgressDialog();
			} else {
				hideProgressDialog();
				mListView.setVisibility(View.GONE);
				oa_nodata.setVisibility(View.VISIBLE);
				// The "no data" image and text are set only when page 1 came back empty; otherwise
				// the empty view keeps its current image and text.
				if (curPage == 1) {
					changeUI(3);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_gzzd_list);
		setTitle("规章制度");
		
		oa_nodata = (LinearLayout) this.findViewById(R.id.oa_nodata);
		mListView = (XListView) findViewById(R.id.listView);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		
		nodata_image = (ImageView) findViewById(R.id.nodata_image);
		nodata_textview = (TextView) findViewById(R.id.nodata_textview);

		// The first page loads through the same path as a pull-to-refresh.
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one less than the row position, so position 1 opens item 0.
		Gzzd item = mAdapter.getItem(position-1);
		Intent intent = new Intent(context, GzzdDetailActivity.class);
		intent.putExtra("item", item);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		showProgressDialog(context);
		if (DeviceUtil.checkNet2(context)) {
			// Back to page 1 so getGzzdList replaces mList and takes a fresh page total.
			curPage = 1;
			getGzzdList();
		} else {
			hideProgressDialog();
			mListView.stopRefresh();
			// State 2 falls into the LOAD case and shows the network-failure image and text.
			changeUI(2);
		}
	}

	@Override
	public void onLoadMore() {
		if (DeviceUtil.checkNet(context)) {
			// curPage advances before the request; onFailure steps it back.
			curPage++;
			getGzzdLoadMore();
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

	/**
	 * 刷新方法
	 */
	private void getGzzdList() {
		HttpClientUtil.get("apps/office/getGzzdList?pageNo=" + curPage, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg page = GzzdHttpUtil.getGzzdList(responseInfo);
				// Replaces the list, and the handler passes the new object to the adapter through
				// setDatas.
				mList = page.getList();
				countPage = page.getTotalPages();
				handler.sendEmptyMessage(INIT);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				mListView.setVisibility(View.GONE);
				oa_nodata.setVisibility(View.VISIBLE);
			}
		});
	}
	
	private void getGzzdLoadMore() {
		HttpClientUtil.get("apps/office/getGzzdList?pageNo=" + curPage, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg page = GzzdHttpUtil.getGzzdList(responseInfo);
				// Appends to the list built by the last refresh and leaves countPage as it was.
				mList.addAll(page.getList());
				handler.sendEmptyMessage(INIT);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				// Undoes the advance made in onLoadMore, so the next load-more asks for the same
				// page again.
				curPage--;
				mListView.stopLoadMore();
				showMessage(R.string.server_failure);
			}
		});
	}

	/**
	 * Switches between the list and the empty view: 1 and any unlisted value show the list, 2
	 * shows the network-failure view, 3 the no-data view and 4 the data-failure view.
	 */
	public void changeUI(int state) {
		switch (state) {
			case REFRESH:
				mListView.setVisibility(View.VISIBLE);
				oa_nodata.setVisibility(View.GONE);
				break;
			case LOAD:
				mListView.setVisibility(View.GONE);
				oa_nodata.setVisibility(View.VISIBLE);
				nodata_image.setBackgroundResource(R.drawable.net_fail);
				nodata_textview.setText(R.string.net_no);
				break;
			case 3:
				mListView.setVisibility(View.GONE);
				oa_nodata.setVisibility(View.VISIBLE);
				nodata_image.setBackgroundResource(R.drawable.nodata);
				nodata_textview.setText(R.string.nodata);
				break;
			case 4:
				mListView.setVisibility(View.GONE);
				oa_nodata.setVisibility(View.VISIBLE);
				nodata_image.setBackgroundResource(R.drawable.data_fail);
				nodata_textview.setText(R.string.data_fail);
				break;
			default:
				mListView.setVisibility(View.VISIBLE);
				oa_nodata.setVisibility(View.GONE);
				break;
		}
	}

}
