/*
 * Tests login from app start to gesture setup. It checks the application's start-up wiring and
 * launcher entry, refused logins, and a successful login. A successful login stores the user,
 * broadcasts refreshes, tags the push client, and leads into setting an unlock pattern that then
 * opens home. Each case types credentials into a fresh LoginActivity through typeLogin, and the
 * server's users data decides the outcome. The lock screen is driven by draw, which sends
 * synthetic touch sequences over a grid laid out at 300 x 300.
 */
package com.dk.mp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dk.mp.core.activity.user.LoginActivity;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.framework.R;
import com.dk.mp.lock.LockActivity;
import com.dk.mp.test.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

public class LoginTest extends ServerTest {

	/**
	 * Starts a new LoginActivity on every call and returns it so the caller can check whether it
	 * finishes.
	 */
	private LoginActivity typeLogin(String user, String psw) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.uid)).setText(user);
		((EditText) login.findViewById(R.id.psw)).setText(psw);
		click(login, R.id.ok);
		return login;
	}

	@Test
	public void appStartsOnLoginPrefilledWithLastLogin() {
		assertTrue(app() instanceof MpApplication);
		assertNotNull(MpApplication.httpUtils);
		assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof com.dk.mp.core.util.CrashHandler);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(launcher, 0);
		// The first launcher activity the package manager resolves for this package must be the
		// login screen.
		assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);

		// Saved credentials fill both fields the next time the login screen starts.
		new CoreSharedPreferencesHelper(app()).setLoginMsg("zhangsan", "123456");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
		assertEquals("zhangsan", text(login, R.id.uid));
		assertEquals("123456", text(login, R.id.psw));
		assertEquals("登录", text(login, R.id.title));
	}

	@Test
	public void emptyInputAndWrongPasswordAreRefused() {
		typeLogin("zhangsan", "");
		assertEquals(app().getString(R.string.nullInputLabel), toast());

		LoginActivity login = typeLogin("zhangsan", "wrong");
		idleUntil(() -> app().getString(R.string.login_error).equals(toast()));
		// A refused login leaves no user in the preferences, and the screen stays open.
		assertNull(new CoreSharedPreferencesHelper(app()).getUser());
		assertFalse(login.isFinishing());

		server.data().remove("users"); // the server fails: HTTP 500
		typeLogin("zhangsan", "123456");
		idleUntil(() -> "登录失败了".equals(toast()));
		assertNull(new CoreSharedPreferencesHelper(app()).getUser());
	}

	@Test
	public void rightPasswordStoresUserAndSetsGestureThenOpensHome() {
		List<String> broadcasts = new ArrayList<>();
		// Registered before the login so no refresh broadcast is missed; actions are collected in
		// arrival order.
		app().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent.getAction());
			}
		}, new IntentFilter("action.refreshApp"));
		LoginActivity login = typeLogin("zhangsan", "123456");
		idleUntil(login::isFinishing);

		CoreSharedPreferencesHelper prefs = new CoreSharedPreferencesHelper(app());
		assertEquals("张三", prefs.getUser().getUserName());
		assertEquals("123456", prefs.getLoginMsg().getPsw());
		// at the login, then once the categories and once the apps are stored
		idleUntil(() -> broadcasts.size() == 3);
		assertEquals(Arrays.asList("action.refreshApp", "action.refreshApp", "action.refreshApp"), broadcasts);
		// The push client's tags become exactly the logged-in user's id.
		assertEquals(new LinkedHashSet<>(Arrays.asList("zhangsan")), JPushInterface.getTags());
		Intent toLock = nextStarted(login);
		assertEquals(LockActivity.class.getName(), toLock.getComponent().getClassName());
		// With action set, the lock screen records a new pattern, asking for it twice.
		assertEquals("set", toLock.getStringExtra("action"));

		LockActivity lock = Robolectric.buildActivity(LockActivity.class, toLock).setup().get();
		View grid = lock.findViewById(R.id.id_lock_view);
		// The grid gets a 300 x 300 layout so the cell centres that draw computes fall inside it.
		grid.layout(0, 0, 300, 300);
		// Three cells are too short; four are accepted and must be confirmed; a confirmation
		// ending on another cell is an error; a new pattern drawn twice is stored as its cell
		// digits in order, 0, 3, 6, 7 giving 0367.
		draw(grid, 0, 1, 2);
		assertEquals(lock.getString(R.string.lockpattern_recording_incorrect_too_short), text(lock, R.id.id_lock_hint));
		draw(grid, 0, 1, 2, 5);
		assertEquals(lock.getString(R.string.lockpattern_need_to_confirm), text(lock, R.id.id_lock_hint));
		draw(grid, 0, 1, 2, 4);
		assertEquals(lock.getString(R.string.lock_error), text(lock, R.id.id_lock_hint));
		draw(grid, 0, 3, 6, 7);
		draw(grid, 0, 3, 6, 7);
		assertEquals("0367", prefs.getValue(LockActivity.KEY_PATTERN));
		assertTrue(lock.isFinishing());
		Intent home = nextStarted(lock);
		assertEquals("com.dk.mp.main.home.MainActivity", resolve(home));
	}

	/** Drags a finger over the given cells (0-8) of a 300 x 300 grid. */
	private static void draw(View grid, int... cells) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// Cell c is at column c % 3 and row c / 3 of 100-pixel squares, touched at its centre:
			// cell 5 gives column 2, row 1, so (250, 150).
			float x = (cells[i] % 3) * 100 + 50, y = (cells[i] / 3) * 100 + 50;
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			// The stroke ends with ACTION_UP on the last cell's centre.
			if (i == cells.length - 1) {
				grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}
}
