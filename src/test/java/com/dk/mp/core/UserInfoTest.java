/*
 * Checks two screens under Robolectric. The user-info screen fills its four fields from the user
 * that storeUser saved. TipDialog shows its tip only once for a given screen class, while a
 * different screen class gets a dialog of its own. The tip test idles the main looper by hand so
 * the dialog it reads is already shown.
 */
package com.dk.mp.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dk.mp.core.activity.dialog.TipDialog;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.framework.R;
import com.dk.mp.test.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserInfoTest extends ServerTest {

	@Test
	public void userInfoShowsStoredUser() {
		// The user is stored before the screen is set up, so the fields it fills come from this
		// user.
		storeUser("zhangsan");
		UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
		assertEquals("张三", text(info, R.id.username));
		assertEquals("信息中心", text(info, R.id.depart));
		assertEquals("13800000001", text(info, R.id.phone));
		assertEquals("zhangsan@example.edu.cn", text(info, R.id.email));
	}

	@Test
	public void tipShowsOncePerScreen() {
		Activity screen = Robolectric.setupActivity(UserInfoActivity.class);
		new TipDialog(screen).show(-1, "左右滑动可以切换周次");
		// Runs what is queued on the main looper so the shown dialog is registered before
		// getLatestDialog reads it.
		shadowOf(getMainLooper()).idle();
		Dialog first = ShadowDialog.getLatestDialog();
		TextView tip = first.findViewById(R.id.txt);
		assertEquals("左右滑动可以切换周次", tip.getText().toString());
		// each Chinese character is about as wide as the text size: the line holds them all
		assertTrue(tip.getWidth() >= tip.getTextSize() * tip.length());
		assertTrue(first.findViewById(R.id.but).getWidth() >= tip.getWidth());
		first.findViewById(R.id.but).performClick();
		// A second UserInfoActivity asks for a tip again, but no new dialog appears, so the latest
		// dialog is still the first one.
		new TipDialog(Robolectric.setupActivity(UserInfoActivity.class)).show(-1);
		assertSame(first, ShadowDialog.getLatestDialog());

		// A screen of another class does get a new dialog, so the once-only rule holds per screen
		// class and not for the whole app.
		new TipDialog(Robolectric.setupActivity(com.dk.mp.core.activity.user.LoginActivity.class)).show(-1);
		assertNotSame(first, ShadowDialog.getLatestDialog());
	}
}
