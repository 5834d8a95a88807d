/*
 * Tests the weekly schedule screen: loading the current week, flinging the list between weeks, and
 * opening an entry in its detail screen. It also covers the empty, offline and failed-load states
 * and the helper that turns a timestamp into a week's Monday and Sunday. The helpers read the
 * single list the view flipper holds and bind its rows through the adapter. Data comes from the
 * test server's JSON, which tests change before starting a screen by adding an empty weeklyEntries
 * array or removing the key.
 */
package com.dk.mp.apps.weekly;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dk.mp.apps.weekly.entity.WeeklyEntity;
import com.dk.mp.apps.weekly.manager.WeeklyManager;
import com.dk.mp.framework.R;
import com.dk.mp.test.ServerTest;
import com.google.gson.JsonArray;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeeklyTest extends ServerTest {

	/** The Monday of the week shown first: this week's, Sunday being its last day. */
	private static LocalDate monday() {
		// with(DayOfWeek.MONDAY) stays inside the ISO Monday-to-Sunday week, so on a Sunday it
		// moves back six days rather than forward one: Sunday the 10th gives Monday the 4th.
		return LocalDate.now().with(DayOfWeek.MONDAY);
	}

	/** The week shown: the flipper keeps only the list it shows (Robolectric's ViewAnimator shadow keeps no real index). */
	private static ListView week(WeeklyActivity a) {
		ViewFlipper flipper = (ViewFlipper) a.findViewById(R.id.id_flipper);
		// The helpers treat child 0 as the week shown, so the test fails at once if the flipper
		// ever holds more than one list.
		assertEquals(1, flipper.getChildCount());
		return (ListView) flipper.getChildAt(0);
	}

	/** The row i of the week shown, bound by WeeklyAdapter. */
	private static View row(WeeklyActivity a, int i) {
		ListView lv = week(a);
		return lv.getAdapter().getView(i, null, lv);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The day_date of the first entry shown, or null while none is shown. */
	private static String firstDate(WeeklyActivity a) {
		// Before the first load the flipper has no child and week would fail its one-child check,
		// so null is returned instead.
		if (((ViewFlipper) a.findViewById(R.id.id_flipper)).getChildCount() == 0) {
			return null;
		}
		ListView lv = week(a);
		// Items are WeeklyEntity.DailyEntity; the first item's day_date tells which week is shown.
		return lv.getAdapter() == null || lv.getAdapter().isEmpty() ? null
				: ((WeeklyEntity.DailyEntity) lv.getAdapter().getItem(0)).getDay_date();
	}

	private static void fling(WeeklyActivity a, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		ListView lv = week(a);
		// Down, move and up at y = 200 within 20 ms form a horizontal swipe, and whether x falls
		// or rises picks the next or previous week.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
		// Advances the main looper's clock by one second so work the gesture posted with a delay
		// also runs.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void weekShowsDayHeadersFlingsBetweenWeeksAndOpensEntry() {
		WeeklyActivity a = Robolectric.setupActivity(WeeklyActivity.class);
		idleUntil(() -> firstDate(a) != null);
		assertEquals("周表", text(a, R.id.title));
		String mon = monday().toString();
		// This week holds four entries; only a day's first row shows the day header, so row 1
		// hides it while row 2, on a later day, shows it.
		assertEquals(4, week(a).getAdapter().getCount());
		View first = row(a, 0);
		assertEquals(mon + " 周一", text(first, R.id.id_header));
		assertEquals("校长办公会", text(first, R.id.id_start_time));
		assertEquals("地点：行政楼302会议室", text(first, R.id.dd));
		assertEquals("责任单位：党政办公室", text(first, R.id.zrdw));
		assertEquals("出席领导：刘建国、张华", text(first, R.id.id_leader));
		assertEquals(View.GONE, row(a, 1).findViewById(R.id.id_header).getVisibility());
		View wed = row(a, 2);
		assertEquals(View.VISIBLE, wed.findViewById(R.id.id_header).getVisibility());
		assertEquals(monday().plusDays(2) + " 周三", text(wed, R.id.id_header).trim());

		// finger to the left: the next week, from the server
		fling(a, 300, 50);
		String nextMon = monday().plusDays(7).toString();
		idleUntil(() -> nextMon.equals(firstDate(a)));

		// finger to the right: back to the week already seen, from the cache
		server.data().add("weeklyEntries", new JsonArray());
		fling(a, 50, 300);
		idleUntil(() -> mon.equals(firstDate(a)));
		assertEquals(4, week(a).getAdapter().getCount());

		week(a).performItemClick(row(a, 2), 2, 2);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(WeeklyDetailActivity.class.getName(), detail.getComponent().getClassName());

		// the entry travels as the system carries it, through a Parcel
		Parcel p = Parcel.obtain();
		detail.writeToParcel(p, 0);
		// The parcel must be rewound to position 0 before it is read back.
		p.setDataPosition(0);
		WeeklyDetailActivity d = Robolectric.buildActivity(WeeklyDetailActivity.class, Intent.CREATOR.createFromParcel(p)).setup().get();
		assertEquals("周表详情", text(d, R.id.title));
		// The detail fields come from row 2's entry; its date is two days after this week's
		// Monday.
		assertEquals(monday().plusDays(2).toString(), text(d, R.id.riqi));
		assertEquals("09:00-11:00", text(d, R.id.id_start_time));
		assertEquals("第一附属医院", text(d, R.id.dd));
		assertEquals("医院管理处", text(d, R.id.zrdw));
		assertEquals("刘建国", text(d, R.id.id_leader));
		assertEquals("附属医院工作检查", text(d, R.id.nr));
	}

	@Test
	public void detailWithoutEntryCloses() {
		// Started with no entry in its intent, the detail finishes at once.
		assertTrue(Robolectric.setupActivity(WeeklyDetailActivity.class).isFinishing());
	}

	@Test
	public void emptyWeekAndNoNetworkShowTheirState() {
		server.data().add("weeklyEntries", new JsonArray());
		WeeklyActivity empty = Robolectric.setupActivity(WeeklyActivity.class);
		// An empty week brings a toast but leaves the flipper shown rather than the no-data view.
		idleUntil(() -> "没有数据~".equals(toast()));
		assertTrue(empty.findViewById(R.id.id_flipper).isShown());

		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// The active network is saved and then cleared to simulate no connection; it is restored
		// below so the next case reaches the server.
		shadowOf(cm).setActiveNetworkInfo(null);
		WeeklyActivity off = Robolectric.setupActivity(WeeklyActivity.class);
		assertTrue(off.findViewById(R.id.oa_nodata).isShown());
		assertFalse(off.findViewById(R.id.id_flipper).isShown());
		assertEquals(app().getString(R.string.net_no), text(off, R.id.nodata_textview));

		shadowOf(cm).setActiveNetworkInfo(net);
		// With the key removed the load fails, which shows data_fail rather than the empty-week
		// toast.
		server.data().remove("weeklyEntries");
		WeeklyActivity failed = Robolectric.setupActivity(WeeklyActivity.class);
		idleUntil(() -> failed.findViewById(R.id.oa_nodata).isShown());
		assertEquals(app().getString(R.string.data_fail), text(failed, R.id.nodata_textview));
	}

	@Test
	public void sundayEndsTheWeekThatBeganOnMonday() {
		// A Sunday afternoon in the local zone; time2String returns that week's Monday and the
		// same Sunday, so weeks run Monday to Sunday.
		long sunday = LocalDate.of(2024, 3, 10).atTime(15, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		String[] week = WeeklyManager.time2String(sunday);
		assertEquals("2024-03-04", week[0]);
		assertEquals("2024-03-10", week[1]);
	}
}
