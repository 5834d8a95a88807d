/*
 * Parses the phone-directory responses. Both methods read the data array and map each element by
 * key. They stop at the first bad element and keep whatever came before it, printing the error
 * rather than throwing.
 */
package com.dk.mp.apps.yellowpage.http;

import com.dk.mp.apps.yellowpage.entity.DepartMent;
import com.dk.mp.apps.yellowpage.entity.Person;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析单位电话的服务端返回：{"data":[...]}。出错时返回已解析的部分，不返回null
 */
public class ConstactsHttpUtil {

	/**
	 * 部门列表
	 */
	public static List<DepartMent> getBmList(ResponseInfo<String> responseInfo) {
		List<DepartMent> list = new ArrayList<DepartMent>();
		try {
			// Throws when there is no data array, leaving the list empty. For example, three
			// elements where the second lacks nameDepart give a list of one department.
			JSONArray arr = HttpClientUtil.getJSONObject(responseInfo).getJSONArray("data");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				DepartMent d = new DepartMent();
				d.setIdDepart(obj.getString("idDepart"));
				d.setNameDepart(obj.getString("nameDepart"));
				list.add(d);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 科室电话列表
	 */
	public static List<Person> getKsList(ResponseInfo<String> responseInfo) {
		List<Person> list = new ArrayList<Person>();
		try {
			JSONArray arr = HttpClientUtil.getJSONObject(responseInfo).getJSONArray("data");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				Person p = new Person();
				// name is required and stops parsing if absent, while optString makes tel and dtel
				// fall back to an empty string.
				p.setName(obj.getString("name"));
				p.setTel(obj.optString("tel"));
				p.setDtel(obj.optString("dtel"));
				list.add(p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
