/*
 * Static entry point that marks one notice read through a fresh NoticeDBHelper.
 */
package com.dk.mp.apps.notice.manager;

import android.content.Context;

import com.dk.mp.apps.notice.db.NoticeDBHelper;

public class NoticeManager {

	/**
	 * 在本地公告表中把这条公告标记为已读
	 */
	public static void saveRead(Context context, String id) {
		new NoticeDBHelper(context).saveRead(id);
	}
}
