/*
 * Fetches contact data from the server as JSON and maps it onto DepartMent and Person objects.
 * Every public method goes through request, which opens an HttpURLConnection on the address built
 * by HttpClientUtil.getUrl. It sends form fields only when a map is given, and it returns the
 * whole body as a JSONObject, or null on any error. Each public method reads the "data" array; all
 * of them except synchDepartMent also pass the parsed list to ConstactsDBHelper. The calls block,
 * and Android rejects network access on the main thread, so any failure leaves an empty or partly
 * filled list instead of an exception.
 */
package com.dk.mp.apps.contacts.http;

import android.content.Context;

import com.dk.mp.apps.contacts.db.ConstactsDBHelper;
import com.dk.mp.apps.contacts.entity.DepartMent;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConstactsHttpUtil {
	/**
	 * 联系人同步
	 */
	public static List<DepartMent> synchDepartMent(Context context){
		// Start time for the elapsed-parse log written after the loop as b-a.
		long a = System.currentTimeMillis();
		List<DepartMent> list = new ArrayList<>();
		JSONObject obj = request("apps/contacts/synchDepartMent", null);
		if(obj != null){
			try {
				JSONArray objArr = obj.getJSONArray("data");
				Logger.info(obj.toString());
				// Each department entry carries its members in a nested "list" array, so this
				// single request returns the whole department-and-person tree.
				for(int i = 0;i<objArr.length();i++){
					JSONObject parntJSonObj = objArr.getJSONObject(i);
					DepartMent dm = new DepartMent();
					dm.setIdDepart(parntJSonObj.getString("idDepart"));
					dm.setNameDepart(parntJSonObj.getString("nameDepart"));
					dm.setSource(parntJSonObj.getString("source"));
					
					List<Person> persons = new ArrayList<>();
					JSONArray listObjArr = parntJSonObj.getJSONArray("list");
					Logger.info(obj.toString());
					for(int j = 0; j<listObjArr.length();j++){
						JSONObject listJSonObj = listObjArr.getJSONObject(j);
						Person p = new Person();
						p.setIdUser(listJSonObj.getString("idUser"));
						p.setName(listJSonObj.getString("name"));
						p.setPhoto(listJSonObj.getString("photo"));
						// Server keys map onto setters as gzdh to Wtel, yddh to Tel and dh to
						// Dtel. getString throws when a key is absent, which ends both loops in
						// the catch; departments already added stay in the returned list.
						p.setWtel(listJSonObj.getString("gzdh"));
						p.setTel(listJSonObj.getString("yddh"));
						p.setDtel(listJSonObj.getString("dh"));
						p.setEmail(listJSonObj.getString("email"));
						persons.add(p);
					}
					dm.setList(persons);
					list.add(dm);
				}
				long b = System.currentTimeMillis();
				Logger.info(b-a+"   b-a========");
				
				long c = System.currentTimeMillis();
				Logger.info(c-b+"   c-b==========");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Empty when request returned null.
		return list;
	}
	
	/**
	 * 联系人分组
	 */
	public static List<DepartMent> departList(Context context){
		List<DepartMent> list = new ArrayList<>();
		JSONObject obj = request("apps/contacts/departList", null);
		if(obj != null){
			try {
				JSONArray objArr = obj.getJSONArray("data");
				Logger.info(obj.toString());
				for(int i = 0;i<objArr.length();i++){
					JSONObject parntJSonObj = objArr.getJSONObject(i);
					DepartMent dm = new DepartMent();
					dm.setIdDepart(parntJSonObj.getString("idDepart"));
					dm.setNameDepart(parntJSonObj.getString("nameDepart"));
					dm.setSource(parntJSonObj.getString("source"));
					list.add(dm);
				}
				// Saving runs only after every entry has parsed; a JSONException skips the save,
				// but the caller still gets the entries parsed before it.
				ConstactsDBHelper db = new ConstactsDBHelper(context);
				db.saveDepart(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * 分组联系人
	 */
	public static List<Person> userList(Context context,String idDepart){
		List<Person> list = new ArrayList<>();
		// idDepart is appended as-is, so "12" gives apps/contacts/userList?idDepart=12.
		JSONObject obj = request("apps/contacts/userList?idDepart=" + idDepart, null);
		if(obj != null){
			try {
				JSONArray objArr = obj.getJSONArray("data");
				Logger.info(obj.toString());
				for(int i = 0;i<objArr.length();i++){
					JSONObject parntJSonObj = objArr.getJSONObject(i);
					Person p = new Person();
					p.setIdUser(parntJSonObj.getString("idUser"));
					p.setName(parntJSonObj.getString("name"));
					p.setPhoto(parntJSonObj.getString("photo"));
					p.setWtel(parntJSonObj.getString("gzdh"));
					p.setTel(parntJSonObj.getString("yddh"));
					p.setDtel(parntJSonObj.getString("dh"));
					p.setEmail(parntJSonObj.getString("email"));
					list.add(p);
				}
				ConstactsDBHelper db = new ConstactsDBHelper(context);
				// Stored under the department id the list was requested for.
				db.saveUser(idDepart,list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	public static List<Person> query(Context context, String key){
		List<Person> list = new ArrayList<>();
		try {
			Map<String,String> map = new HashMap<>();
			map.put("key", key);
			// Passing a map makes request send the key as a POST form field.
			JSONObject obj = request("apps/contacts/query", map);
			if(obj != null){
				JSONArray objArr = obj.getJSONArray("data");
				Logger.info(obj.toString());
				for(int i = 0;i<objArr.length();i++){
					JSONObject parntJSonObj = objArr.getJSONObject(i);
					Person p = new Person();
					p.setIdUser(parntJSonObj.getString("idUser"));
					p.setName(parntJSonObj.getString("name"));
					p.setPhoto(parntJSonObj.getString("photo"));
					p.setWtel(parntJSonObj.getString("gzdh"));
					p.setTel(parntJSonObj.getString("yddh"));
					p.setDtel(parntJSonObj.getString("dh"));
					p.setEmail(parntJSonObj.getString("email"));
					// Search results carry their own idDepart per person, which is why they are
					// saved through the one-argument saveUser.
					p.setIdDepart(parntJSonObj.getString("idDepart"));
					list.add(p);
				}
				ConstactsDBHelper db = new ConstactsDBHelper(context);
				db.saveUser(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 同步请求服务端（在工作线程调用），params不为null时以表单POST发送
	 * @return 返回内容解析成的JSONObject，出错时为null
	 */
	private static JSONObject request(String url, Map<String, String> params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(HttpClientUtil.getUrl(url)).openConnection();
			if (params != null) {
				// Enabling output switches HttpURLConnection from its default GET to POST.
				conn.setDoOutput(true);
				for (Map.Entry<String, String> e : params.entrySet()) {
					// Only values are URL-encoded and every pair ends with '&', so {"key":"a b"}
					// is sent as key=a+b&.
					conn.getOutputStream().write((e.getKey() + "=" + URLEncoder.encode(e.getValue(), "UTF-8") + "&").getBytes("UTF-8"));
				}
			}
			// The "\A" delimiter makes Scanner return the entire body as one token; an empty body
			// throws NoSuchElementException, which ends in the null return.
			return new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
