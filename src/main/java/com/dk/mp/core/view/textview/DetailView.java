/*
 * WebView that shows an HTML string; loadDataWithBaseURL passes the markup unencoded, declares
 * UTF-8, and sets no base or history URL.
 */
package com.dk.mp.core.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示HTML内容
 */
public class DetailView extends WebView {
	public DetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String html) {
		loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
