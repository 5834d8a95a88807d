/*
 * Lists notices in pages of 20, with pull-to-refresh for newer items and load-more for older ones.
 * The field list backs the adapter: network callbacks change it, then send a handler message (1
 * first page shown, 2 nothing more, 3 list changed) that updates the adapter and stops the loading
 * indicators. The first page comes from the server and is stored in the database. Refresh uses the
 * top row's load time to fetch newer notices. Load-more reads older rows from the database by the
 * last row's load time, then asks the server for enough rows to fill 20.
 */
package com.dk.mp.apps.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.dk.mp.apps.notice.db.NoticeDBHelper;
import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.apps.notice.http.NoticeHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.listview.XListView;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 */
public class NoticeListActivity extends MyActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener{
	
	private Context context = this;
	private XListView listView;
	private NoticeAdapter adapter;
	private List<Notice> list = new ArrayList<Notice>();
	private int index = 0;
	/**
	 * Set from the number of rows found by the last load-more; it stays -1 until a load-more
	 * finishes.
	 */
	private int count = -1; //刚下拉加载数量
	/**
	 * Cleared in stopLoad only once count has been set by a load-more.
	 */
	private boolean refresh = false; //是否点击了刷新
	
    private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Logger.info("index:"+index);
				if(adapter != null){
					for(Notice n : list){
						Logger.info(n.getName());
					}
					adapter.notifyDataSetChanged();
				}else{
					adapter = new NoticeAdapter(context, list);
					listView.setAdapter(adapter);
				}
				
				// Fewer than 20 rows means the first page was not full, so the load-more footer is
				// hidden.
				if(list.size()<20){
					listView.hideFooter();
				}
				
				// Showing the first page starts a refresh at once, fetching anything newer than
				// the top row.
				onRefresh();
				break;
			case 2:
				showMessage(R.string.notice_nomore);
				break;
			case 3:
				if(adapter == null){
					adapter = new NoticeAdapter(context, list);
					listView.setAdapter(adapter);
				}else{
					// The adapter is pointed at the current list because getFirstPage can replace
					// the list object.
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				break;
			}
			// Every message ends the progress dialog and both pull indicators.
			stopLoad();
		}
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_notice);
		setTitle(R.string.notice);
		initViews();
		getList();
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		setRightText("发公告",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NoticeAddActivity.class);
				startActivity(intent);
			}
		});
	}
	

	@Override
	public void onRefresh() {
		refresh = true;
		updateNoticeList();
	}

	@Override
	public void onLoadMore() {
		getNoticeList();
	}

	@Override
	public void stopLoad() {
		hideProgressDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		// While count is still -1, refresh stays true after stopping.
		if(refresh && count != -1){
			refresh = false;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Click positions run one ahead of list indices, so position 1 reads list.get(0).
		String idNotice = list.get(position-1).getId();
		// The status change is made on the shared list so the row redraws when onResume notifies
		// the adapter.
		list.get(position - 1).setStatus(0);
		Intent intent = new Intent(context, NoticeDetailActivity.class);
		intent.putExtra("id", idNotice);
		intent.putExtra("title", list.get(position-1).getName());
		intent.putExtra("time", list.get(position-1).getPublishTime());
		startActivity(intent);
	}


	/**
     * 获取公告列表
	 */
	@Override
	public void getList() {
		showProgressDialog(this);
		getFirstPage();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back from the detail screen redraws rows whose status was changed on click.
		if(list!=null){
			if (adapter == null) {
				adapter = new NoticeAdapter(context, list);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
     * 从服务端取第一页数据 把到的信息存到数据库中
	 */
	public void getFirstPage() {
		// Offline, message 1 shows whatever the list already holds, which is empty on first start.
		if (DeviceUtil.checkNet(context)) {
			int size = 20;
			String url = "apps/notice/getList?size=" + size;
			Logger.info("getFirstPageUrl =" + url);
			HttpClientUtil.get(url, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					List<Notice> temp = NoticeHttpUtil.getNoticeList(responseInfo);
					// An empty response keeps the current list and database rows unchanged.
					if (temp.size() > 0) {
					Logger.info("getNoticeList from server:" + temp.size());
					list = new ArrayList<Notice>();
					list.addAll(temp);
					NoticeDBHelper helper = new NoticeDBHelper(context);
					helper.insertNotice(temp);
					}
					handler.sendEmptyMessage(1);
					hideProgressDialog();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					hideProgressDialog();
					showMessage("获取失败了");
				}
			});
		} else {
			handler.sendEmptyMessage(1);
			hideProgressDialog();
		}
	}

	/**
     * 把最顶部的新数据从服务器获取到显示在列表
	 */
	public void updateNoticeList() {
		// The top row's load time is the cursor for newer notices; an empty list (or no network)
		// skips the request and only stops the refresh.
		if (DeviceUtil.checkNet(context)&&list.size()>0) {
			String firstTime = list.get(0).getLoadTime();
			String url = "apps/notice/updateList?firstTime=" + firstTime;
			HttpClientUtil.get(url, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					PageMsg pageMsg = NoticeHttpUtil.updateNoticeList(responseInfo);
					NoticeDBHelper helper = new NoticeDBHelper(context);
					// More than one page of newer notices leaves a gap, so the list and the table
					// are replaced by this page instead of prepended to.
					if (pageMsg.getTotalPages() > 1) {
						list.clear();
						list.addAll(pageMsg.getList());
						helper.delete();
					} else {
						// Inserting from the last item to the first at index 0 keeps server order
						// on top: new [A,B] over old [C] gives A, B, C.
						for (int i = pageMsg.getList().size()-1; i >=0 ; i--) {
							list.add(0, (Notice) pageMsg.getList().get(i));
						}
					}
					helper.insertNotice(pageMsg.getList());
					handler.sendEmptyMessage(3);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					stopLoad();
					showMessage("获取失败了");
				}
			});
		} else {
			stopLoad();
		}
	}

	/**
     * 获取更多数据  加载更多时调用
     * 首先从数据库中取第二页数据
     * 当页数小于20条时从服务器取
	 */
	public void getNoticeList() {
		if (DeviceUtil.checkNet(context)) {
			// The list must hold at least one row here, because the cursor is the last row's load
			// time.
			String lastTime = list.get(list.size() - 1).getLoadTime();
			NoticeDBHelper helper = new NoticeDBHelper(context);
			List<Notice> nots = helper.getNoticeList(context, lastTime);
			Logger.info("getNoticeList from db:" + nots.size());
			list.addAll(nots);
			if (nots.size() < 20 && DeviceUtil.checkNet(context)) {
				if (nots.size() > 0) {
					// The server cursor moves past the rows just taken from the database, so they
					// are not fetched twice.
					lastTime = nots.get(nots.size() - 1).getLoadTime();
					Logger.info("getNoticeList from server:" + lastTime);
				}
				// For example, 7 database rows leave 13 to request, filling the page to 20.
				int size = 20 - nots.size();
				String url = "apps/notice/getList?lastTime=" + lastTime + "&size=" + size;
				HttpClientUtil.get(url, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<Notice> temp = NoticeHttpUtil.getNoticeList(responseInfo);
						Logger.info("getNoticeList from server:" + temp.size());
						list.addAll(temp);
						NoticeDBHelper helper = new NoticeDBHelper(context);
						helper.insertNotice(temp);
						count = temp.size();
						// Message 2, no more notices, is sent only when both the database and the
						// server returned nothing.
						if (temp.size() + nots.size() > 0) {
							handler.sendEmptyMessage(3);
						} else {
							handler.sendEmptyMessage(2);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// 数据库中取到的行已加入list，先显示
						handler.sendEmptyMessage(3);
						showMessage("获取失败了");
					}
				});
			} else {
				// A full page of 20 from the database skips the server request.
				count = nots.size();
				if (nots.size() > 0) {
					handler.sendEmptyMessage(3);
				} else {
					handler.sendEmptyMessage(2);
				}
			}
		} else {
			stopLoad();
		}

	}
	
}
