/*
 * Launches an App from the given activity, chosen by what the record holds: a package name first,
 * through DeviceUtil.openApk; otherwise a URL, in HttpWebActivity; otherwise the local code,
 * through BroadcastUtil.startActivity.
 */
package com.dk.mp.core.app;

import android.app.Activity;
import android.content.Intent;

import com.dk.mp.core.activity.HttpWebActivity;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.HashMap;

public class AppUtil {
	private Activity context;
	
	public AppUtil(Activity context){
		this.context = context;
	}
	
	public void startActivity(String code){
		BroadcastUtil.startActivity(context,code);
	}
	
	public void checkApp(App app){
		try {
			Logger.info(app.getName()+" "+app.getUrl());
			if(StringUtils.isNotEmpty(app.getPackageName())){ 
				DeviceUtil.openApk(context, app.getPackageName(), new HashMap());
			}else{
				if(StringUtils.isNotEmpty(app.getUrl())){
					startUrlActivity(app.getUrl(),app.getName());
				}else{
					startActivity(app.getCode());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动HttpWebActivity
	 */
	public void startUrlActivity(String url,String title){
		// The title and url are passed as extras under the keys "title" and "url".
		Intent intent = new Intent(context, HttpWebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
}
