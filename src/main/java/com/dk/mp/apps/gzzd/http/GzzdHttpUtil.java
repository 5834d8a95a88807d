/*
 * Turns the server's JSON replies into local objects. getGzzdList reads code, data.totalPages and
 * data.list, and maps each list element through getGzzdByJSONObject, which uses filterString so
 * JSON nulls become "". getDetail returns the data field as text.
 */
package com.dk.mp.apps.gzzd.http;

import com.dk.mp.apps.gzzd.entity.Gzzd;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GzzdHttpUtil {
	/**
	 * 获取列表
	 * @param responseInfo
	 * @return
	 */
	public static PageMsg getGzzdList(ResponseInfo<String> responseInfo) {
		PageMsg page = new PageMsg();
		List<Gzzd> list=new ArrayList<>();
		try {
			JSONObject json=HttpClientUtil.getJSONObject(responseInfo);
			if(json!=null) {
				// With any code other than 200, the page is returned without its list or total
				// pages being set.
				if(json.getInt("code")==200) {
					page.setTotalPages(json.getJSONObject("data").getInt("totalPages"));
					JSONArray array=json.getJSONObject("data").getJSONArray("list");
					for(int i=0;i<array.length();i++) {
						Gzzd gzzd = getGzzdByJSONObject(array.getJSONObject(i));
						if(gzzd!=null) {
							list.add(gzzd);
						}
					}
					page.setList(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;
	}
	
	/**
	 * 获取详情
	 * @param responseInfo
	 * @return
	 */
	public static String getDetail(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json=HttpClientUtil.getJSONObject(responseInfo);
			if(json!=null) {
				Logger.info(json.toString());
				// The data field is returned whatever the code is; "" comes back only when the
				// reply cannot be parsed or data is absent.
				return json.getString("data");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 把JSONObject转换成实体
	 * @param json
	 * @return
	 */
	private static Gzzd getGzzdByJSONObject(JSONObject json) {
		Gzzd gzzd=new Gzzd();
		try {
			gzzd.setId(filterString(json,"id"));
			gzzd.setName(filterString(json,"title"));
			gzzd.setAuthor(filterString(json,"user"));
			gzzd.setPublishTime(filterString(json,"date"));
			gzzd.setContent(filterString(json,"content"));
			gzzd.setDesc(filterString(json,"titleSec"));
			gzzd.setBm(filterString(json,"bm"));
		} catch (Exception e) {
			e.printStackTrace();
			// Any missing key makes the whole item null, and getGzzdList skips it. The timestamp
			// is never set here.
			gzzd=null;
		}
		return gzzd;
	}

	/**
	 * 过滤字段为 null 的字符串
	 * @param jsonObject
	 * @param key
	 * @return
	 * @throws JSONException
	 */
	private static String filterString(JSONObject jsonObject, String key) throws JSONException {
		// get throws when the key is absent, so only a present JSON null is mapped to "".
		return jsonObject.get(key)==JSONObject.NULL ? "" : jsonObject.getString(key);
	}
}
