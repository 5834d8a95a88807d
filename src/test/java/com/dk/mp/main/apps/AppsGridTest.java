/*
 * Drives AppsTabActivity, a tab screen whose tabs each host a child activity with an app grid.
 * grid selects a tab, idles the looper and waits until no dialog belonging to the tab screen is
 * showing, then returns the child's grid. shown renders each adapter row to read its label. The
 * tests check that login rebuilds the tabs from fetched categories and the grids from the user's
 * open apps, that back asks before finishing, and how a tap launches each kind of app.
 */
package com.dk.mp.main.apps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dk.mp.core.activity.HttpWebActivity;
import com.dk.mp.framework.R;
import com.dk.mp.test.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AppsGridTest extends ServerTest {

	private static List<String> tabNames(AppsTabActivity tabs) {
		TabWidget w = tabs.getTabHost().getTabWidget();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < w.getTabCount(); i++) {
			names.add(((TextView) w.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
		}
		return names;
	}

	/** The grid of tab i, once its apps are loaded (the progress dialog is gone). */
	private static GridView grid(AppsTabActivity tabs, int i) {
		// Switching tabs brings up that tab's child activity, and the idle lets it start loading.
		tabs.getTabHost().setCurrentTab(i);
		shadowOf(getMainLooper()).idle();
		// A dialog raised inside a tab has the tab screen as the base of its ContextWrapper
		// context, so this waits only for this screen's dialogs.
		idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(
				d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == tabs));
		return (GridView) tabs.getCurrentActivity().findViewById(R.id.appgrid);
	}

	private static List<String> shown(GridView grid) {
		List<String> names = new ArrayList<>();
		ListAdapter a = grid.getAdapter();
		// A null adapter before loading gives an empty list instead of a NullPointerException.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			// A null convert view makes the adapter build a fresh row to read the label from.
			names.add(((TextView) a.getView(i, null, grid).findViewById(R.id.appname)).getText().toString());
		}
		return names;
	}

	@Test
	public void loginFillsTabsWithCategoriesAndGridsWithTheUsersOpenApps() {
		Intent open = new Intent(app().getPackageName() + ".apps").setPackage(app().getPackageName());
		// The package's ".apps" action must resolve to AppsTabActivity, since an implicit intent
		// is how it is opened.
		assertEquals(AppsTabActivity.class.getName(), resolve(open));
		AppsTabActivity tabs = Robolectric.buildActivity(AppsTabActivity.class, open).setup().get();
		// Before login only the 全部 tab exists, and its grid is empty.
		idleUntil(() -> tabNames(tabs).size() == 1);
		assertEquals(Arrays.asList(), shown(grid(tabs, 0)));

		login(); // fetches and stores categories and apps, then "action.refreshApp"
		// Both the tab count and the first grid are waited on, because the refresh after login
		// rebuilds them asynchronously.
		idleUntil(() -> tabNames(tabs).size() == 4 && shown(grid(tabs, 0)).size() == 2);
		assertEquals(Arrays.asList("全部", "办公", "校园生活", "学生事务"), tabNames(tabs));
		// teacher apps only; 一卡通 is not installed
		assertEquals(Arrays.asList("通知公告", "校园新闻"), shown(grid(tabs, 0)));
		// Each category tab filters the same apps: 办公 holds only 通知公告, 校园生活 only 校园新闻, and 学生事务
		// none.
		assertEquals(Arrays.asList("通知公告"), shown(grid(tabs, 1)));
		assertEquals(Arrays.asList("校园新闻"), shown(grid(tabs, 2)));
		assertEquals(Arrays.asList(), shown(grid(tabs, 3)));
		// a screen inside a tab shows the tab screen's title bar, not one of its own
		assertEquals(View.GONE, tabs.getCurrentActivity().findViewById(R.id.layout_title_bar).getVisibility());

		// onKeyDown returns true, so the back key is consumed and a confirmation shows instead of
		// finishing.
		assertTrue(tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ShadowAlertDialog asked = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(app().getString(R.string.shureExit), asked.getMessage().toString());
		assertFalse(tabs.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void tappingAnAppOpensItsPackageItsUrlOrItsCode() {
		String pkg = "cn.edu.example.ykt";
		ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
		// A launchable activity is registered for the external package, so its app counts as
		// installed and appears in the grid, unlike in the first test.
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, launcher);
		login();
		AppsTabActivity tabs = Robolectric.buildActivity(AppsTabActivity.class).setup().get();
		idleUntil(() -> shown(grid(tabs, 0)).size() == 3);
		GridView grid = grid(tabs, 0);
		assertEquals(Arrays.asList("通知公告", "校园新闻", "一卡通"), shown(grid));

		// The three tiles stand for three kinds of app: one opens an in-app screen by class name,
		// one a web page in HttpWebActivity with title and url extras, and one the external
		// package's launcher activity.
		grid.performItemClick(null, 0, 0);
		// The grid lives in the tab's child activity, so the started intent is read from that
		// child, not from the tab screen.
		Intent code = nextStarted(tabs.getCurrentActivity());
		assertEquals("com.dk.mp.apps.notice.NoticeListActivity", resolve(code));

		grid.performItemClick(null, 1, 1);
		Intent web = nextStarted(tabs.getCurrentActivity());
		assertEquals(HttpWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("校园新闻", web.getStringExtra("title"));
		assertEquals("http://www.example.edu.cn/news/", web.getStringExtra("url"));

		grid.performItemClick(null, 2, 2);
		assertEquals(main, nextStarted(tabs.getCurrentActivity()).getComponent());
	}
}
