package com.dk.mp.test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.core.activity.user.LoginActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.framework.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Base of the tests: the stand-in server runs in-process on the rootUrl port, its data reloaded
 * before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	private static final String KEY = "standin.server";
	protected static StandInServer server;

	@Before
	public void startServer() throws Exception {
		Object running = System.getProperties().get(KEY);
		if (running != null && running.getClass() != StandInServer.class) {
			// started from another Robolectric sandbox (another class loader): replace it
			running.getClass().getMethod("stop").invoke(running);
			running = null;
		}
		if (running == null) {
			server = new StandInServer(StandInServer.PORT).start();
			System.getProperties().put(KEY, server);
		} else {
			server = (StandInServer) running;
			server.reset();
		}
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Stores the login answer for userId, as LoginActivity does after a login. */
	protected static void storeUser(String userId) {
		for (JsonElement e : server.data().getAsJsonArray("users")) {
			JsonObject user = e.getAsJsonObject().deepCopy();
			if (user.get("userId").getAsString().equals(userId)) {
				user.remove("password");
				new CoreSharedPreferencesHelper(app()).setValue("user_info", StandInServer.jsonp(200, user, null).toString());
				return;
			}
		}
		fail("no user " + userId);
	}

	/** Logs in as zhangsan through the login screen, which also fetches and stores the apps. */
	protected static void login() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.uid)).setText("zhangsan");
		((EditText) login.findViewById(R.id.psw)).setText("123456");
		click(login, R.id.ok);
		idleUntil(login::isFinishing);
	}

	/** Runs the main looper until cond holds (HTTP answers come from other threads). */
	protected static void idleUntil(BooleanSupplier cond) {
		long deadline = System.currentTimeMillis() + 10_000;
		while (true) {
			shadowOf(getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("condition not met in 10 s");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		v.performClick();
	}

	/** The class name of the activity that intent opens. */
	protected static String resolve(Intent intent) {
		return app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	/** The next activity started from the application or from activity. */
	protected static Intent nextStarted(Activity activity) {
		Intent i = shadowOf(activity).getNextStartedActivity();
		return i != null ? i : shadowOf(app()).getNextStartedActivity();
	}
}
