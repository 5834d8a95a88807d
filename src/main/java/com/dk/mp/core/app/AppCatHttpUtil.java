/*
 * Two static requests each post an action name with no parameters through HttpClientUtil, parse
 * jsonp.data from the answer into entities and write them through a database helper. Categories go
 * to AppCatDBHelper.insertAppCatList. Apps replace the whole app table through AppDBHelper.reset
 * and then insertAppList. Only after the write is the refresh broadcast sent, so listeners read
 * the stored rows. A failed request runs an empty callback, which leaves the tables unchanged and
 * sends nothing.
 */
package com.dk.mp.core.app;

import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches app categories and apps from the server and stores them in the local tables; each
 * stored answer sends "action.refreshApp".
 */
public class AppCatHttpUtil {
	
	/**
	 * 获取app分类列表
	 */
	public static void getAppCatList(){
		HttpClientUtil.post("getAppCatList", null, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// The list is built even when the body parses to null, so a null body still
					// stores an empty list and still broadcasts.
					List<AppCat> list = new ArrayList<AppCat>();
					JSONObject dataJson = HttpClientUtil.getJSONObject(responseInfo);
					if(null!=dataJson){
						JSONArray array = dataJson.getJSONObject("jsonp").getJSONArray("data");
						for(int i=0;i<array.length();i++){
							JSONObject appjson = array.getJSONObject(i);
							AppCat appCat = new AppCat();
							// The per-item try drops only an entry lacking idAppcat or nameAppcat,
							// because getString throws, and keeps the rest; three entries with the
							// second missing nameAppcat store two.
							try {
								appCat.setId(appjson.getString("idAppcat"));
								appCat.setName(appjson.getString("nameAppcat"));
								list.add(appCat);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					AppCatDBHelper helper = new AppCatDBHelper(MpApplication.instance.getApplicationContext());
					helper.insertAppCatList(list);
					BroadcastUtil.sendBroadcast(MpApplication.instance, "action.refreshApp");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/**
	 * 获取用户的应用列表，替换本地应用表
	 */
	public static void getAppList(){
		HttpClientUtil.post("getAppList", null, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					List<App> list = new ArrayList<App>();
					JSONObject dataJson = HttpClientUtil.getJSONObject(responseInfo);
					if(null!=dataJson){
						// A missing jsonp or data key throws here, before the reset below, so the
						// old app table is kept; a null body skips parsing, and the table is then
						// cleared and left empty.
						JSONArray array = dataJson.getJSONObject("jsonp").getJSONArray("data");
						for(int i=0;i<array.length();i++){
							JSONObject appjson = array.getJSONObject(i);
							App app = new App();
							// All nine keys are required, so one missing key drops that app and
							// keeps the others.
							try {
								app.setId(appjson.getString("idApp"));
								app.setName(appjson.getString("nameApp"));
								app.setIcon(appjson.getString("icon"));
								app.setPackageName(appjson.getString("packageName"));
								app.setUrl(appjson.getString("url"));
								app.setCode(appjson.getString("code"));
								app.setIdCat(appjson.getString("idAppcat"));
								app.setRole(appjson.getString("role"));
								app.setRoleappId(appjson.getString("idRoleapp"));
								list.add(app);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// reset closes the shared handle, so the insert takes a new helper.
					new AppDBHelper(MpApplication.instance.getApplicationContext()).reset();
					new AppDBHelper(MpApplication.instance.getApplicationContext()).insertAppList(list);
					BroadcastUtil.sendBroadcast(MpApplication.instance, "action.refreshApp");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
}
