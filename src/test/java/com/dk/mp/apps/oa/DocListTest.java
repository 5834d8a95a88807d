/*
 * Tests the OA document lists. It covers paging and opening details, the empty, offline and
 * server-failure states, keyword search, the latest to-dos across modules, and recovery from a
 * failed load-more. Lists are started with "type" and "process" extras. The "oaDocs" and
 * "oaInvites" arrays in server.data() are grown with copies, or removed to make the server fail.
 * DetailTest also uses list() and loaded().
 */
package com.dk.mp.apps.oa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.oa.activity.AllListActivity;
import com.dk.mp.apps.oa.activity.InviteListActivity;
import com.dk.mp.apps.oa.activity.ListActivity;
import com.dk.mp.apps.oa.activity.OADetailActivity;
import com.dk.mp.apps.oa.activity.OAFwsyDetailActivity;
import com.dk.mp.apps.oa.activity.SearchActivity;
import com.dk.mp.apps.oa.entity.SeriMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DocListTest extends OaTest {

	static ListActivity list(String type, String process) {
		return start(ListActivity.class, new Intent(app(), ListActivity.class).putExtra("type", type).putExtra("process", process));
	}

	static ListView loaded(Activity screen) {
		ListView lv = (ListView) screen.findViewById(R.id.listView);
		// Waits until rows(lv) is no longer negative.
		idleUntil(() -> rows(lv) >= 0);
		return lv;
	}

	@Test
	public void listPagesAndOpensDetail() {
		// Adds ten copies of the third document with new ids, so the to-do list runs past one
		// page.
		for (int i = 0; i < 10; i++) {
			JsonObject doc = server.data().getAsJsonArray("oaDocs").get(2).getAsJsonObject().deepCopy();
			doc.addProperty("id", "extra" + i);
			server.data().getAsJsonArray("oaDocs").add(doc);
		}
		ListActivity screen = list("OA_FW", "db");
		ListView lv = loaded(screen);
		assertEquals(10, rows(lv));
		assertEquals("关于报送2025年度部门预算的通知", rowText(lv, 0, R.id.title));
		assertEquals("计划财务处", rowText(lv, 0, R.id.bumen));
		assertEquals("2024-04-03", rowText(lv, 0, R.id.shijian));
		assertEquals(View.GONE, screen.findViewById(R.id.search_linearlayout).getVisibility());
		// The footer is the parent of the hint text view.
		View footer = (View) lv.findViewById(R.id.xlistview_footer_hint_textview).getParent();
		assertEquals(View.VISIBLE, footer.getVisibility());
		// Clicking the footer loads the next page, bringing the list to 12 rows; the footer then
		// hides.
		footer.performClick();
		idleUntil(() -> rows(lv) == 12);
		assertEquals(View.GONE, footer.getVisibility());

		// Position 2 is data row 1, document fw004.
		lv.performItemClick(null, 2, 2);
		Intent detail = nextStarted(screen);
		assertEquals(OADetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("fw004", ((SeriMap) detail.getSerializableExtra("map")).getMap().get("id"));

		ListActivity fwsy = list("OA_FWSY", "db");
		// A house-use list opens the house-use detail screen instead.
		loaded(fwsy).performItemClick(null, 1, 1);
		assertEquals(OAFwsyDetailActivity.class.getName(), nextStarted(fwsy).getComponent().getClassName());
	}

	@Test
	public void listShowsNoDataNetworkAndServerStates() {
		// Each state shows the nodata view in place of the list, with its own image and text.
		assertState(list("OA_SW", "gk"), R.drawable.nodata, R.string.nodata);
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved and restored, so the third case runs online.
		NetworkInfo net = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		assertState(list("OA_FW", "db"), R.drawable.net_fail, R.string.net_no);
		shadowOf(cm).setActiveNetworkInfo(net);
		// Online, with oaDocs removed, the list shows the data_fail state.
		server.data().remove("oaDocs");
		assertState(list("OA_FW", "db"), R.drawable.data_fail, R.string.data_fail);
	}

	private static void assertState(ListActivity screen, int image, int text) {
		idleUntil(() -> screen.findViewById(R.id.oa_nodata).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.findViewById(R.id.listView).getVisibility());
		// The image is compared through the resource id its background drawable was created from.
		assertEquals(image, shadowOf(((ImageView) screen.findViewById(R.id.nodata_image)).getBackground()).getCreatedFromResId());
		assertEquals(app().getString(text), text(screen, R.id.nodata_textview));
	}

	@Test
	public void searchEntryOpensKeywordSearch() {
		// The yb and gk lists show the search entry, while the db list in listPagesAndOpensDetail
		// hides it.
		assertEquals(View.VISIBLE, list("OA_SW", "yb").findViewById(R.id.search_linearlayout).getVisibility());
		ListActivity gk = list("OA_FW", "gk");
		assertEquals(2, rows(loaded(gk)));
		assertEquals(View.VISIBLE, gk.findViewById(R.id.search_linearlayout).getVisibility());
		click(gk, R.id.search_linearlayout);
		Intent intent = nextStarted(gk);
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

		SearchActivity search = start(SearchActivity.class, intent);
		EditText keywords = (EditText) search.findViewById(R.id.search_Keywords);
		// An empty keyword is refused with a toast.
		search(keywords);
		assertEquals("请输入关键字", toast());
		keywords.setText("清明");
		search(keywords);
		ListView lv = loaded(search);
		assertEquals(1, rows(lv));
		assertEquals("关于2024年清明节放假安排的通知", rowText(lv, 0, R.id.title));
		// A keyword with no match shows search_nodata and hides the list.
		keywords.setText("招生");
		search(keywords);
		idleUntil(() -> search.findViewById(R.id.search_nodata).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, lv.getVisibility());
	}

	/** The search key, as the keyboard sends it: an editor action, then the enter key. */
	private static void search(EditText keywords) {
		keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		keywords.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		keywords.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void latestToDosSpanModules() {
		AllListActivity all = start(AllListActivity.class, new Intent(app(), AllListActivity.class));
		assertEquals("最新待办", text(all, R.id.title));
		ListView lv = loaded(all);
		// Five to-dos from several modules. The type column names each one; for example, row 4 is
		// 房屋使用管理.
		assertEquals(5, rows(lv));
		assertEquals("上级来文", rowText(lv, 2, R.id.db_lx));
		assertEquals("房屋使用管理", rowText(lv, 4, R.id.db_lx));
		// Position 5 is data row 4.
		lv.performItemClick(null, 5, 5);
		assertEquals(OADetailActivity.class.getName(), nextStarted(all).getComponent().getClassName());
	}

	@Test
	public void failedLoadMoreStopsTheFooterAndLoadsTheSamePageNextTime() {
		for (int i = 0; i < 10; i++) {
			for (String key : new String[] { "oaDocs", "oaInvites" }) {
				// Ten copies each of the third document and the first invite give every list a
				// second page.
				JsonObject o = server.data().getAsJsonArray(key).get(key.equals("oaDocs") ? 2 : 0).getAsJsonObject().deepCopy();
				o.addProperty("id", "extra" + i);
				server.data().getAsJsonArray(key).add(o);
			}
		}
		// The last argument is the full row count after the second page: 12 for each module list,
		// 15 across modules, and 11 for the search match.
		loadMoreFailsThenSucceeds(list("OA_FW", "db"), "oaDocs", 12);
		loadMoreFailsThenSucceeds(start(AllListActivity.class, new Intent(app(), AllListActivity.class)), "oaDocs", 15);
		loadMoreFailsThenSucceeds(start(InviteListActivity.class, new Intent(app(), InviteListActivity.class)
				.putExtra("type", "OA_YQHY").putExtra("process", "db")), "oaInvites", 12);
		SearchActivity search = start(SearchActivity.class, new Intent(app(), SearchActivity.class).putExtra("type", "OA_FW").putExtra("process", "db"));
		EditText keywords = (EditText) search.findViewById(R.id.search_Keywords);
		keywords.setText("部门预算");
		search(keywords);
		loadMoreFailsThenSucceeds(search, "oaDocs", 11);
	}

	/** Load-more while the server fails, then again once it answers. */
	private static void loadMoreFailsThenSucceeds(Activity screen, String key, int all) {
		ListView lv = loaded(screen);
		assertEquals(10, rows(lv));
		TextView hint = (TextView) lv.findViewById(R.id.xlistview_footer_hint_textview);
		// Removing the key makes the next request fail; the array is added back afterwards.
		JsonArray data = (JsonArray) server.data().remove(key);
		((View) hint.getParent()).performClick();
		idleUntil(() -> app().getString(R.string.server_failure).equals(toast()));
		// The footer text is back to its normal hint, so another load-more can start.
		assertEquals(app().getString(R.string.xlistview_footer_hint_normal), hint.getText().toString());
		server.data().add(key, data);
		((View) hint.getParent()).performClick();
		// The second attempt loads the page that the failed one asked for.
		idleUntil(() -> rows(lv) == all);
		// The toast is reset so the next screen's failure check does not match this one.
		ShadowToast.reset();
	}
}
