/*
 * Finds the package's launcher activity by asking the package manager for MAIN/LAUNCHER and builds
 * it under Robolectric with that intent. It prints the configured root URL and the screen's class,
 * then walks the view tree printing each visible text view with its hint.
 */
package com.dk.mp.test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric with the stand-in server, opens the launcher screen and prints
 * what it shows (README: mvn test -Dtest=AppStart). Not part of the test suite.
 */
public class AppStart extends ServerTest {

	@Test
	public void launcherScreen() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		// The first match is used, and get(0) throws if the package has no launcher activity.
		String name = app().getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
		// Naming the class makes the intent explicit, so the screen receives the same intent as a
		// real launch.
		launcher.setClassName(app(), name);
		Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
		System.out.println("stand-in server: " + app().getString(com.dk.mp.framework.R.string.rootUrl));
		System.out.println("launcher screen: " + name);
		print(screen.getWindow().getDecorView(), "  ");
	}

	private static void print(View v, String indent) {
		// A view that is not visible is skipped together with all of its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String hint = t.getHint() == null ? "" : " (hint: " + t.getHint() + ")";
			System.out.println(indent + v.getClass().getSimpleName() + ": " + t.getText() + hint);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Children print with the same indent, so the output is a flat list in tree order.
				print(((ViewGroup) v).getChildAt(i), indent);
			}
		}
	}
}
