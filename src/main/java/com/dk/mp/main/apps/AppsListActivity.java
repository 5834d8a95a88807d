/*
 * Shows one category's apps in a grid. onCreate reads the category id from the intent's "id"
 * extra, then init shows a progress dialog and queries the local app database on a background
 * thread. That thread stores the result in apps and in map under the id, then signals handler,
 * which on the UI thread attaches a grid adapter when the list is non-empty and hides the dialog.
 * A tap looks up the app at that position in map and passes it to AppUtil.checkApp.
 */
package com.dk.mp.main.apps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.app.App;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.app.AppUtil;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.util.Logger;
import com.dk.mp.framework.R;
import com.dk.mp.main.apps.adapter.AppGridAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 應用列表
 */
public class AppsListActivity extends MyActivity{

	private Context context = this;
	private GridView gridView;
	private AppGridAdapter adapter;

	private String idType;
	
	private Map<String, List<App>> map = new HashMap<String, List<App>>();
	List<App> apps;
	
	MpApplication myApplication;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_apps);
		
		myApplication = ((MpApplication)getApplication());
		gridView = (GridView)this.findViewById(R.id.appgrid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(onItemClickListener);
		
		idType = getIntent().getStringExtra("id");
		
		init();
		
	}
	
	private void init(){
		// The dialog is shown on the parent activity, the one that embeds this screen, such as the
		// tab host that starts it.
		showProgressDialog(this.getParent());
		new Thread(new Runnable(){

			@Override
			public void run() {
				AppDBHelper appDBHelper = new AppDBHelper(AppsListActivity.this);
				apps = appDBHelper.getAppByCat(idType);
				map.put(idType, apps);
				handler.sendEmptyMessage(1);
			}
			
		}).start();
	}
	
	private Handler handler = new Handler(){

		@Override  
		public void handleMessage(Message msg) { 
			
			// An empty category leaves the grid with no adapter, but the dialog is still hidden.
			if(apps.size()>0){
				adapter = new AppGridAdapter(context, apps);
				gridView.setAdapter(adapter);
			}
			hideProgressDialog();
		};
	};
	
	private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			try {
				Logger.info("idType:"+idType);
				// The position indexes the same list the adapter was built from, so cell 0 maps to
				// the first app in the list. A failed lookup or check is printed and the tap is
				// ignored.
				App app = map.get(idType).get(position);
				AppUtil util = new AppUtil(AppsListActivity.this);
				util.checkApp(app);//判断权限
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	
}
