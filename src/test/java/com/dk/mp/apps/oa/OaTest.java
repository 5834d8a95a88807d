package com.dk.mp.apps.oa;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.test.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** What the OA tests share: starting a screen and reading a list's rows as its adapter binds them. */
abstract class OaTest extends ServerTest {

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The HTML a detail screen shows in its content view; null until loaded. */
	static String html(Activity detail) {
		ShadowWebView.LoadDataWithBaseURL last = org.robolectric.Shadows.shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL();
		return last == null ? null : last.data;
	}

	/** Data rows of an XListView (without its header and footer); -1 before it has an adapter. */
	static int rows(ListView list) {
		return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The text of view id in data row i (list position i + 1). */
	static String rowText(ListView list, int i, int id) {
		return ((TextView) list.getAdapter().getView(i + 1, null, list).findViewById(id)).getText().toString();
	}
}
