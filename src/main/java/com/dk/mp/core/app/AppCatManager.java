/*
 * Returns the stored categories with a first entry named 全部 and a null id prepended, so the list
 * from AppCatDBHelper.getAppCat must accept insertion.
 */
package com.dk.mp.core.app;

import android.content.Context;

import java.util.List;

/**
 * app分类管理类
 */
public class AppCatManager {

	/**
	 * @return 获得分类列表
	 */
	public static List<AppCat> getAppCat(Context context){
		AppCatDBHelper db = new AppCatDBHelper(context);
		List<AppCat> list = db.getAppCat();
		AppCat m = new AppCat();
		m.setId(null);
		m.setName("全部");
		list.add(0, m);
		return list;
	}
}
