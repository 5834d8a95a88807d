/*
 * Caches application categories in one SQLite table. insertAppCatList replaces the whole table
 * inside a transaction. getAppCat reads rows back by rowid, so categories return in the order they
 * were stored. Both close the helper when done.
 */
package com.dk.mp.core.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地应用分类表，按服务端返回的顺序保存
 */
public class AppCatDBHelper extends SQLiteOpenHelper {
	private static final String T_APPCAT = "T_APPCAT";
	private static final String ID = "id_cat";// 分类id
	private static final String NAME = "name_cat";// 分类名称

	public AppCatDBHelper(Context context) {
		super(context, "com.dk.mp.db.t_appcat", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS makes the statement harmless if the table is already present.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + T_APPCAT + "(" + ID + " text," + NAME + " text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 用list替换原有的分类
	 */
	public void insertAppCatList(List<AppCat> list) {
		SQLiteDatabase db = getWritableDatabase();
		// The delete and the inserts share one transaction. If anything throws before
		// setTransactionSuccessful, endTransaction rolls back and the old categories remain. An
		// empty list clears the table.
		db.beginTransaction();
		try {
			db.delete(T_APPCAT, null, null);
			for (AppCat c : list) {
				ContentValues cv = new ContentValues();
				cv.put(ID, c.getId());
				cv.put(NAME, c.getName());
				db.insert(T_APPCAT, null, cv);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// Closing in finally releases the database even when an insert throws.
			close();
		}
	}

	/**
	 * @return 保存的分类（可修改的列表）
	 */
	public List<AppCat> getAppCat() {
		List<AppCat> list = new ArrayList<AppCat>();
		Cursor cur = getReadableDatabase().query(T_APPCAT, null, null, null, null, null, "rowid");
		try {
			while (cur.moveToNext()) {
				AppCat c = new AppCat();
				// A category stored with a null id reads back with a null id.
				c.setId(cur.getString(cur.getColumnIndex(ID)));
				c.setName(cur.getString(cur.getColumnIndex(NAME)));
				list.add(c);
			}
		} finally {
			cur.close();
			close();
		}
		return list;
	}
}
