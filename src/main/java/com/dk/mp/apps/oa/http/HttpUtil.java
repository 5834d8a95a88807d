/*
 * Turns office-service responses into entities. Most readers go through getDetail, which unwraps
 * the jsonp object and yields its data only when code is 200. getPage then converts data's list
 * array into typed objects with a shared Gson. submit reads code and msg as a pass/fail result.
 * getDetail turns any exception into null, and submit turns one into a failure message.
 */
package com.dk.mp.apps.oa.http;

import com.dk.mp.apps.oa.entity.Doc;
import com.dk.mp.apps.oa.entity.InviteDetailsEntity;
import com.dk.mp.apps.oa.entity.InviteMeetingEntity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.entity.Result;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析办公接口的返回：{"jsonp":{"code":200,"data":...,"msg":...}}
 */
public class HttpUtil {
	/**
	 * Gson instances are thread-safe, so one shared instance serves every call.
	 */
	private static Gson gson = new Gson();

	/**
	 * 公文列表
	 * @return 一页的Doc和总页数，出错时为空列表
	 */
	public static PageMsg getTodos(ResponseInfo<String> responseInfo) {
		return getPage(responseInfo, Doc.class);
	}

	/**
	 * 邀请会议列表
	 * @return 一页的InviteMeetingEntity和总页数，出错时为空列表
	 */
	public static PageMsg getInvitelDatas(ResponseInfo<String> responseInfo) {
		return getPage(responseInfo, InviteMeetingEntity.class);
	}

	private static <T> PageMsg<T> getPage(ResponseInfo<String> responseInfo, Class<T> clazz) {
		PageMsg<T> page = new PageMsg<T>();
		// Null here covers any exception while reading the response, a missing jsonp or data, or a
		// code other than 200. The page is then returned without totalPages or a list being set.
		JSONObject data = getDetail(responseInfo);
		if (data != null) {
			// optLong gives 0 when totalPages is missing or not a number.
			page.setTotalPages(data.optLong("totalPages"));
			JSONArray array = data.optJSONArray("list");
			List<T> list = new ArrayList<T>();
			// A missing list array gives an empty list instead of an error. Each element is turned
			// back into text and parsed by Gson into clazz, so its keys must match the entity's
			// field names, for example title, hysj and hydd for a meeting.
			for (int i = 0; array != null && i < array.length(); i++) {
				list.add(gson.fromJson(array.optJSONObject(i).toString(), clazz));
			}
			page.setList(list);
		}
		return page;
	}

	/**
	 * 邀请会议详情
	 * @return 出错时为没有内容的详情
	 */
	public static InviteDetailsEntity getInvitelDetails(ResponseInfo<String> responseInfo) {
		JSONObject data = getDetail(responseInfo);
		// On failure a fresh entity is returned: html is null, meetStatus is 0 and param is an
		// empty map.
		return data == null ? new InviteDetailsEntity() : gson.fromJson(data.toString(), InviteDetailsEntity.class);
	}

	/**
	 * 公文详情：html、可办理的操作operations（[{"name","code"}]）等
	 * @return data，出错时为null
	 */
	public static JSONObject getDetail(ResponseInfo<String> responseInfo) {
		try {
			JSONObject jsonp = HttpClientUtil.getJSONObject(responseInfo).getJSONObject("jsonp");
			// For example, {"jsonp":{"code":500}} gives null without touching data. When code is
			// 200 but data is absent or not an object, getJSONObject throws and the catch below
			// also returns null.
			return jsonp.getInt("code") == 200 ? jsonp.getJSONObject("data") : null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 办理、回复的提交结果
	 */
	public static Result submit(ResponseInfo<String> responseInfo) {
		Result result = new Result();
		try {
			JSONObject jsonp = HttpClientUtil.getJSONObject(responseInfo).getJSONObject("jsonp");
			// Any code other than 200 marks the result unsuccessful but still passes the server's
			// msg through to the caller.
			result.setResult(jsonp.getInt("code") == 200);
			result.setMsg(jsonp.getString("msg"));
		} catch (Exception e) {
			// Covers any failure to read the body, jsonp, code or msg.
			result.setMsg("提交失败");
		}
		return result;
	}
}
