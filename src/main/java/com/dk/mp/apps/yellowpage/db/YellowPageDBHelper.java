/*
 * Caches the phone directory on the device in two SQLite tables: departments, and office numbers
 * keyed by idDepart. Each method gets the database, does its work and closes the helper before
 * returning. Reads sort by rowid, so entries come back in insertion order.
 */
package com.dk.mp.apps.yellowpage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.apps.yellowpage.entity.DepartMent;
import com.dk.mp.apps.yellowpage.entity.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位电话的本地缓存：部门表和各部门的科室电话表，按存入的顺序读出
 */
public class YellowPageDBHelper extends SQLiteOpenHelper {
	private static final String T_DEPART = "T_YP_DEPART";
	private static final String T_PERSON = "T_YP_PERSON";

	public YellowPageDBHelper(Context context) {
		// onCreate runs only when the database file is first created. A schema change here reaches
		// existing installs only if this version number is raised and onUpgrade handles it.
		super(context, "com.dk.mp.db.yellowpage", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Neither table has a key or unique constraint, so inserting the same department twice
		// keeps both rows.
		db.execSQL("CREATE TABLE " + T_DEPART + " (idDepart text, nameDepart text)");
		db.execSQL("CREATE TABLE " + T_PERSON + " (idDepart text, name text, tel text, dtel text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 删除所有部门
	 */
	public void deleteDepart() {
		// Each method ends with close(), which closes the helper's database. A database object
		// obtained earlier is no longer usable afterwards.
		getWritableDatabase().delete(T_DEPART, null, null);
		close();
	}

	/**
	 * 删除一个部门的科室电话
	 */
	public void deletePersons(String idDepart) {
		getWritableDatabase().delete(T_PERSON, "idDepart=?", new String[] { idDepart });
		close();
	}

	/**
	 * 保存部门
	 */
	public void insertDepart(DepartMent depart) {
		ContentValues cv = new ContentValues();
		cv.put("idDepart", depart.getIdDepart());
		cv.put("nameDepart", depart.getNameDepart());
		getWritableDatabase().insert(T_DEPART, null, cv);
		close();
	}

	/**
	 * 保存部门idDepart的科室电话
	 */
	public void insertDepart(String idDepart, List<Person> list) {
		// All rows go through one database opened once, with no transaction, so each insert
		// commits on its own. An empty list just opens and closes the database.
		SQLiteDatabase db = getWritableDatabase();
		for (Person p : list) {
			ContentValues cv = new ContentValues();
			cv.put("idDepart", idDepart);
			cv.put("name", p.getName());
			cv.put("tel", p.getTel());
			cv.put("dtel", p.getDtel());
			db.insert(T_PERSON, null, cv);
		}
		close();
	}

	public List<DepartMent> getDepartMentList(Context context) {
		List<DepartMent> list = new ArrayList<DepartMent>();
		// Ordering by the implicit rowid returns departments in the order they were inserted.
		Cursor c = getReadableDatabase().query(T_DEPART, null, null, null, null, null, "rowid");
		while (c.moveToNext()) {
			DepartMent d = new DepartMent();
			// getColumnIndex looks columns up by name, so the column order in CREATE TABLE does
			// not matter here.
			d.setIdDepart(c.getString(c.getColumnIndex("idDepart")));
			d.setNameDepart(c.getString(c.getColumnIndex("nameDepart")));
			list.add(d);
		}
		c.close();
		close();
		return list;
	}

	public List<Person> getPersonListByDepart(Context context, String idDepart) {
		List<Person> list = new ArrayList<Person>();
		// Only rows whose idDepart equals the argument are read, so an unknown id gives an empty
		// list.
		Cursor c = getReadableDatabase().query(T_PERSON, null, "idDepart=?", new String[] { idDepart }, null, null, "rowid");
		while (c.moveToNext()) {
			Person p = new Person();
			p.setName(c.getString(c.getColumnIndex("name")));
			p.setTel(c.getString(c.getColumnIndex("tel")));
			p.setDtel(c.getString(c.getColumnIndex("dtel")));
			list.add(p);
		}
		c.close();
		close();
		return list;
	}
}
