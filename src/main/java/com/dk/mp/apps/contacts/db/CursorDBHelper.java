/*
 * Reads and writes the phone's own address book through the Contacts provider: checkNumber looks a
 * number up, and insertPerson adds a new contact with a name, a mobile number and an optional
 * photo.
 */
package com.dk.mp.apps.contacts.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;

import com.dk.mp.core.util.StringUtils;

/**
 * 手机通讯录
 */
public class CursorDBHelper {

	/**
	 * @return 手机通讯录里还没有这个号码（或号码为空）时为true
	 */
	public static boolean checkNumber(Context context, String number) {
		if (!StringUtils.isNotEmpty(number)) {
			return true;
		}
		// The number is URI-encoded into the phone lookup path, so a hit follows the provider's
		// phone-number matching rather than a plain string compare.
		Cursor c = context.getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
				new String[] { PhoneLookup._ID }, null, null, null);
		// A null cursor is treated the same as no match.
		if (c == null) {
			return true;
		}
		boolean none = c.getCount() == 0;
		c.close();
		return none;
	}

	/**
	 * 在手机通讯录新建联系人：姓名、手机号和头像（photo为null时不存头像）
	 */
	public static void insertPerson(Context context, String name, String number, byte[] photo) {
		ContentResolver resolver = context.getContentResolver();
		// An empty raw contact is inserted first only to get its id; the name, phone and photo
		// rows are then attached to it through RAW_CONTACT_ID.
		long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, id);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, name);
		resolver.insert(Data.CONTENT_URI, values);
		if (StringUtils.isNotEmpty(number)) {
			// values is reused, so it is cleared before each row to keep the previous row's
			// columns out.
			values.clear();
			values.put(Data.RAW_CONTACT_ID, id);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.NUMBER, number);
			values.put(Phone.TYPE, Phone.TYPE_MOBILE);
			resolver.insert(Data.CONTENT_URI, values);
		}
		if (photo != null) {
			values.clear();
			values.put(Data.RAW_CONTACT_ID, id);
			values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
			values.put(Photo.PHOTO, photo);
			resolver.insert(Data.CONTENT_URI, values);
		}
	}
}
