/*
 * Fills a GzzdPage from the local cache. initDatas replaces its data with the newest 20 cached
 * rows. getMoreDatas returns the page unchanged, and refreshDatas only sets the current page to 1.
 */
package com.dk.mp.apps.gzzd.manager;

import android.content.Context;

import com.dk.mp.apps.gzzd.db.GzzdDBHelper;
import com.dk.mp.apps.gzzd.entity.Gzzd;
import com.dk.mp.apps.gzzd.entity.GzzdPage;

import java.util.List;

public class GzzdManager {
    public static GzzdPage initDatas(Context context, GzzdPage gzzdPage) {
        // A fresh helper is created because each helper closes its database after one query.
        GzzdDBHelper dbHelper = new GzzdDBHelper(context);
        gzzdPage.setCurrentPage(-1);
        // A lastTime of 0 selects the newest rows with no cutoff.
        List<Gzzd> temp = dbHelper.getGzzdList(context, 0);
        gzzdPage.setCurrentSize(temp.size());
        gzzdPage.getDatas().clear();
        gzzdPage.getDatas().addAll(temp);
        return gzzdPage;
    }

    public static GzzdPage getMoreDatas(Context context, GzzdPage gzzdPage) {
        
        return gzzdPage;
    }

    public static GzzdPage refreshDatas(Context context, GzzdPage gzzdPage) {
        gzzdPage.setCurrentPage(1);
        return gzzdPage;
    }
}
