/*
 * Caches contacts in a local SQLite database with a group table and a person table. saveDepart
 * replaces all groups, the saveUser methods write person rows keyed by idUser, and getPerson reads
 * one row back. Each method ends with close(), and the next call reopens the database, so one
 * helper can serve several calls in a row.
 */
package com.dk.mp.apps.contacts.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.apps.contacts.entity.DepartMent;
import com.dk.mp.apps.contacts.entity.Person;

import java.util.List;

/**
 * 联系人的本地缓存：分组表和联系人表，一个联系人只存一行（按idUser）
 */
public class ConstactsDBHelper extends SQLiteOpenHelper {
	private static final String T_DEPART = "T_CONTACTS_DEPART";
	private static final String T_USER = "T_CONTACTS_USER";

	public ConstactsDBHelper(Context context) {
		super(context, "com.dk.mp.db.contacts", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + T_DEPART + " (idDepart text, nameDepart text, source text)");
		// idUser is the primary key, so replace() in saveUser swaps out any row with the same
		// idUser; a person saved under group B after group A ends up only in B.
		db.execSQL("CREATE TABLE " + T_USER + " (idUser text PRIMARY KEY, idDepart text, name text, photo text,"
				+ " tel text, wtel text, dtel text, email text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 用list替换所有分组
	 */
	public void saveDepart(List<DepartMent> list) {
		SQLiteDatabase db = getWritableDatabase();
		// The group table has no key, so it is cleared first rather than updated row by row; an
		// empty list leaves no groups at all.
		db.delete(T_DEPART, null, null);
		for (DepartMent d : list) {
			ContentValues cv = new ContentValues();
			cv.put("idDepart", d.getIdDepart());
			cv.put("nameDepart", d.getNameDepart());
			cv.put("source", d.getSource());
			db.insert(T_DEPART, null, cv);
		}
		close();
	}

	/**
	 * 用list替换分组idDepart的联系人
	 */
	public void saveUser(String idDepart, List<Person> list) {
		// The database stays open here and is closed by saveUser(list) when it finishes.
		getWritableDatabase().delete(T_USER, "idDepart=?", new String[] { idDepart });
		for (Person p : list) {
			// Changes the caller's Person objects, so every row written carries this group id.
			p.setIdDepart(idDepart);
		}
		saveUser(list);
	}

	/**
	 * 保存联系人（各自带分组id），已有的按idUser替换
	 */
	public void saveUser(List<Person> list) {
		SQLiteDatabase db = getWritableDatabase();
		for (Person p : list) {
			ContentValues cv = new ContentValues();
			cv.put("idUser", p.getIdUser());
			cv.put("idDepart", p.getIdDepart());
			cv.put("name", p.getName());
			cv.put("photo", p.getPhoto());
			cv.put("tel", p.getTel());
			cv.put("wtel", p.getWtel());
			cv.put("dtel", p.getDtel());
			cv.put("email", p.getEmail());
			db.replace(T_USER, null, cv);
		}
		close();
	}

	/**
	 * @return 本地存的联系人，没有时为null
	 */
	public Person getPerson(String idUser) {
		Person p = null;
		Cursor c = getReadableDatabase().query(T_USER, null, "idUser=?", new String[] { idUser }, null, null, null);
		if (c.moveToFirst()) {
			p = new Person();
			p.setIdUser(idUser);
			p.setIdDepart(c.getString(c.getColumnIndex("idDepart")));
			p.setName(c.getString(c.getColumnIndex("name")));
			p.setPhoto(c.getString(c.getColumnIndex("photo")));
			p.setTel(c.getString(c.getColumnIndex("tel")));
			p.setWtel(c.getString(c.getColumnIndex("wtel")));
			p.setDtel(c.getString(c.getColumnIndex("dtel")));
			p.setEmail(c.getString(c.getColumnIndex("email")));
		}
		c.close();
		close();
		return p;
	}
}
