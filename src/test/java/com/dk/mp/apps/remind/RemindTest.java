/*
 * Checks that each of the reminder screen's four tiles opens the tabbed OA screen with its own
 * module name, its own type and the same two-tab string.
 */
package com.dk.mp.apps.remind;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dk.mp.apps.oa.activity.OATabActivity;
import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.framework.R;
import com.dk.mp.test.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RemindTest extends ServerTest {

	@Test
	public void eachTileOpensItsModuleTabs() {
		MyRemindActivity remind = Robolectric.setupActivity(MyRemindActivity.class);
		assertEquals("我的提醒", text(remind, R.id.title));
		int[] tiles = { R.id.remind_lwcy, R.id.remind_fwcy, R.id.remind_qsbgcy, R.id.remind_hyjycy };
		String[] names = { "来文传阅", "发文传阅", "请示报告传阅", "会议纪要传阅" };
		String[] types = { "OA_LWCY", "OA_FWCY", "OA_QSBGCY", "OA_HYJYCY" };
		// The tiles, names and types arrays are parallel, so a new tile needs an entry at the same
		// index in each.
		for (int i = 0; i < tiles.length; i++) {
			click(remind, tiles[i]);
			Intent in = nextStarted(remind);
			assertEquals(OATabActivity.class.getName(), in.getComponent().getClassName());
			OAMoudel m = in.getParcelableExtra("oaMoudel");
			assertEquals(names[i], m.getName());
			assertEquals(types[i], m.getType());
			assertEquals("db,yb", m.getTabs());
		}
	}
}
