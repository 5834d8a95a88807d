/*
 * Covers MainActivity, the home screen. Its header shows the stored user's name and department and
 * is refreshed on a "com.action.login" broadcast, and each card starts its own screen, the OA
 * cards with a title or an OAMoudel extra. A version check on start raises an update dialog, and
 * back from the title bar or the key asks before finishing. The second test follows the apps card
 * into AppsTabActivity and a grid tap into the notice list.
 */
package com.dk.mp.main.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;

import com.dk.mp.apps.notice.NoticeListActivity;
import com.dk.mp.apps.oa.activity.AllListActivity;
import com.dk.mp.apps.oa.activity.OAMainActivity;
import com.dk.mp.apps.oa.activity.OATabActivity;
import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.apps.remind.MyRemindActivity;
import com.dk.mp.apps.weekly.WeeklyActivity;
import com.dk.mp.apps.yellowpage.YellowPageActivity;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.framework.R;
import com.dk.mp.main.apps.AppsTabActivity;
import com.dk.mp.main.setting.SettingActivity;
import com.dk.mp.test.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends ServerTest {

	@Test
	public void homeShowsUserOpensCardsChecksVersionAndAsksBeforeLeaving() {
		storeUser("zhangsan");
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		assertEquals("张三", text(home, R.id.id_name));
		assertEquals("信息中心", text(home, R.id.id_depart));

		// cards and screens are parallel arrays: card i must start screens[i], and the avatar
		// opens the user info.
		int[] cards = { R.id.id_card_zxdb, R.id.id_card_oabg, R.id.id_card_tzgg, R.id.id_card_xxfw, R.id.id_card_dwdh,
				R.id.id_card_wdtx, R.id.id_card_setting, R.id.id_avatar };
		Class<?>[] screens = { AllListActivity.class, OAMainActivity.class, OATabActivity.class, WeeklyActivity.class,
				YellowPageActivity.class, MyRemindActivity.class, SettingActivity.class, UserInfoActivity.class };
		// The intents are kept so the extras of cards 1 and 2 can be checked after the loop.
		Intent[] started = new Intent[cards.length];
		for (int i = 0; i < cards.length; i++) {
			click(home, cards[i]);
			started[i] = nextStarted(home);
			assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
		}
		assertEquals("OA办公", started[1].getStringExtra("title"));
		// The notices card hands over a module with type OA_TZGG and tabs "gk,db,yb" instead of a
		// plain title.
		OAMoudel notices = started[2].getParcelableExtra("oaMoudel");
		assertEquals("通知公告", notices.getName());
		assertEquals("OA_TZGG", notices.getType());
		assertEquals("gk,db,yb", notices.getTabs());

		// a later login refreshes the header
		server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("departMent", "教务处");
		// The server's department is changed and the user stored again before the broadcast, so
		// the header can only show 教务处 if it reads the user anew.
		storeUser("zhangsan");
		app().sendBroadcast(new Intent("com.action.login"));
		shadowOf(getMainLooper()).idle();
		assertEquals("教务处", text(home, R.id.id_depart));

		// the stand-in's 1.1 is newer than the app's 1.0
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// the title bar's back asks as the back key does
		click(home, R.id.back);
		assertEquals(app().getString(R.string.shureExit),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(home.isFinishing());
		// A second back while the question is up still does not finish; only the positive button
		// does.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void appsCardOpensTheGridWhoseNoticeTileOpensTheNotices() {
		login();
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		assertEquals("应用", text(home, R.id.applist));
		click(home, R.id.applist);
		// Robolectric does not launch the intent the apps card started, so it is used here to
		// build the tab screen by hand.
		AppsTabActivity tabs = Robolectric.buildActivity(AppsTabActivity.class, nextStarted(home)).setup().get();
		assertEquals(AppsTabActivity.class.getName(), resolve(tabs.getIntent()));
		// The tab child, its grid and its adapter appear one after another while loading, so each
		// is null-checked while waiting for the teacher's two open apps.
		idleUntil(() -> {
			Activity tab = tabs.getCurrentActivity();
			GridView grid = tab == null ? null : tab.findViewById(R.id.appgrid);
			return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
		});
		((GridView) tabs.getCurrentActivity().findViewById(R.id.appgrid)).performItemClick(null, 0, 0);
		assertEquals(NoticeListActivity.class.getName(), resolve(nextStarted(tabs.getCurrentActivity())));
	}
}
