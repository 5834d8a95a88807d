/*
 * Exercises AppDBHelper's app table and AppCatManager's category list against the server data that
 * ServerTest provides. Apps are keyed by role-app id and listed by category, filtered to the
 * stored user's roles. updateApp switches an app off, and reset empties the table while a closed
 * app stays closed when it is inserted again. AppCatHttpUtil fetches the categories and broadcasts
 * "action.refreshApp" when done, and fetchCategories waits for that broadcast before anything
 * reads the list.
 */
package com.dk.mp.core.app;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dk.mp.test.ServerTest;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class AppTablesTest extends ServerTest {

	/** A new helper each time: insertAppList, updateApp and reset close the shared handle. */
	private static AppDBHelper db() {
		return new AppDBHelper(app());
	}

	/**
	 * Sets only the fields that the table and its filters use; open is left unset.
	 */
	private static App app(String roleappId, String id, String name, String idCat, String role) {
		App a = new App();
		a.setRoleappId(roleappId);
		a.setId(id);
		a.setName(name);
		a.setIdCat(idCat);
		a.setRole(role);
		return a;
	}

	private static List<String> names(List<App> apps) {
		List<String> names = new ArrayList<>();
		for (App a : apps) {
			// An app whose open flag is null prints just its name, otherwise name:open, e.g.
			// "办公用品:false".
			names.add(a.getName() + (a.getOpen() == null ? "" : ":" + a.getOpen()));
		}
		return names;
	}

	@Test
	public void appsAreStoredByRoleAppListedByCategoryAndRoleClosedReopenedAndResetKeepsClosed() {
		storeUser("zhangsan"); // roles: teacher
		// The s1 row carries role student, so it is stored but never listed for a teacher.
		db().insertAppList(Arrays.asList(app("t1", "1", "通知公告", "1", "teacher"), app("s1", "1", "通知公告", "1", "student"),
				app("t2", "2", "校园新闻", "2", "teacher"), app("t3", "3", "办公用品", "1", "teacher")));
		db().insertAppList(Arrays.asList(app("t2", "2", "新闻网", "2", "teacher"))); // same role-app id: updated
		// Category "1" lists t1 and t3 only, with the student copy of app 1 filtered out by role.
		// Passing null lists the apps of every category.
		assertEquals(Arrays.asList("通知公告", "办公用品"), names(db().getAppByCat("1")));
		assertEquals(Arrays.asList("通知公告", "新闻网", "办公用品"), names(db().getAppByCat(null)));

		// updateApp keys on the app id, not the role-app id. "3" closes 办公用品, which then drops out
		// of getAppByCat while getAllApp still returns it with open false.
		db().updateApp("3", false);
		assertEquals(Arrays.asList("通知公告"), names(db().getAppByCat("1")));
		assertEquals(Arrays.asList("通知公告:true", "新闻网:true", "办公用品:false"), names(db().getAllApp()));

		db().reset();
		assertEquals(Arrays.asList(), names(db().getAllApp()));
		db().insertAppList(Arrays.asList(app("t3", "3", "办公用品", "1", "teacher")));
		// Re-inserting t3 after reset gives open false again, so the closed state survives reset.
		assertEquals(Arrays.asList("办公用品:false"), names(db().getAllApp()));
		db().updateApp("3", true);
		assertEquals(Arrays.asList("办公用品"), names(db().getAppByCat("1")));
	}

	@Test
	public void rolesAreSplitAndUnquotedAndWithoutUserTheGuestRoleIsUsed() {
		// With no stored user only the guest role applies: of three apps in category 1 only the
		// guest one is listed.
		db().insertAppList(Arrays.asList(app("g1", "1", "迎新指南", "1", "guest"), app("t1", "2", "通知公告", "1", "teacher"),
				app("l1", "3", "督查督办", "1", "leader")));
		assertEquals(Arrays.asList("迎新指南"), names(db().getAppByCat("1")));

		// Quotes and empty entries are dropped from this string, leaving teacher and leader.
		// storeUser runs after the change so the stored user carries the new roles.
		server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("roles", "'teacher', \"leader\",,");
		storeUser("zhangsan");
		assertEquals(Arrays.asList("通知公告", "督查督办"), names(db().getAppByCat("1")));
	}

	/** Runs the fetch and waits for its "action.refreshApp". */
	private static void fetchCategories() {
		AtomicInteger refreshed = new AtomicInteger();
		BroadcastReceiver r = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshed.incrementAndGet();
			}
		};
		app().registerReceiver(r, new IntentFilter("action.refreshApp"));
		AppCatHttpUtil.getAppCatList();
		// Waits for exactly one refresh, so a duplicate broadcast would keep this loop waiting.
		idleUntil(() -> refreshed.get() == 1);
		// Unregistering keeps later fetches in other tests from counting into this receiver.
		app().unregisterReceiver(r);
	}

	private static List<String> categories() {
		List<String> cats = new ArrayList<>();
		for (AppCat c : AppCatManager.getAppCat(app())) {
			cats.add(c.getId() + ":" + c.getName());
		}
		return cats;
	}

	@Test
	public void categoriesAreAllFirstThenTheFetchedOnesWhichReplaceTheStoredOnes() {
		// Before any fetch only the leading 全部 entry exists, and its id is null.
		assertEquals(Arrays.asList("null:全部"), categories());
		fetchCategories();
		assertEquals(Arrays.asList("null:全部", "1:办公", "2:校园生活", "3:学生事务"), categories());

		// The fetched list replaces the stored one entirely, and the entry without idAppcat is
		// left out, so only 9 follows 全部.
		server.data().add("appsCats", JsonParser.parseString("[{\"idAppcat\":\"9\",\"nameAppcat\":\"图书馆\"},{\"nameAppcat\":\"缺id\"}]"));
		fetchCategories();
		assertEquals(Arrays.asList("null:全部", "9:图书馆"), categories());
	}
}
