/*
 * Stores notices locally so lists, details and read marks are available without the server.
 * insertNotice merges server lists by notice id, getNoticeList pages by loadTime, getDetail reads
 * one row, and updateNotice and saveRead change one column each through update. getNotice maps a
 * row back to a Notice.
 */
package com.dk.mp.apps.notice.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.apps.notice.entity.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地公告表 table_notice，放在自己的库 notice.db 中（tzgg.db 只建 table_gzzd）。
 * 每个方法用完即关闭，下次调用再打开，所以同一个对象可以连续调用。
 */
public class NoticeDBHelper extends SQLiteOpenHelper {

	private static final String TABLE_NOTICE = "table_notice";
	private static final String ID_NOTICE = "id_notice";
	private static final String NAME = "name";
	private static final String PUBLISHTIME = "publishTime";
	private static final String LOADTIME = "loadTime";
	private static final String STATUS = "status";
	private static final String CONTENT = "content";

	public NoticeDBHelper(Context context) {
		super(context, "notice.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The autoincrement id is only a row key; lookups use id_notice, which has no unique
		// constraint, so uniqueness rests on insertNotice checking before it inserts.
		db.execSQL("CREATE TABLE IF NOT EXISTS table_notice(id INTEGER PRIMARY KEY AUTOINCREMENT"
				+ ",id_notice text,name text,publishTime text,loadTime INTEGER,status INTEGER,content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 保存公告，已有的按id更新（内容和已读标记不变，本地的已读标记带回到公告上）
	 */
	public void insertNotice(List<Notice> list) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (Notice notice : list) {
				ContentValues cv = new ContentValues();
				cv.put(NAME, notice.getName());
				cv.put(PUBLISHTIME, notice.getPublishTime());
				cv.put(LOADTIME, notice.getLoadTime());
				Cursor cur = db.query(TABLE_NOTICE, new String[] { STATUS }, ID_NOTICE + "=?", new String[] { notice.getId() }, null, null, null);
				if (cur.moveToFirst()) {
					// For an existing row the stored read mark is copied onto the incoming notice
					// and only name, publishTime and loadTime are updated, so saved content and
					// status stay. Example: a notice read earlier (status 0) comes back from the
					// server with the default 1; the caller's object ends with 0 and the row keeps
					// 0.
					notice.setStatus(cur.getInt(0));
					db.update(TABLE_NOTICE, cv, ID_NOTICE + "=?", new String[] { notice.getId() });
				} else {
					cv.put(ID_NOTICE, notice.getId());
					// New rows take the notice's own status, which is 1 unless the caller changed
					// it.
					cv.put(STATUS, notice.getStatus());
					db.insert(TABLE_NOTICE, null, cv);
				}
				cur.close();
			}
		} finally {
			close();
		}
	}

	/**
	 * 比lastTime早的20条，新的在前
	 */
	public List<Notice> getNoticeList(Context context, String lastTime) {
		List<Notice> list = new ArrayList<Notice>();
		SQLiteDatabase db = getWritableDatabase();
		try {
			// Strict less-than on loadTime, newest first, limit 20: passing the loadTime of the
			// last notice shown returns the next older page without repeating it.
			Cursor cur = db.query(TABLE_NOTICE, null, LOADTIME + "<?", new String[] { lastTime }, null, null, LOADTIME + " DESC", "20");
			while (cur.moveToNext()) {
				list.add(getNotice(cur));
			}
			cur.close();
		} finally {
			close();
		}
		return list;
	}

	/**
	 * 不返回null，没有这条公告时各字段为空
	 */
	public Notice getDetail(Context context, String id) {
		// A missing row yields this blank Notice, whose status is the default 1, that is unread.
		Notice notice = new Notice();
		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor cur = db.query(TABLE_NOTICE, null, ID_NOTICE + "=?", new String[] { id }, null, null, null);
			if (cur.moveToFirst()) {
				notice = getNotice(cur);
			}
			cur.close();
		} finally {
			close();
		}
		return notice;
	}

	/**
	 * 保存公告内容
	 */
	public void updateNotice(Notice notice) {
		ContentValues cv = new ContentValues();
		cv.put(CONTENT, notice.getContent());
		update(cv, notice.getId());
	}

	/**
	 * 标记为已读
	 */
	public void saveRead(String id) {
		ContentValues cv = new ContentValues();
		// 0 is the read value that NoticeAdapter draws in gray.
		cv.put(STATUS, 0);
		update(cv, id);
	}

	public void delete() {
		try {
			getWritableDatabase().delete(TABLE_NOTICE, null, null);
		} finally {
			close();
		}
	}

	private void update(ContentValues cv, String id) {
		try {
			getWritableDatabase().update(TABLE_NOTICE, cv, ID_NOTICE + "=?", new String[] { id });
		} finally {
			close();
		}
	}

	private static Notice getNotice(Cursor cur) {
		Notice notice = new Notice();
		notice.setId(cur.getString(cur.getColumnIndex(ID_NOTICE)));
		notice.setName(cur.getString(cur.getColumnIndex(NAME)));
		notice.setPublishTime(cur.getString(cur.getColumnIndex(PUBLISHTIME)));
		notice.setLoadTime(cur.getString(cur.getColumnIndex(LOADTIME)));
		notice.setStatus(cur.getInt(cur.getColumnIndex(STATUS)));
		notice.setContent(cur.getString(cur.getColumnIndex(CONTENT)));
		return notice;
	}
}
