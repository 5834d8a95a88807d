/*
 * Turns a weekly-schedule JSON response into a WeeklyEntity and supplies the week and date labels
 * used with it. retrieveData reads the response through HttpClientUtil and hands the JSON to
 * json2Entity. json2Entity builds one DailyEntity per element of the "data" array, calling each
 * setter whose name maps to a JSON key and then deriving the day's header with string2String. The
 * date array retrieveData expects has the layout time2String returns: Monday and Sunday as
 * yyyy-MM-dd, plus the display range. Failures along the parsing path are printed and turned into
 * a null result rather than thrown.
 */
package com.dk.mp.apps.weekly.manager;

import com.dk.mp.apps.weekly.entity.WeeklyEntity;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeeklyManager {
	/**
	 * 解析数据
	 * @param responseInfo 原始数据
	 * @param date 时间数据{启动时间（yyyy-MM-dd），结束时间（yyyy-MM-dd），显示时间（yyyy年MM月dd日 - yyyy年MM月dd日）}
	 * @param timeMillis 时间
	 * @return WeeklyEntity
	 */
	public static WeeklyEntity retrieveData(ResponseInfo<String> responseInfo, String[] date, long timeMillis){
		// Any exception is caught below and yields null, including a date array with fewer than
		// three slots.
		try {
			JSONObject jObject = HttpClientUtil.getJSONObject(responseInfo);
			if (jObject != null) {
				WeeklyEntity weeklyEntity = json2Entity(jObject);
				if (weeklyEntity != null) {
					// Only the two yyyy-MM-dd bounds go into the date field; the third slot, the
					// display range, becomes the header.
					weeklyEntity.setDate(new String[] { date[0], date[1] });
					weeklyEntity.setTimeMillis(timeMillis);
					weeklyEntity.setHeader(date[2]);
				}
				return weeklyEntity;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * json 解析
	 */
	private static WeeklyEntity json2Entity(JSONObject jsonObject){
		try {
			WeeklyEntity weeklyEntity = new WeeklyEntity();
			List<WeeklyEntity.DailyEntity> entities = new ArrayList<WeeklyEntity.DailyEntity>();
			// A missing "data" key makes getJSONArray throw, and a bad element makes getJSONObject
			// throw; either way the whole week is dropped and null is returned, not a partial
			// list.
			JSONArray array = jsonObject.getJSONArray("data");
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject temp = array.getJSONObject(i);
				WeeklyEntity.DailyEntity dailyEntity = new WeeklyEntity.DailyEntity();
				Reflect_Object(dailyEntity, "com.dk.mp.apps.weekly.entity.WeeklyEntity$DailyEntity", temp);
				// This runs after Reflect_Object, so day_date is already filled. An absent
				// day_date arrives as an empty string, which string2String cannot parse, so the
				// label then falls back to today's weekday.
				dailyEntity.setHeader(string2String(dailyEntity.getDay_date()));
				entities.add(dailyEntity);
			}
			weeklyEntity.setList(entities);
			return weeklyEntity;
		}catch(JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 取字段值，JSON null 时返回空字符串
	 * @param jsonObject 字段
	 * @param fieldName 字段名称
	 * @return String
	 * @throws JSONException
	 */
	private static String filterString(JSONObject jsonObject, String fieldName) throws JSONException{
		// An absent key counts as null, so a missing field stays empty and the others are still set.
		if (jsonObject.isNull(fieldName)) {
			return "";
		} else {
			return jsonObject.getString(fieldName);
		}
	}
	
	/**
	 * 取字段值，JSON null 时返回 false
	 * @param jsonObject 字段
	 * @param fieldName 字段名称
	 * @return boolean
	 * @throws JSONException
	 */
	private static boolean filterBoolean(JSONObject jsonObject, String fieldName) throws JSONException{
		// Unlike filterString, a key that is missing altogether makes get throw JSONException;
		// only an explicit JSON null maps to false.
		if (jsonObject.get(fieldName) == JSONObject.NULL) {
			return false;
		} else {
			return jsonObject.getBoolean(fieldName);
		}
	}
	
	/**
	 * 反射机制赋值
	 * @param t 实体
	 * @param entityName 实体名称
	 * @param jsonObject 字段
	 */
	private static void Reflect_Object(Object t , String entityName, JSONObject jsonObject) {
		// All exceptions, from the class lookup or any invoke, are caught once outside the loop.
		// The first failing setter therefore ends the loop and leaves the remaining setters
		// uncalled, and a setter that does not take a single String fails this way.
		try {
			// getDeclaredMethods returns only the methods declared on this class, not inherited
			// ones, in no fixed order.
			Class<?> clazz = Class.forName(entityName);
			Method[] methods = clazz.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++) {
				// 只处理 set 方法
				if (methods[i].getName().startsWith("set")) {
					// Example: setDay_date loses its "set" prefix to give Day_date, then
					// lowercasing the first letter gives day_date, the JSON key that is read.
					String fieldsName = methods[i].getName().substring(3);
					// 首字母小写 U->u
					fieldsName = fieldsName.substring(0, 1).toLowerCase(Locale.getDefault()) + fieldsName.substring(1);
					if (!fieldsName.equals("header")) { // header 在本地计算，不从 JSON 取值
						// 执行Set赋值
						methods[i].invoke(t, filterString(jsonObject, fieldsName));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 时间（long）转String
	 * @param timeMillis
	 * @return String[]
	 */
	public static String[] time2String(long timeMillis) {
		Calendar c = Calendar.getInstance(Locale.getDefault());
		//周日为一周的第一天，Calendar中要加1
		c.setTimeInMillis(timeMillis);
		// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7; with Sunday raised to 8 below, Monday lies
		// i-2 days back and Sunday lies 8-i days ahead. Example: a Wednesday (i=4) steps back 2
		// days and forward 4, and a Sunday (i=8) steps back 6 and forward 0.
		int i = c.get(Calendar.DAY_OF_WEEK);
		if (i == Calendar.SUNDAY) { // 周日属于它前面周一开始的那一周
			i = 8;
		}
		//本周的周一
		c.setTimeInMillis(timeMillis-(i-2)*24*3600*1000);
		String startTime_intent = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		String startTime_show = new SimpleDateFormat("yyyy年MM月dd日").format(c.getTime());
		//本周的周日
		c.setTimeInMillis(timeMillis+(7-i+1)*24*3600*1000);
		String endTime_intent = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		String endTime_show = new SimpleDateFormat("yyyy年MM月dd日").format(c.getTime());
		// The slot order matches what retrieveData reads: [0] and [1] become the entity's date,
		// and [2] becomes its header.
		return new String[] { startTime_intent, endTime_intent, startTime_show + " - " + endTime_show };
	}
	
	/**
	 * 时间格式转换
	 * @param string 原时间
	 * @return String
	 */
	public static String string2String(String string){
		Calendar c = Calendar.getInstance(Locale.getDefault());
		SimpleDateFormat sdf;
		try {
			// The date-only pattern is tried first. Because parse stops once the pattern is
			// matched, it also accepts a string with a trailing time, so the second pattern is
			// reached only when the first fails.
			sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
			Date date = sdf.parse(string);
			c.setTime(date);
		} catch (ParseException e) {
			// If both patterns fail, c keeps the current time, so the weekday shown is today's
			// rather than the string's.
			e.printStackTrace();
			try {
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
				Date date = sdf.parse(string);
				c.setTime(date);
			} catch (ParseException e2) {
				e2.printStackTrace();
			}
		}
		String[] weekStrings = { "周日", "周一", "周二 ", "周三 ", "周四 ", "周五 ", "周六 " };
		// Sunday (1) maps to index 0 and Saturday (7) to 6, matching the order of weekStrings.
		int index = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (index < 0) {
			index = 0;
		}
		// Only the text before the first space is kept, so a "yyyy-MM-dd HH:mm:ss" value shows
		// just its date part, followed by the weekday label.
		return string.split(" ")[0] + " " + weekStrings[index];
	}
}
