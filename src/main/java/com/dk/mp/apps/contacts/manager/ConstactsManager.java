/*
 * Resolves a contact by idUser with a local-first lookup that makes at most one server call per
 * local miss.
 */
package com.dk.mp.apps.contacts.manager;

import android.content.Context;

import com.dk.mp.apps.contacts.db.ConstactsDBHelper;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.contacts.http.ConstactsHttpUtil;

/**
 * 联系人
 */
public class ConstactsManager {

	/**
	 * 按idUser取联系人：先查本地，没有时向服务端查询（查询结果存到本地），仍没有时为null。在工作线程调用
	 */
	public static Person getPerson(Context context, String idUser) {
		Person p = new ConstactsDBHelper(context).getPerson(idUser);
		if (p == null) {
			// Whatever this query stores is picked up by the second local read below; if it stored
			// nothing, null is returned.
			ConstactsHttpUtil.query(context, idUser);
			p = new ConstactsDBHelper(context).getPerson(idUser);
		}
		return p;
	}
}
