/*
 * Turns server responses about notices into objects. Every reader except save goes through
 * getJsonp, which throws when the code is not 200, and each public method catches all exceptions,
 * so a bad response becomes an empty list, an empty page, null or a message rather than an error
 * for the caller.
 */
package com.dk.mp.apps.notice.http;

import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.apps.notice.entity.NoticeDepart;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析公告的服务端返回：{"jsonp":{"code":200,"data":...,"msg":...}}
 */
public class NoticeHttpUtil {

	/**
	 * 公告列表，不返回null
	 */
	public static List<Notice> getNoticeList(ResponseInfo<String> responseInfo) {
		try {
			// Any failure, including a non-200 code, gives an empty list, so callers cannot tell a
			// failure from having no notices.
			return getNotices(getJsonp(responseInfo).getJSONArray("data"));
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<Notice>();
		}
	}

	/**
	 * 比firstTime新的公告：第一页和总页数
	 */
	public static PageMsg updateNoticeList(ResponseInfo<String> responseInfo) {
		PageMsg<Notice> page = new PageMsg<Notice>();
		try {
			JSONObject data = getJsonp(responseInfo).getJSONObject("data");
			// totalPages is set before the list is parsed, so a bad list leaves a page with
			// totalPages filled but no list.
			page.setTotalPages(data.getLong("totalPages"));
			page.setList(getNotices(data.getJSONArray("list")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;
	}

	/**
	 * 公告详情，取不到时为null
	 */
	public static Notice getDetail(ResponseInfo<String> responseInfo) {
		try {
			JSONObject data = getJsonp(responseInfo).getJSONObject("data");
			Notice notice = getNotice(data);
			notice.setContent(data.getString("content"));
			return notice;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 部门列表，不返回null
	 */
	public static List<NoticeDepart> departList(ResponseInfo<String> responseInfo) {
		List<NoticeDepart> list = new ArrayList<NoticeDepart>();
		try {
			JSONArray array = getJsonp(responseInfo).getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				NoticeDepart depart = new NoticeDepart();
				// A failure part-way returns the departments parsed before it.
				depart.setId(array.getJSONObject(i).getString("id"));
				depart.setName(array.getJSONObject(i).getString("name"));
				list.add(depart);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 发布公告：成功时为"success"，否则为服务端的提示
	 */
	public static String save(ResponseInfo<String> responseInfo) {
		try {
			JSONObject jsonp = HttpClientUtil.getJSONObject(responseInfo).getJSONObject("jsonp");
			// Reads code itself instead of using getJsonp so the server's msg can be handed back
			// to the user on a non-200 code.
			return jsonp.getInt("code") == 200 ? "success" : jsonp.getString("msg");
		} catch (Exception e) {
			e.printStackTrace();
			return "发布失败";
		}
	}

	/**
	 * code为200时返回jsonp，否则抛出异常
	 */
	private static JSONObject getJsonp(ResponseInfo<String> responseInfo) throws Exception {
		JSONObject jsonp = HttpClientUtil.getJSONObject(responseInfo).getJSONObject("jsonp");
		if (jsonp.getInt("code") != 200) {
			throw new Exception(jsonp.optString("msg"));
		}
		return jsonp;
	}

	private static List<Notice> getNotices(JSONArray array) throws Exception {
		List<Notice> list = new ArrayList<Notice>();
		for (int i = 0; i < array.length(); i++) {
			list.add(getNotice(array.getJSONObject(i)));
		}
		return list;
	}

	/**
	 * getString throws when a key is missing, so one incomplete item fails the whole list; status
	 * keeps the default 1 and content is not read here.
	 */
	private static Notice getNotice(JSONObject json) throws Exception {
		Notice notice = new Notice();
		notice.setId(json.getString("id"));
		notice.setName(json.getString("name"));
		notice.setPublishTime(json.getString("publishTime"));
		notice.setLoadTime(json.getString("loadTime"));
		return notice;
	}
}
