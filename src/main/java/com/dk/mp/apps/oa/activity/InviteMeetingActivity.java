/*
 * Builds a tabbed screen for one OA module, with an InviteListActivity hosted in each tab.
 * onCreate reads the parcelable "oaMoudel". getTabs turns the module's comma-separated tab codes
 * into OATab entries, and init then creates one intent per tab. getTabs must run before init,
 * because init iterates the tabs list.
 */
package com.dk.mp.apps.oa.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.apps.oa.entity.OATab;
import com.dk.mp.core.view.tab.MyTabActivity;

import java.util.ArrayList;
import java.util.List;

public class InviteMeetingActivity extends MyTabActivity {
	private OAMoudel oaMoudel;
    private List<OATab> tabs = new ArrayList<OATab>();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.oaMoudel = this.getIntent().getExtras().getParcelable("oaMoudel");
		getTabs();
		setTitle(oaMoudel.getName(), true);
    	init();
    }
    
    
    private void init(){
    	List<String> tabNames = new ArrayList<String>();
		List<Intent> intents = new ArrayList<Intent>();

		for(int i =0 ; i < tabs.size() ; i++){
			Intent intent = new Intent(this, InviteListActivity.class);
			OATab tab = tabs.get(i);
			intent.putExtra("title", tab.getName());
			// The tab code becomes the list's "process" extra, and InviteListActivity compares
			// that extra to "db".
			intent.putExtra("process", tab.getType());
			intent.putExtra("type", oaMoudel.getType());
			intents.add(intent);
			tabNames.add(tab.getName());
		}
		setTabs(tabNames, intents);
    }
    
    private void getTabs() {
		// Codes keep their order from the string, unknown codes are skipped and repeated codes
		// give repeated tabs; for example "db,xx,bj" yields two tabs.
		String[] codes = this.oaMoudel.getTabs().split(",");
		for (int i = 0; i < codes.length; i++) {
			String tab = codes[i];
			if ("all".equals(tab)) {
				this.tabs.add(new OATab("全部", "all"));
			} else if ("db".equals(tab)) {
				this.tabs.add(new OATab("待办", "db"));
			} else if ("zb".equals(tab)) {
				this.tabs.add(new OATab("在办", "zb"));
			} else if ("bj".equals(tab)) {
				this.tabs.add(new OATab("办结", "bj"));
			} else if ("yb".equals(tab)) {
				this.tabs.add(new OATab("已办", "yb"));
			}
		}
	}
}
