/*
 * Tab screen with a title bar: onCreate wires the back button to finish, and the setters fill the
 * title and an optional right-hand text action. setTabs rebuilds the TabHost so that each tab
 * hosts one activity intent.
 */
package com.dk.mp.core.view.tab;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dk.mp.framework.R;

import java.util.List;

/**
 * 带标题栏的选项卡界面，每个选项卡放一个界面
 */
public class MyTabActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_tab);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * @param showBack 是否显示返回
	 */
	public void setTitle(String title, boolean showBack) {
		((TextView) findViewById(R.id.title)).setText(title);
		// INVISIBLE rather than GONE keeps the back button's layout space.
		findViewById(R.id.back).setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
	}

	public void setRightText(String text, View.OnClickListener listener) {
		TextView right = (TextView) findViewById(R.id.right_txt);
		right.setText(text);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(listener);
	}

	/**
	 * 按名称和界面建立选项卡，替换原有的选项卡和其中的界面
	 */
	public void setTabs(List<String> names, List<Intent> intents) {
		TabHost tabHost = getTabHost();
		tabHost.setCurrentTab(0);
		tabHost.clearAllTabs();
		// 否则同一位置的新选项卡沿用原来的界面（只有extra不同的intent被看作同一个）
		getLocalActivityManager().removeAllActivities();
		for (int i = 0; i < intents.size(); i++) {
			// A missing name gives an empty label, and names beyond the intents are ignored; tab
			// tags are the indexes "0", "1" and so on.
			String name = i < names.size() ? names.get(i) : "";
			tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(name).setContent(intents.get(i)));
		}
	}
}
