/*
 * Shows a web page inside the app, with the MyActivity title bar set from the intent's title
 * extra.
 */
package com.dk.mp.core.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dk.mp.framework.R;

/**
 * 在应用内打开网页，extra：title标题、url地址
 */
public class HttpWebActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_webview);
		setTitle(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.webview);
		// JavaScript is enabled, and setting a plain WebViewClient keeps link navigation inside
		// this WebView instead of handing it to a browser.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
