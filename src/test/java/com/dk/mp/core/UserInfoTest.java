package com.dk.mp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;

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
		new TipDialog(screen).show(-1, "左右滑动切换");
		Dialog first = ShadowDialog.getLatestDialog();
		assertEquals("左右滑动切换", ((android.widget.TextView) first.findViewById(R.id.txt)).getText().toString());
		first.findViewById(R.id.but).performClick();
		new TipDialog(Robolectric.setupActivity(UserInfoActivity.class)).show(-1);
		assertSame(first, ShadowDialog.getLatestDialog());

		new TipDialog(Robolectric.setupActivity(com.dk.mp.core.activity.user.LoginActivity.class)).show(-1);
		assertNotSame(first, ShadowDialog.getLatestDialog());
	}
}
