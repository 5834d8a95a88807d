/*
 * Builds two confirm dialogs on the given context. One is an exit prompt that finishes the
 * activity. The other is a generic title-and-message prompt that runs a callback on OK. In both,
 * Cancel only closes the dialog.
 */
package com.dk.mp.core.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dk.mp.framework.R;

/**
 * 确认框
 */
public class AlertDialog {
	private Context context;

	public AlertDialog(Context context) {
		// exitApp casts this context to Activity, so it must be an activity to use that method.
		this.context = context;
	}

	/**
	 * 询问是否退出，确定时关闭界面
	 */
	public void exitApp() {
		new android.app.AlertDialog.Builder(context).setTitle(R.string.dialog_tips).setMessage(R.string.shureExit)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				}).setNegativeButton(R.string.cancle, null).show();
	}

	/**
	 * 显示标题和内容，确定时执行listener
	 */
	public void show(String title, String msg, final View.OnClickListener listener) {
		final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).setTitle(title)
				.setMessage(msg).setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancle, null).show();
		// getButton returns null until the dialog is shown, which is why the OK listener is
		// replaced only after show().
		final View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, and listener must not be null.
				dialog.dismiss();
				listener.onClick(v);
			}
		});
	}
}
