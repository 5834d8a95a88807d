/*
 * Base screen that wraps every layout under a common title bar with a back button, a title and an
 * optional right-hand text action. setContentView must run before the right-text helpers, since
 * they look up views it creates. Toasts and the progress dialog are run on the main thread, so
 * background code can call them directly. At most one progress dialog is held at a time.
 */
package com.dk.mp.core.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;

/**
 * 所有界面的父类：标题栏（返回、标题、右侧文字）、提示和进度框
 */
public class MyActivity extends Activity {
	/**
	 * Bound to the main looper, so posts made from any thread run on the UI thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Read and written only inside runnables posted to uiHandler, so every access happens on the
	 * main thread.
	 */
	private ProgressDialog progressDialog;

	/**
	 * 在界面内容上方加上标题栏，选项卡中的界面不显示
	 */
	@Override
	public void setContentView(int layoutResID) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.core_title_back, root, true);
		View content = inflater.inflate(layoutResID, root, false);
		// Height 0 with weight 1 lets the content take whatever space the title bar leaves.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(root);
		// getParent() is non-null for an activity embedded in another, such as a screen inside a
		// tab host.
		if (getParent() != null) { // 选项卡中的界面用选项卡界面的标题栏
			findViewById(R.id.layout_title_bar).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.title)).setText(getTitle());
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	/**
	 * Keeps the title bar in step when setTitle is called after setContentView. Before that the
	 * lookup returns null and only the window title changes.
	 */
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		TextView titleView = (TextView) findViewById(R.id.title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * 标题栏的返回
	 */
	public void back() {
		// Subclasses can override back to change what the title bar's back button does. By default
		// the screen closes.
		finish();
	}

	public void setRightText(String text) {
		// Throws if called before setContentView, because right_txt does not exist yet.
		TextView right = (TextView) findViewById(R.id.right_txt);
		right.setText(text);
		right.setVisibility(View.VISIBLE);
	}

	public void setRightText(String text, View.OnClickListener listener) {
		setRightText(text);
		findViewById(R.id.right_txt).setOnClickListener(listener);
	}

	public void showMessage(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MyActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showMessage(int resId) {
		showMessage(getString(resId));
	}

	public void showProgressDialog(Context context) {
		showProgressDialog(context, getString(R.string.loading));
	}

	/**
	 * 显示进度框，可在任何线程调用
	 */
	public void showProgressDialog(final Context context, final String msg) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// A dialog still showing is dismissed first, so repeated calls replace it instead
				// of stacking dialogs.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A ProgressDialog needs a window context, so the given context should be a
				// showing activity.
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(msg);
				progressDialog.show();
			}
		});
	}

	/**
	 * 关闭进度框，可在任何线程调用
	 */
	public void hideProgressDialog() {
		// Posted to the same handler as the show, so a show followed by a hide from any thread
		// runs in that order.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null) {
					// Nulling the field makes a second hide do nothing.
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}

	/**
	 * @return 服务端相对地址的完整地址
	 */
	public String getUrl(Context context, String url) {
		// Delegates to HttpClientUtil.getUrl to turn a relative server path into a full address.
		return HttpClientUtil.getUrl(url);
	}
}
