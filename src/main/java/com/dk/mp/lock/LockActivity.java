/*
 * Records a gesture password with LockPatternView. The first long-enough pattern is held in first;
 * a matching second one is saved under KEY_PATTERN through CoreSharedPreferencesHelper, after
 * which the home screen opens and this one closes. A mismatch clears first, so recording starts
 * over.
 */
package com.dk.mp.lock;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.framework.R;

/**
 * 应用锁：action为"set"时设置手势密码，画两次相同的图案后保存并打开首页
 */
public class LockActivity extends MyActivity implements LockPatternView.OnPatternListener {
	/** 保存手势密码的key */
	public static final String KEY_PATTERN = "lock_pattern";
	/**
	 * Patterns are strings of cell digits, so 4 means at least four distinct cells.
	 */
	private static final int MIN_POINTS = 4;
	private Context context = this;
	private TextView hint;
	private String first;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_activity);
		setTitle(R.string.setting_applock);
		hint = (TextView) findViewById(R.id.id_lock_hint);
		hint.setText(R.string.lockpattern_recording_intro_header);
		((LockPatternView) findViewById(R.id.id_lock_view)).setOnPatternListener(this);
	}

	@Override
	public void onPatternDetected(String pattern) {
		// A too-short pattern leaves first untouched, whether or not a first pattern is pending.
		if (pattern.length() < MIN_POINTS) {
			hint.setText(R.string.lockpattern_recording_incorrect_too_short);
		} else if (first == null) {
			first = pattern;
			hint.setText(R.string.lockpattern_need_to_confirm);
		} else if (first.equals(pattern)) {
			new CoreSharedPreferencesHelper(context).setValue(KEY_PATTERN, pattern);
			hint.setText(R.string.lockpattern_pattern_confirmed_header);
			BroadcastUtil.startActivity(context, "home");
			finish();
		} else {
			first = null;
			hint.setText(R.string.lock_error);
		}
	}
}
