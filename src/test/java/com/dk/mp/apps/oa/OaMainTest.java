/*
 * Tests the office main grid and the tabbed module screen it opens. The grid's items are bound
 * through the adapter to check which modules the stored user sees and in what order. Tile clicks
 * are simulated with performItemClick, and the intent each click fires is captured. The second
 * test walks each tab of one module, checking that every child list receives the module type and a
 * single process. It also checks that the meeting-room module shows a right-hand button opening
 * the room schedule.
 */
package com.dk.mp.apps.oa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dk.mp.apps.oa.activity.HcglDetailActivity;
import com.dk.mp.apps.oa.activity.InviteMeetingActivity;
import com.dk.mp.apps.oa.activity.ListActivity;
import com.dk.mp.apps.oa.activity.OAMainActivity;
import com.dk.mp.apps.oa.activity.OATabActivity;
import com.dk.mp.apps.oa.entity.OAMoudel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OaMainTest extends OaTest {

	/**
	 * Clicks grid tile i, with position and id both equal to i, and returns the intent the click
	 * started.
	 */
	private static Intent tile(OAMainActivity main, int i) {
		((GridView) main.findViewById(R.id.grid)).performItemClick(null, i, i);
		return nextStarted(main);
	}

	@Test
	public void gridShowsUserModulesInOrderAndOpensThem() {
		storeUser("zhangsan");
		OAMainActivity main = start(OAMainActivity.class, new Intent(app(), OAMainActivity.class).putExtra("title", "移动办公"));
		assertEquals("移动办公", text(main, R.id.title));
		GridView grid = (GridView) main.findViewById(R.id.grid);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Binds each item as the adapter would, with no recycled view, and reads its name
			// label.
			names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.name)).getText().toString());
		}
		assertEquals(Arrays.asList("校内发文", "上级来文", "规章制度", "会场管理", "房屋使用管理", "邀请会议"), names);

		Intent fw = tile(main, 0);
		assertEquals(OATabActivity.class.getName(), fw.getComponent().getClassName());
		assertEquals("OA_FW", ((OAMoudel) fw.getParcelableExtra("oaMoudel")).getType());
		// Tile 2 opens an activity outside this package, so it is compared by its class name
		// string.
		assertEquals("com.dk.mp.apps.gzzd.GzzdListActivity", tile(main, 2).getComponent().getClassName());
		Intent yqhy = tile(main, 5);
		assertEquals(InviteMeetingActivity.class.getName(), yqhy.getComponent().getClassName());
		assertEquals("邀请会议", ((OAMoudel) yqhy.getParcelableExtra("oaMoudel")).getName());
	}

	@Test
	public void tabsListOneProcessEachAndMeetingRoomsGetView() {
		storeUser("zhangsan");
		OAMainActivity main = start(OAMainActivity.class, new Intent(app(), OAMainActivity.class));
		OATabActivity fw = start(OATabActivity.class, tile(main, 0));
		assertEquals("校内发文", text(fw, R.id.title));
		assertEquals(3, fw.getTabHost().getTabWidget().getTabCount());
		// Tab i's label and process code must line up with index i in these two arrays.
		String[] names = { "公开", "待办", "已办" }, processes = { "gk", "db", "yb" };
		for (int i = 0; i < 3; i++) {
			fw.getTabHost().setCurrentTab(i);
			ListActivity list = (ListActivity) fw.getCurrentActivity();
			assertEquals("OA_FW", list.getIntent().getStringExtra("type"));
			assertEquals(processes[i], list.getIntent().getStringExtra("process"));
			assertEquals(names[i], ((TextView) fw.getTabHost().getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
			// Each tab's list is waited on until it has an adapter, since rows returns -1 before
			// then, whatever count the server gives.
			idleUntil(() -> rows(list.findViewById(R.id.listView)) >= 0);
		}
		// This module hides the right-hand text; the meeting-room module checked next shows it.
		assertEquals(View.GONE, fw.findViewById(R.id.right_txt).getVisibility());

		OATabActivity hcgl = start(OATabActivity.class, tile(main, 3));
		assertEquals("查看", text(hcgl, R.id.right_txt));
		click(hcgl, R.id.right_txt);
		assertEquals(HcglDetailActivity.class.getName(), nextStarted(hcgl).getComponent().getClassName());
		// The meeting-room module has two tabs, not three.
		assertEquals(2, hcgl.getTabHost().getTabWidget().getTabCount());
	}
}
