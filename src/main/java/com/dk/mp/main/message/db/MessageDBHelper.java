/*
 * SQLite store of pushed messages in message.db, at schema version 1, with one table keyed by id.
 * insertMessage upserts a batch and getMessage reads one row back; each call opens the database
 * and closes it in finally.
 */
package com.dk.mp.main.message.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.main.message.entity.Message;

import java.util.List;

/**
 * 本地消息库（message.db的message表）
 */
public class MessageDBHelper extends SQLiteOpenHelper {
	private static final String TABLE = "message";

	public MessageDBHelper(Context context) {
		super(context, "message.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "(id text PRIMARY KEY, name text, content text, author text,"
				+ " publishTime text, loadTime text, param text, status INTEGER)");
	}

	/**
	 * Empty, so raising the version number would leave the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 存入消息，id相同的替换原来那条
	 */
	public void insertMessage(List<Message> list) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (Message m : list) {
				ContentValues cv = new ContentValues();
				cv.put("id", m.getId());
				cv.put("name", m.getName());
				cv.put("content", m.getContent());
				cv.put("author", m.getAuthor());
				cv.put("publishTime", m.getPublishTime());
				cv.put("loadTime", m.getLoadTime());
				cv.put("param", m.getParam());
				cv.put("status", m.getStatus());
				// CONFLICT_REPLACE deletes any row with the same id and inserts the new one. No
				// transaction surrounds the loop, so a failure midway leaves the earlier rows
				// stored.
				db.insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
		} finally {
			db.close();
		}
	}

	/**
	 * @return 这个id的消息，没有时为null
	 */
	public Message getMessage(String id) {
		SQLiteDatabase db = getReadableDatabase();
		// Only four columns are read, so loadTime, param and status keep their defaults (null,
		// null, 0) in the returned Message.
		Cursor cur = db.query(TABLE, new String[] { "name", "content", "author", "publishTime" }, "id=?",
				new String[] { id }, null, null, null);
		try {
			if (!cur.moveToFirst()) {
				return null;
			}
			Message m = new Message();
			m.setId(id);
			m.setName(cur.getString(0));
			m.setContent(cur.getString(1));
			m.setAuthor(cur.getString(2));
			m.setPublishTime(cur.getString(3));
			return m;
		} finally {
			cur.close();
			// Closing the cursor and then the database in finally also covers the early not-found
			// return.
			db.close();
		}
	}
}
