/*
 * Checks VersionUtil's update check against a newest version written into the server data before
 * MainActivity starts. A newer version raises a dialog whose positive button opens the download
 * link with ACTION_VIEW. An equal version raises no dialog, and an explicit check then shows a
 * toast saying the app is current.
 */
package com.dk.mp.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.util.VersionUtil;
import com.dk.mp.test.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class VersionTest extends ServerTest {

	private Activity home(String newest) {
		// Written before setup because the home screen checks the version while starting.
		server.data().getAsJsonObject("homeVersion").addProperty("version", newest);
		return Robolectric.setupActivity(MainActivity.class); // checks on start, saying nothing when current
	}

	@Test
	public void newerVersionOffersDownload() {
		Activity home = home("1.0.1");
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 1.0.1", shadowOf(offer).getTitle().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent download = nextStarted(home);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1:18080/mp/download/hnzyy-1.1.apk", download.getDataString());
	}

	@Test
	public void currentVersionSaysNothing() {
		// With one request thread the check made on start finishes before the explicit one, so the
		// toast waited for is the explicit call's.
		MpApplication.httpUtils.configRequestThreadPoolSize(1); // answers come in order
		Activity home = home("1.0");
		VersionUtil.checkVersion(home, true);
		idleUntil(() -> "当前已是最新版本".equals(toast()));
		// Neither check raised a dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
