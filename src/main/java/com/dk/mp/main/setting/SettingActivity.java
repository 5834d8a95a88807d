/*
 * Settings screen where the only click handled is the feedback entry; onCreate registers this
 * activity as that view's listener, and a click opens SettingFeedBackActivity.
 */
package com.dk.mp.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.framework.R;

/**
 * 设置
 */
public class SettingActivity extends MyActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_setting);
		setTitle(R.string.setting);
		findViewById(R.id.feedback).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id, so a click from any other view using this listener does nothing.
		if (v.getId() == R.id.feedback) {
			startActivity(new Intent(this, SettingFeedBackActivity.class));
		}
	}
}
