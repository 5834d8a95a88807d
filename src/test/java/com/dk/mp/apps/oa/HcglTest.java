/*
 * Exercises the meeting-room schedule screen end to end under Robolectric. The screen loads the
 * day's schedule by posting the stored login to a web view. The test then opens the date picker,
 * returns a picked date, checks that the schedule reloads for that date, and finally checks which
 * key closes the screen. A shadow web view records the last postUrl call so the test can read the
 * URL and form body the activity sent. The picker is started from the intent the schedule screen
 * fired, and its result is fed back with receiveResult, so both activities take part in one flow.
 */
package com.dk.mp.apps.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.dk.mp.apps.oa.activity.HcglDatePickActivity;
import com.dk.mp.apps.oa.activity.HcglDetailActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.TimeUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Applies the recording shadow to every WebView these tests create, in place of Robolectric's
 * default web view shadow.
 */
@Config(shadows = HcglTest.PostingWebView.class)
public class HcglTest extends OaTest {

	/** Robolectric's web view, which also keeps what postUrl sends. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * Arguments of the most recent postUrl call; each call overwrites them, and both stay null
		 * until the page posts.
		 */
		String postedUrl, postData;

		@Implementation
		protected void postUrl(String url, byte[] data) {
			postedUrl = url;
			// The body is decoded with the platform default charset; the body checked below is
			// plain percent-encoded ASCII.
			postData = new String(data);
		}
	}

	@Test
	public void pickedDateReloadsTheDaysSchedule() {
		// The stored password carries &, a space and #, which the form body must percent-encode as
		// %26, %20 and %23.
		new CoreSharedPreferencesHelper(app()).setLoginMsg("zhangsan", "Zs&2024 #1");
		HcglDetailActivity rooms = start(HcglDetailActivity.class, new Intent(app(), HcglDetailActivity.class));
		String today = TimeUtils.getToday();
		assertEquals(today, text(rooms, R.id.title));
		PostingWebView web = Shadow.extract(rooms.findViewById(R.id.webview));
		// Only the prefix is compared because the URL ends with a timesp value the test does not
		// fix.
		assertTrue(web.postedUrl.startsWith(app().getString(R.string.rootUrl) + "apps/office/hysap?date=" + today + "&userId=zhangsan&timesp="));
		assertEquals("password=Zs%262024%20%231", web.postData);

		click(rooms, R.id.date_linear);
		Intent pick = nextStarted(rooms);
		assertEquals(HcglDatePickActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(today, pick.getStringExtra("rq"));
		// Replaces the rq extra so the picker starts on the 31st, which makes the month change
		// below exercise clamping of the day.
		HcglDatePickActivity picker = start(HcglDatePickActivity.class, pick.putExtra("rq", "2024-01-31"));
		NumberPicker year = (NumberPicker) picker.findViewById(R.id.year), month = (NumberPicker) picker.findViewById(R.id.month);
		assertEquals(2022, year.getMinValue());
		assertEquals(2026, year.getMaxValue());
		assertEquals(31, ((NumberPicker) picker.findViewById(R.id.day)).getValue());
		month.setValue(2);
		// NumberPicker.setValue does not notify the value-change listener, so the callback is
		// called directly to let the picker recompute the day wheel for the new month.
		picker.onValueChange(month, 1, 2);
		click(picker, R.id.pick_button);
		assertEquals(1, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		// Day 31 is clamped to 29 because the picked month is February of a leap year.
		assertEquals("2024-02-29", result.getStringExtra("date"));

		// Hands the picker's result to the schedule screen as if the picker had finished, with the
		// same request intent and the result code 1 checked above.
		shadowOf(rooms).receiveResult(pick, 1, result);
		assertEquals("2024-02-29", text(rooms, R.id.title));
		assertTrue(web.postedUrl.contains("hysap?date=2024-02-29&"));

		// A key other than back leaves the screen open; only back finishes it.
		rooms.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(rooms.isFinishing());
		rooms.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(rooms.isFinishing());
	}
}
