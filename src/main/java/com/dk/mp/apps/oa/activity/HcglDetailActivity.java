/*
 * Shows the meeting-room schedule for one day in a WebView. onCreate reads the stored login,
 * defaults the date to today, and getData builds the "apps/office/hysap" address with the date,
 * user id and current time before loadurl posts it with the password in the request body. Tapping
 * the date bar opens HcglDatePickActivity, and a result code of 1 with a "date" extra reloads the
 * schedule for that day. HttpWebViewClient stores each starting page's address in mUrl, and both
 * the on-screen back button and the hardware back key step back in the WebView only while that
 * address contains "hysapDetail", and finish otherwise.
 */
package com.dk.mp.apps.oa.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.LoginMsg;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.TimeUtils;

import java.util.Date;

/**
 * 会场申请预览
 */
@SuppressLint("SetJavaScriptEnabled")
public class HcglDetailActivity extends MyActivity {

	private WebView mWebView;
	private Context mContext;
	/**
	 * uid and pwd stay empty strings when no login is stored, so the request is still sent with
	 * empty values.
	 */
	private String uid = "";
	private String pwd = "";
	private ImageView fail_icon;
	private TextView fail_txt;
	private RelativeLayout webViewLayout;
	private CoreSharedPreferencesHelper helper;
	private LoginMsg loginMsg;
	private String rq;
	private LinearLayout date_linear;
	/**
	 * Address of the page currently loading; empty until the first page starts, so the back checks
	 * finish the screen until then.
	 */
	private String mUrl="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_hcgl_detail);
		mContext = this;
		helper = new CoreSharedPreferencesHelper(this);
		loginMsg = helper.getLoginMsg();
		if (loginMsg != null) {
			uid = loginMsg.getUid();
			pwd = loginMsg.getPsw();
		}
		rq = TimeUtils.getToday();
		setTitle(rq);
		initView();
		// Offline on entry: hides the WebView area and shows the network-failure icon and text
		// instead of loading.
		if (DeviceUtil.checkNet2(mContext)) {
			getData();
		} else {
			fail_icon = (ImageView) findViewById(R.id.nodata_image);
			fail_txt = (TextView) findViewById(R.id.nodata_textview);
			webViewLayout = (RelativeLayout) findViewById(R.id.webviewlayout);

			webViewLayout.setVisibility(View.GONE);
			fail_icon.setBackgroundResource(R.drawable.net_fail);
			fail_txt.setText(R.string.net_no);
		}
	}

	private void initView() {
		mWebView = (WebView) findViewById(R.id.webview);
		date_linear = (LinearLayout) findViewById(R.id.date_linear);
		date_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, HcglDatePickActivity.class);
				intent.putExtra("rq", rq);
				intent.putExtra("bef", 2);
				intent.putExtra("aft", 2);
				intent.putExtra("isCheckDate", false);
				// Request code 1; onActivityResult switches on the result code, not this request
				// code.
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			}
		});
		
		Button mback = (Button)findViewById(R.id.mback);
		mback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mWebView.canGoBack()&&mUrl.indexOf("hysapDetail")!=-1){
					mWebView.goBack();
				}else{
					finish();
				}
				
			}
		});
	}

	/**
	 * 获取日期
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 carries a new date; any other result keeps the current date and page.
        switch (resultCode) {
            case 1:
                rq = data.getStringExtra("date");
                setTitle(rq);
				getData();
                break;
			default:
				break;
        }
    }

	/**
	 * 支持按物理返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press that steps back in a detail page returns true and is consumed; every other
		// key goes to the superclass, and back also finishes the screen first.
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& mWebView.canGoBack()&&mUrl.indexOf("hysapDetail")!=-1) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**获取会场申请数据 */
	private void getData() {
		showProgressDialog(this);
		// The current time in milliseconds is added as timesp, so each request address differs.
		loadurl(getUrl(mContext, "apps/office/hysap?date=" + rq + "&userId=" + uid + "&timesp="
                + new Date().getTime()));
	}

	/**加载地址 */
	@SuppressLint("JavascriptInterface")
	private void loadurl(final String url) {
		// Network is checked again on every load, including reloads after a date change, and the
		// WebView settings are reapplied each time.
		if (DeviceUtil.checkNet2(mContext)) {
			showProgressDialog(this);
			// 只记录地址部分，不记录参数
			Logger.info("url:" + url.split("\\?")[0]);
			WebSettings webSetting = mWebView.getSettings();
			webSetting.setJavaScriptEnabled(true);
			webSetting.setBuiltInZoomControls(false);
			webSetting.setLightTouchEnabled(true);
			webSetting.setSupportZoom(false);
			mWebView.setHapticFeedbackEnabled(false);
			// Exposes this activity to page scripts under the name "android".
			mWebView.addJavascriptInterface(this, "android");
			mWebView.setVisibility(View.VISIBLE);
			mWebView.requestFocus();
			// 密码放在POST内容中，不进地址
			mWebView.postUrl(url, ("password=" + Uri.encode(pwd)).getBytes());
			mWebView.setWebViewClient(new HttpWebViewClient());
			// Downloads are not handled in the WebView but passed to another app through an
			// ACTION_VIEW intent for the download address.
			mWebView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
						long contentLength) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
			// The dialog is also hidden in onPageFinished and after each link is taken over.
			hideProgressDialog();
		} else {
			// Offline: the progress dialog is hidden after an 800 ms pause on a background thread,
			// and the failure views replace the WebView.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(800);
						hideProgressDialog();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();

			fail_icon = (ImageView) findViewById(R.id.nodata_image);
			fail_txt = (TextView) findViewById(R.id.nodata_textview);
			webViewLayout = (RelativeLayout) findViewById(R.id.webviewlayout);

			webViewLayout.setVisibility(View.GONE);
			fail_icon.setBackgroundResource(R.drawable.net_fail);
			fail_txt.setText(R.string.net_no);
			mWebView.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps link navigation inside the WebView by loading each address itself and returning true.
	 */
	public class HttpWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			hideProgressDialog();
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Every page start updates mUrl, which decides whether back navigates the WebView or
			// closes the screen.
			mUrl = url;
			Logger.info("url########:"+mUrl.split("\\?")[0]);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			hideProgressDialog();
			super.onPageFinished(view, url);

		}
	}

}
