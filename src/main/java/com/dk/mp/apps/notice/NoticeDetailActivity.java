/*
 * Shows one notice's full text. onCreate shows the title and time passed in the intent, then
 * getDetail loads the cached notice from the local database and marks it read. It asks the server
 * only when the cached content is empty and the device is online, and it writes the server's
 * result back to the database. Results go through the handler, where message 1 renders the body
 * through setContent and extractTable and reveals the scroll view; the progress dialog is hidden
 * on every message.
 */
package com.dk.mp.apps.notice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dk.mp.apps.notice.db.NoticeDBHelper;
import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.apps.notice.http.NoticeHttpUtil;
import com.dk.mp.apps.notice.manager.NoticeManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.textview.DetailView;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends MyActivity {
	
	private ScrollView scrollView;
	private TextView time, title;
	private DetailView content;
	private Notice notice;
	private String noticeId;
	private Context context = this;

	/**
	 * Message 1 renders the body and shows the scroll view, and 3 hides the view. Message 2
	 * matches no case and only hides the progress dialog.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					setContent();
					scrollView.setVisibility(View.VISIBLE);
					break;
				case 3:
					scrollView.setVisibility(View.GONE);
					break;
			}
			hideProgressDialog();
		};
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_notice_detail);
		setTitle(R.string.notice_detail);
		findView();
		// The same id is the key for the database lookup, the read mark and the server query.
		noticeId = getIntent().getStringExtra("id");
		showProgressDialog(this);
		getDetail(noticeId);
	}

	private void findView() {
		time = (TextView) findViewById(R.id.time);
		title = (TextView) findViewById(R.id.name);
		scrollView = (ScrollView) findViewById(R.id.view);
		content = (DetailView) findViewById(R.id.content);
		// Title and time come from the list row's extras, so they show before the body has loaded.
		title.setText(getIntent().getStringExtra("title"));
		time.setText(getIntent().getStringExtra("time"));
	}

	/**
	 * 获取公告详情
	 * 
	 * @param id
	 */
	public void getDetail(String id) {
		NoticeDBHelper helper = new NoticeDBHelper(context);
		notice = helper.getDetail(context, id);
		// 修改为已读
		NoticeManager.saveRead(NoticeDetailActivity.this, id);
		// A cached notice with non-empty content is shown without any request, even offline.
		if (!StringUtils.isNotEmpty(notice.getContent()) && DeviceUtil.checkNet(context)) {
			HttpClientUtil.get("apps/notice/getDetail?idNotice=" + id, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// The parsed server notice replaces the cached one and is stored so later
					// visits skip the request.
					notice = NoticeHttpUtil.getDetail(responseInfo);
					if (notice != null) {
						NoticeDBHelper helper = new NoticeDBHelper(context);
						helper.updateNotice(notice);
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					// On failure the scroll view's visibility is left unchanged.
					hideProgressDialog();
					showMessage("获取失败了");
				}
			});
		} else {
			if (notice != null) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
		}
	}
	
	private void setContent() {
        // Null or empty content leaves the detail view untouched.
        if(notice!=null&&StringUtils.isNotEmpty(notice.getContent())){
        	content.setText(extractTable(notice.getContent()));
        }
	}
	
	/**
	 * 取出第一个 table 的内容，失败时返回原文
	 */
	private String extractTable(String html) {
		try {
			Document document = Jsoup.parse(html);
			if (document != null) {
				Elements tables = document.getElementsByTag("table");
				// With no table element, get(0) throws, the catch below absorbs it, and the
				// unchanged html is returned.
				Element table = tables.get(0);
				FileUtil.saveFile("a.txt", html);
				Logger.info("==================");
				FileUtil.saveFile("b.txt", table.html());
				html = table.html();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return html;
	}
	
}
