/*
 * Keeps a local SQLite store of apps per role (T_APP, keyed by role-app id) and a list of app ids
 * the user closed (T_APPCLOSE), and reads apps filtered by the current user's roles. All instances
 * share one static database handle. Each constructor reopens it, while insertAppList, updateApp
 * and reset close it in their finally blocks, so after any of those a fresh helper is needed
 * before the next query. getAppByCat and getAppById drop closed apps and apps whose package
 * DeviceUtil.checkApk rejects, while getAllApp keeps every app and records an open flag.
 */
package com.dk.mp.core.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AppDBHelper extends SQLiteOpenHelper {
	private Context context;
	/**
	 * Static, so a close through any instance closes it for every other instance until the next
	 * constructor reassigns it.
	 */
	private static SQLiteDatabase sqlitedb;
	private static final String T_APP = "T_APP";
	private static final String T_CLOSE = "T_APPCLOSE";

	private static final String PRIMARY = "PRIMARY_ID";// 角色应用id
	private static final String ID_APP = "id_app";// 应用id
	private static final String NAME_APP = "name_app";// 应用名称
	private static final String ICON = "icon";// 应用图标
	private static final String PACKAGE = "packageName";// 应用包名，
	private static final String IDCAT = "id_cat";// 分类id
	private static final String URL = "url";// 应用请求地址
	private static final String ROLE = "ROLE";// 角色
	private static final String CODE = "code";// 本地应用编码

	public AppDBHelper(Context context) {
		super(context, "com.dk.mp.db.t_app", null, 1);
		// getWritableDatabase runs onCreate when the database file does not exist yet and
		// reassigns the shared handle for all instances.
		sqlitedb = this.getWritableDatabase();
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("BusDBHelper onCreate");
		db.execSQL(createTable());
		db.execSQL(createCloseTable());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	private String createTable() {
		StringBuffer sql = new StringBuffer("CREATE TABLE  IF NOT EXISTS "
				+ T_APP);
		// The primary key is the role-app id, so the same app granted through two roles takes two
		// rows.
		sql.append("(" + PRIMARY + " text PRIMARY KEY  ");
		// id_app has INTEGER affinity, so numeric ids stored as strings sort numerically in the
		// order by clauses, with 9 before 10.
		sql.append("," + ID_APP + " INTEGER");
		sql.append("," + NAME_APP + " text");
		sql.append("," + ICON + " text");
		sql.append("," + PACKAGE + " text");
		sql.append("," + IDCAT + " text");
		sql.append("," + URL + " text");
		sql.append(","+ ROLE +" text");
		sql.append("," + CODE + " text");
		sql.append(" );");
		return sql.toString();
	}

	private String createCloseTable() {
		StringBuffer sql = new StringBuffer("CREATE TABLE  IF NOT EXISTS "
				+ T_CLOSE);
		// Holds only app ids with no unique constraint, so the same id can appear more than once.
		sql.append("(" + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append("," + ID_APP + " INTEGER");
		sql.append(" );");
		return sql.toString();
	}

	/**
	 * 添加应用列表
	 */
	public void insertAppList(List<App> list) {
		try {
			for (App a : list) {
				ContentValues cv = new ContentValues();
				cv.put(ID_APP, a.getId());
				cv.put(NAME_APP, a.getName());
				cv.put(ICON, a.getIcon());
				cv.put(PACKAGE, a.getPackageName());
				cv.put(IDCAT, a.getIdCat());
				cv.put(URL, a.getUrl());
				cv.put(ROLE, a.getRole());
				cv.put(PRIMARY, a.getRoleappId());
				cv.put(CODE, a.getCode());
				// Upsert by role-app id: an existing row is updated in place, otherwise a new one
				// is inserted; rows absent from the list are untouched, which is why getAppList
				// resets first.
				if (checkExist(a.getRoleappId())) {
					sqlitedb.update(T_APP, cv, PRIMARY + "=?", new String[]{String.valueOf(a.getRoleappId())});
				} else {
					sqlitedb.insert(T_APP, null, cv);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		} finally {
			// Closes the shared handle even on success, so this instance cannot query afterwards.
			sqlitedb.close();
		}
	}
	
	/**
	 * Returns whether any T_APP row has this role-app id; the cursor is closed before returning.
	 */
	private boolean checkExist(String roleId) {
		int rs = 0;
		String sql = "SELECT * FROM " + T_APP + " WHERE " + PRIMARY + "=?";
		Cursor cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(roleId)});
		if (null != cur) {
			rs = cur.getCount();
		}
		if (null != cur) {
			cur.close();
		}
		return rs > 0 ? true : false;
	}

	/**
	 * 获取所有应用（包括本地应用和第三方应用）
	 * 
	 * @param idCat
	 *            分类id
	 */
	public List<App> getAppByCat(String idCat) {
		List<App> list = new ArrayList<App>();
		Cursor cur = null;
		try {
			// Each role is bound as an argument with its own placeholder; with no roles the IN
			// list is empty.
			List<String> roleArgs = getUserRoleArgs();
			String sql = "SELECT * FROM " + T_APP
					+ " where ROLE in ("+ getPlaceholders(roleArgs.size()) +") ";
			List<String> argList = new ArrayList<String>(roleArgs);
			// An empty category id adds no category clause, so every category is returned.
			if (StringUtils.isNotEmpty(idCat)) {
				sql += " and  " + IDCAT + "=?";
				argList.add(idCat);
			}
			String[] args = argList.toArray(new String[argList.size()]);
			sql += "  order by " + ID_APP + " asc";
			cur = sqlitedb.rawQuery(sql, args);
			if (cur != null) {
				while (cur.moveToNext()) {
					// Rows for closed apps or rejected packages come back null and are skipped.
					App a = getSimpleAppByCursor(cur);
					if(a!=null){
						list.add(a);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("获取我开启的所有应用（包括本地应用和第三方应用） 失败");
		}finally{
			if (null != cur) {
				cur.close();
			}
		}
		Logger.info("=====list=====" + list.size());
		return list;
	}
	
	/**
	 * 获取所有应用（包括本地应用和第三方应用）
	 */
	public List<App> getAllApp() {
		List<App> list = new ArrayList<App>();
		Cursor cur = null;
		try {
			List<String> roleArgs = getUserRoleArgs();
			String sql = "SELECT * FROM " + T_APP
					+ " where ROLE in ("+ getPlaceholders(roleArgs.size()) +") order by " + ID_APP + " asc";
			cur = sqlitedb.rawQuery(sql, roleArgs.toArray(new String[roleArgs.size()]));
			if (cur != null) {
				while (cur.moveToNext()) {
					App a = new App();
					a.setId(cur.getString(cur.getColumnIndex(ID_APP)));
					a.setName(cur.getString(cur.getColumnIndex(NAME_APP)));
					a.setIcon(cur.getString(cur.getColumnIndex(ICON)));
					a.setPackageName(cur.getString(cur.getColumnIndex(PACKAGE)));
					a.setUrl(cur.getString(cur.getColumnIndex(URL)));
					a.setIdCat(cur.getString(cur.getColumnIndex(IDCAT)));
					// Unlike getAppByCat, closed apps stay in this list; open is stored as "true"
					// when the id has no row in T_APPCLOSE and "false" otherwise, and code is not
					// read.
					a.setOpen(checkClose(cur.getString(cur.getColumnIndex(ID_APP))) + "");
					list.add(a);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("获取我开启的所有应用（包括本地应用和第三方应用） 失败");
		}finally{
			if (null != cur) {
				cur.close();
			}
		}
		return list;
	}

	/**
	 * Returns null for a closed app, and for an app with a package name when DeviceUtil.checkApk
	 * reports false; an app without a package name is kept if it is not closed.
	 */
	private App getSimpleAppByCursor(Cursor cur) {
		App a = new App();
		a.setId(cur.getString(cur.getColumnIndex(ID_APP)));
		a.setName(cur.getString(cur.getColumnIndex(NAME_APP)));
		a.setIcon(cur.getString(cur.getColumnIndex(ICON)));
		a.setPackageName(cur.getString(cur.getColumnIndex(PACKAGE)));
		a.setUrl(cur.getString(cur.getColumnIndex(URL)));
		a.setIdCat(cur.getString(cur.getColumnIndex(IDCAT)));
		a.setCode(cur.getString(cur.getColumnIndex(CODE)));
		if(checkClose(cur.getString(cur.getColumnIndex(ID_APP)))){
			if(StringUtils.isNotEmpty(a.getPackageName())){
				if(!DeviceUtil.checkApk(context, a.getPackageName())){
					a = null;
				}
			}
		}else{
			a = null;
		}
		return a;
	}
	
	public void closeDb(){
		if (sqlitedb.isOpen()) {
			sqlitedb.close();
		}
	}

	/**
	 * Each close inserts a row, so closing twice leaves two rows; an open deletes every row for
	 * the id, so one open undoes any number of closes. The handle is closed afterwards.
	 */
	public void updateApp(String idApp,boolean isOpen){
		try {
			ContentValues cv = new ContentValues();
			if(!isOpen){
				cv.put(ID_APP, idApp);
				sqlitedb.insert(T_CLOSE, null, cv);
				Logger.info("关闭应用======================");
			}else{
				sqlitedb.delete(T_CLOSE, "id_app=?", new String[]{idApp});
				Logger.info("开启应用======================");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * True means open, that is, no T_APPCLOSE row holds this id; a count of 0 gives true and a
	 * count of 2 gives false.
	 */
	public boolean checkClose(String idApp){
		int rs = 0;
		String sql = "SELECT * FROM " + T_CLOSE + " WHERE " + ID_APP + "=?";
		Cursor cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(idApp)});
		if (null != cur) {
			rs = cur.getCount();
		}
		if (null != cur) {
			cur.close();
		}
		Logger.info("判断是否关闭：===="+idApp+"  "+rs);
		return rs==0?true:false;
	}
	
	//清空app表
	public void reset(){
		try {
			// Only T_APP is cleared; closed-app rows survive, so apps keep their closed state
			// after a reload.
			sqlitedb.delete(T_APP, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		} finally {
			sqlitedb.close();
		}
	}
	
	public App getAppById(String id) {
		App a = null;
		Cursor cur = null;
		try {
			String sql = "SELECT * FROM " + T_APP
					+ " where id_app =?";
			Logger.info("getAppByCat:"+sql);
			// There is no role filter here; if several rows share the id, the loop keeps the
			// result of the last row, which may be null even when an earlier row was kept.
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id)});
			if (cur != null) {
				while (cur.moveToNext()) {
					a = getSimpleAppByCursor(cur);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("获取我开启的所有应用（包括本地应用和第三方应用） 失败");
		} finally {
			if (null != cur) {
				cur.close();
			}
		}
		return a;
	}
	
	/**
	 * With no saved user the role is guest; a saved user's roles string is used as it is, possibly
	 * null.
	 */
	private String getUserRoles(){
		String roles = "";
		User u = new CoreSharedPreferencesHelper(context).getUser();
		if(u!=null){
			roles = u.getRoles();
		}else{
			roles = "guest";
		}
		return roles;
	}

	private List<String> getUserRoleArgs(){
		List<String> result = new ArrayList<String>();
		String roles = getUserRoles();
		if (roles == null) {
			return result;
		}
		// Splits on commas, trims each part, strips one pair of matching quotes and drops empty
		// parts; " 'teacher', \"admin\" ,," gives teacher and admin. A lone quote is kept because
		// stripping needs a length of at least two.
		for (String part : roles.split(",")) {
			String role = part.trim();
			if (role.length() >= 2
					&& ((role.startsWith("'") && role.endsWith("'"))
					|| (role.startsWith("\"") && role.endsWith("\"")))) {
				role = role.substring(1, role.length() - 1);
			}
			if (role.length() > 0) {
				result.add(role);
			}
		}
		return result;
	}

	/**
	 * Joins count question marks with commas; 3 gives ?,?,? and 0 gives an empty string.
	 */
	private String getPlaceholders(int count){
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}
}
