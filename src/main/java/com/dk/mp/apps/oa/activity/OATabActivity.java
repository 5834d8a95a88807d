/*
 * Builds one tab per code in the module's tab string, each tab hosting ListActivity. onCreate
 * reads the module from the "oaMoudel" extra, getTabs fills the tabs list from its codes, and init
 * turns that list into names and intents for setTabs. For this reason getTabs must run before
 * init.
 */
package com.dk.mp.apps.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.apps.oa.entity.OATab;
import com.dk.mp.core.view.tab.MyTabActivity;

import java.util.ArrayList;
import java.util.List;

public class OATabActivity extends MyTabActivity {
	private OAMoudel oaMoudel;
	private List<OATab> tabs = new ArrayList<OATab>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 直接获取OAMoudel对象，type为分类类型，title为TopBar标题
		oaMoudel = getIntent().getExtras().getParcelable("oaMoudel");
		getTabs();
		setTitle(oaMoudel.getName(),true);
		// Only the "会场管理" module gets a right-hand "查看" action, which opens HcglDetailActivity.
		if(oaMoudel.getName().equals("会场管理")){
			setRightText("查看", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OATabActivity.this,
							HcglDetailActivity.class);
					startActivity(intent);
				}
			});
		}
		init();
	}

	private void init() {
		List<String> names = new ArrayList<String>();
		List<Intent> intents = new ArrayList<Intent>();

		for (int i = 0; i < tabs.size(); i++) {
			Intent intent = new Intent(this, ListActivity.class);
			OATab oa = tabs.get(i);
			intent.putExtra("title", oa.getName());
			// "process" carries the tab's type and "type" carries the module's code, so each list
			// gets both values.
			intent.putExtra("process", oa.getType());
			intent.putExtra("type", oaMoudel.getType());
			intents.add(intent);
			names.add(oa.getName());
		}
		setTabs(names, intents);
	}

	private void getTabs() {
		// Tabs follow the order of the string, and unknown codes add no tab. For example,
		// "fwgk,db,yb" gives 公开/gk, 待办/db and 已办/yb.
		String[] codes = oaMoudel.getTabs().split(",");
		for (int i = 0; i < codes.length; i++) {
			String tab = codes[i];
			if ("all".equals(tab)) {
				tabs.add(new OATab("全部", "all"));
			} else if ("fwgk".equals(tab)) {
				tabs.add(new OATab("公开", "gk"));
			} else if ("db".equals(tab)) {
				tabs.add(new OATab("待办", "db"));
			}
			else if ("zb".equals(tab)) {
				tabs.add(new OATab("在办", "zb"));
			}
			else if ("bj".equals(tab)) {
				tabs.add(new OATab("办结", "bj"));
			}
			else if ("yb".equals(tab)) {
				tabs.add(new OATab("已办", "yb"));
			}else if ("gk".equals(tab)) {
				tabs.add(new OATab("公开", "tzggOpen"));
			}
		}
	}
}
