/*
 * Shows one Gzzd record passed in the intent under "item": header fields come straight from the
 * Parcelable, and the body is fetched from the server by the record's id. getDetail shows a
 * progress dialog and starts the request. The success callback stores the parsed body in
 * gzzdContent and messages mHandler, which hides the dialog and puts only the first HTML table of
 * that body into the DetailView.
 */
package com.dk.mp.apps.gzzd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dk.mp.apps.gzzd.entity.Gzzd;
import com.dk.mp.apps.gzzd.http.GzzdHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.textview.DetailView;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class GzzdDetailActivity extends MyActivity {

	private Context context = this;
	private String gzzdContent;
	private Gzzd item;
	private DetailView content;

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there;
	 * onSuccess must assign gzzdContent before sending the message or the old value would be
	 * shown.
	 */
	Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	hideProgressDialog();
			content.setText(extractTable(gzzdContent));
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_gzzd_detail);
		setTitle("详情");

		// The intent must carry this extra, because every header field below and the detail
		// request read from it.
		item = getIntent().getParcelableExtra("item");

		TextView id_title = (TextView) findViewById(R.id.id_title);
		id_title.setText("标题：" + item.getName());

		TextView id_sub_title = (TextView) findViewById(R.id.id_sub_title);
		id_sub_title.setText("副标题：" + item.getDesc());

		TextView id_type = (TextView) findViewById(R.id.id_type);
		id_type.setText("类型：规章制度");

		TextView id_publish_user = (TextView) findViewById(R.id.id_publish_user);
		id_publish_user.setText("发布人：" + item.getAuthor());

		TextView id_publish_time = (TextView) findViewById(R.id.id_publish_time);
		id_publish_time.setText("发布时间：" + item.getPublishTime());

		TextView id_publish_depart = (TextView) findViewById(R.id.id_publish_depart);
		id_publish_depart.setText("发布部门：" + item.getBm());

		content = (DetailView) findViewById(R.id.content);
		initData();
	}

	private void initData() {
		// Without a network no request is made and no dialog is shown, so the content view stays
		// empty.
		if (DeviceUtil.checkNet(context)) {
			getDetail(item.getId());
		}
	}

	/**
	 * 取出第一个表格的内容，失败时返回原文
	 */
	private String extractTable(String str) {
		try {
			Document doc = Jsoup.parse(str);
			if (doc != null) {
				// get(0) throws when the document has no table; the catch then returns the input
				// unchanged.
				Element table = doc.getElementsByTag("table").get(0);
				// Each call overwrites two fixed-name files through FileUtil, with the raw body
				// and the extracted table.
				FileUtil.saveFile("a.txt", str);
				FileUtil.saveFile("b.txt", table.html());
				str = table.html();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 加载详情
	 */
	private void getDetail(String id) {
		showProgressDialog(context);
		HttpClientUtil.get("apps/office/getGzzdDetail?id=" + id, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				gzzdContent = GzzdHttpUtil.getDetail(responseInfo);
				mHandler.sendEmptyMessage(0);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure only the dialog is closed; the content view keeps whatever it had.
				hideProgressDialog();
			}
		});
	}

}
