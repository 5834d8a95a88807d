/*
 * Keeps a local SQLite cache of items in table_gzzd. insertGzzd upserts rows by id_gzzd,
 * getGzzdList reads them newest first in pages of 20, getDetail reads one row including content,
 * updateGzzd later fills in content, and delete empties the table. The constructor opens one
 * writable database held in sqlitedb, and every data method closes it in its finally block. A new
 * helper is therefore needed for each call, as GzzdManager does.
 */
package com.dk.mp.apps.gzzd.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.apps.gzzd.entity.Gzzd;
import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GzzdDBHelper extends SQLiteOpenHelper {
	
	private static final String TABLE_GZZD = "table_gzzd";
	
	private static final String ID_GZZD= "id_gzzd";
	/**
	 * The *_CLUM values are cursor positions for SELECT *, following the column order in
	 * createNoticeTable: the autoincrement id is 0, id_gzzd is 1, and so on up to desc at 8.
	 */
	private static final int ID_GZZD_CLUM=1;
	private static final String NAME="name";
	private static final int NAME_CLUM=2;
	private static final String AUTHOR="author";
	private static final int AUTHOR_CLUM=3;
	private static final String CONTENT="content";
	private static final int CONTENT_CLUM=4;
	private static final String BUMEN="bumen";
	private static final int BUMEN_CLUM=5;
	private static final String PUBLISHTIME="time";
	private static final int TIME_CLUM=6;
	private static final String TIMESTAMP="timestamp";
	private static final int TIMESTAMP_CLUM=7;
	private static final String DESC="desc";
	private static final int DESC_CLUM=8;

	private SQLiteDatabase sqlitedb;

	public GzzdDBHelper(Context context) {
		// Database file tzgg.db at version 2; onUpgrade does nothing, so an existing table is kept
		// as it is.
		super(context, "tzgg.db", null, 2);
		// Opening here runs onCreate on first use, so the table exists before any data method is
		// called.
		sqlitedb=getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createNoticeTable());
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public static String createNoticeTable() {
		StringBuffer sql = new StringBuffer(
				"CREATE TABLE  IF NOT EXISTS table_gzzd(id INTEGER PRIMARY KEY AUTOINCREMENT ");
		
		// Do not reorder these columns: the *_CLUM constants read values by position, so a new
		// column must be appended and given the next index.
		sql.append(",id_gzzd text");
		sql.append(",name text");
		sql.append(",author text");
		sql.append(",content text");
		sql.append(",bumen text");
		sql.append(",time text");
		sql.append(",timestamp INTEGER");
		sql.append(",desc text");

		sql.append(" )");
		return sql.toString();
	}
	
	public void insertGzzd(List<Gzzd> list) {
		try {
			for (Gzzd gzzd : list) {
				ContentValues cv = new ContentValues();
				// Content is not written here. On update the stored content is kept; on insert it
				// stays null until updateGzzd sets it. Null text fields are stored as "".
				cv.put(ID_GZZD, gzzd.getId());
				cv.put(NAME, gzzd.getName() == null ? "" : gzzd.getName());
				cv.put(AUTHOR, gzzd.getAuthor() == null ? "" : gzzd.getAuthor());
				cv.put(BUMEN, gzzd.getBm() == null ? "" : gzzd.getBm());
				cv.put(PUBLISHTIME, gzzd.getPublishTime() == null ? "" : gzzd.getPublishTime());
				cv.put(DESC, gzzd.getDesc() == null ? "" : gzzd.getDesc());
				cv.put(TIMESTAMP, gzzd.getTimestamp());
				// Upsert per item: if a row with this id exists it is updated, otherwise inserted.
				// A duplicate id later in the same list overwrites the earlier one's row.
				if(checkExist(gzzd.getId())) {
					sqlitedb.update(TABLE_GZZD, cv, ID_GZZD + "=?", new String[]{gzzd.getId()});
				} else {
					sqlitedb.insert(TABLE_GZZD, null, cv);
				}

				Logger.info("insertNotice:" + gzzd.getName() + "," + gzzd.getPublishTime());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		} finally {
			sqlitedb.close();
		}
	}
	
	private boolean checkExist(String id) {
		// String.valueOf turns a null id into the text "null", which is then looked up like any
		// other id.
		Cursor cur=sqlitedb.rawQuery("SELECT * FROM "+TABLE_GZZD+" WHERE "+ID_GZZD+"=?", new String[]{String.valueOf(id)});
		boolean exist = cur!=null && cur.getCount()>0;
		if(cur!=null)cur.close();
		return exist;
	}
	
	/**
	 * 获取列表
	 * @param context
	 * @param lastTime
	 * @return
	 */
	public List<Gzzd> getGzzdList(Context context, long lastTime) {
		List<Gzzd> list = new ArrayList<>();
		Cursor cur = null;
		try {
			//先到本地数据库获取数据
			String sql="SELECT * FROM "+TABLE_GZZD+" ORDER BY "+TIMESTAMP+" DESC limit 0,20" ;
			// Keyset paging: with lastTime set, only rows strictly older are read. For example, if
			// the last shown row had timestamp 1500, this returns the 20 newest rows below 1500,
			// so other rows stamped exactly 1500 are not returned.
			if(lastTime>0) sql="SELECT * FROM "+TABLE_GZZD+" WHERE "+TIMESTAMP+"<"+lastTime+"  ORDER BY "+TIMESTAMP+" DESC limit 0,20" ;
			cur = sqlitedb.rawQuery(sql, null);
			if (cur != null) {
				while (cur.moveToNext()) {
					Gzzd gzzd = new Gzzd();
					// Content is not read for list rows; only getDetail loads it.
					gzzd.setId(cur.getString(ID_GZZD_CLUM));
					gzzd.setName(cur.getString(NAME_CLUM));
					gzzd.setAuthor(cur.getString(AUTHOR_CLUM));
					gzzd.setPublishTime(cur.getString(TIME_CLUM));
					gzzd.setDesc(cur.getString(DESC_CLUM));
					gzzd.setBm(cur.getString(BUMEN_CLUM));
					gzzd.setTimestamp(cur.getLong(TIMESTAMP_CLUM));
					list.add(gzzd);
				}
			}
		} catch (Exception e) {
			// On failure the rows already read are still returned.
			Logger.info("查询列表失败");
		} finally {
			if(cur!=null)cur.close();
			sqlitedb.close();
		}
		return list;
	}
	
	public Gzzd getDetail(Context context, String id) {
		// If no row matches, an empty Gzzd is returned rather than null; if several match, the
		// last one read wins.
		Gzzd gzzd = new Gzzd();
		Cursor cur = null;
		try {
			cur = sqlitedb.rawQuery("SELECT * FROM "+TABLE_GZZD+" WHERE "+ID_GZZD+"=?", new String[]{String.valueOf(id)});
			if (cur.getCount() > 0) {
				while (cur.moveToNext()) {
					gzzd.setId(cur.getString(ID_GZZD_CLUM));
					gzzd.setName(cur.getString(NAME_CLUM));
					gzzd.setAuthor(cur.getString(AUTHOR_CLUM));
					gzzd.setPublishTime(cur.getString(TIME_CLUM));
					gzzd.setDesc(cur.getString(DESC_CLUM));
					gzzd.setBm(cur.getString(BUMEN_CLUM));
					gzzd.setContent(cur.getString(CONTENT_CLUM));
					gzzd.setTimestamp(cur.getLong(TIMESTAMP_CLUM));
				}
			}
		} catch (Exception e) {
			Logger.info("获取通知详情失败");
		} finally {
			if(cur!=null)cur.close();
			sqlitedb.close();
		}
		return gzzd;
	}
	
	public void updateGzzd(Gzzd gzzd) {
		try {
			ContentValues cv = new ContentValues();
			cv.put(CONTENT, gzzd.getContent());
			// Only the content column changes, matched by id_gzzd.
			sqlitedb.update(TABLE_GZZD, cv, ID_GZZD + "=?", new String[]{String.valueOf(gzzd.getId())});
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("update 数据失败");
		} finally {
			sqlitedb.close();
		}
	}
	
	public void delete() {
		try {
			// A null where clause deletes every row.
			sqlitedb.delete(TABLE_GZZD, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("update 数据失败");
		} finally {
			sqlitedb.close();
		}
	}
	
}
