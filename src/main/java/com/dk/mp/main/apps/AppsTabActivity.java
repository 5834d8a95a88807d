/*
 * Builds the apps screen as one tab per app category. init loads the categories through
 * AppCatManager on a background thread, stores them in types and signals handler. On the UI
 * thread, handler builds the tab names and AppsListActivity intents and passes both to setTabs.
 * init runs on create and again on each "action.refreshApp" broadcast; the receiver is registered
 * in onCreate and unregistered in onDestroy. The back key opens the exit-app dialog instead of
 * closing the screen.
 */
package com.dk.mp.main.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.app.AppCat;
import com.dk.mp.core.app.AppCatManager;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.tab.MyTabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用
 */
public class AppsTabActivity extends MyTabActivity{


	private List<AppCat> types;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("应用",false);
		init();
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshApp");//接收刷新应用信息
        // Registration follows init, so the first load does not wait on a broadcast.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
	}
	

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals("action.refreshApp"))
            {
            	Logger.info("AppsTabActivity.mRefreshBroadcastReceiver:action.refreshApp");
                // Reloads the categories and rebuilds every tab from the new list.
                init(); //刷新应用页面
            }
        }
    };
	
	/**
	 * 加载分类
	 */
	private void init(){	
		new Thread(new Runnable(){

			@Override
			public void run() {
				types = AppCatManager.getAppCat(AppsTabActivity.this);
				// The handler is created with the activity on the main thread, so handleMessage,
				// which reads types and changes the tabs, runs there.
				handler.sendEmptyMessage(1);
			}
			
		}).start();
	}
	
	private Handler handler = new Handler(){

		@Override  
		public void handleMessage(Message msg) { 

			List<String> tabs = new ArrayList<String>();
			List<Intent> intents = new ArrayList<Intent>();
			
			// One tab per category, in the order returned: its name, and an AppsListActivity intent
			// carrying its category id as the "id" extra.
			for(int i=0; i < types.size(); i++){
				tabs.add(types.get(i).getName());
				Intent intent = new Intent(AppsTabActivity.this, AppsListActivity.class);
				intent.putExtra("id", types.get(i).getId());
				intents.add(intent);
			}
			setTabs(tabs,intents);	
		};	
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回按钮
			AlertDialog dialog = new AlertDialog(this);
			dialog.exitApp();
			// Returning true consumes the key, so the default back action that would finish the
			// activity does not run.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver); //解除广播
	}
	
	
}
