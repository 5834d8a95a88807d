/*
 * Robolectric tests for the rules-and-regulations screens (list and detail) and for their local
 * database cache. The activity tests run against the ServerTest fixture data, and edit the
 * "gzzdRules" entry to force an empty result or a server failure. The list helpers read the
 * XListView through its adapter, which has one position before the data rows and one after them
 * for the footer, so data row i sits at adapter position i + 1. The cache test calls GzzdDBHelper
 * and GzzdManager directly, with no activity.
 */
package com.dk.mp.apps.gzzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.apps.gzzd.db.GzzdDBHelper;
import com.dk.mp.apps.gzzd.entity.Gzzd;
import com.dk.mp.apps.gzzd.entity.GzzdPage;
import com.dk.mp.apps.gzzd.manager.GzzdManager;
import com.dk.mp.core.view.listview.XListView;
import com.dk.mp.core.view.textview.DetailView;
import com.dk.mp.framework.R;
import com.dk.mp.test.ServerTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GzzdTest extends ServerTest {

	private static XListView list(GzzdListActivity a) {
		return (XListView) a.findViewById(R.id.listView);
	}

	/** The text of the adapter's row i, bound by GzzdAdapter. */
	private static String row(GzzdListActivity a, int i, int id) {
		XListView lv = list(a);
		// Position i + 1 skips the single leading non-data position. A new view is bound on each
		// call, because convertView is null, so the text is what the adapter binds now.
		View v = lv.getAdapter().getView(i + 1, null, lv);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int rows(GzzdListActivity a) {
		XListView lv = list(a);
		// Returns -1 while no adapter is set, so idleUntil conditions such as rows(a) == 5 stay
		// false before the first load. Otherwise the two non-data positions are subtracted: for
		// example, 7 positions mean 5 rules.
		return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - 2;
	}

	private static boolean footerShown(GzzdListActivity a) {
		XListView lv = list(a);
		// The last adapter position is the footer, and its visibility shows whether load-more is
		// still offered.
		return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).getVisibility() == View.VISIBLE;
	}

	/** Opens the rules list and clicks row i; the intent is carried as the system does, through a Parcel. */
	private static Intent openRow(int i) {
		GzzdListActivity a = Robolectric.setupActivity(GzzdListActivity.class);
		// Waits until row i exists before clicking it.
		idleUntil(() -> rows(a) > i);
		// Both the position and the id are i + 1, to match the leading position offset.
		list(a).performItemClick(null, i + 1, i + 1);
		Intent sent = nextStarted(a);
		// The round trip makes the test fail if the Gzzd extra cannot be written to a Parcel and
		// recreated from it.
		Parcel p = Parcel.obtain();
		sent.writeToParcel(p, 0);
		p.setDataPosition(0);
		return Intent.CREATOR.createFromParcel(p);
	}

	@Test
	public void listPagesWithFooterUntilLastPageThenOpensRule() {
		GzzdListActivity a = Robolectric.setupActivity(GzzdListActivity.class);
		assertEquals("规章制度", text(a, R.id.title));
		// The first page holds five rules, and the footer is visible because more remain.
		idleUntil(() -> rows(a) == 5);
		assertEquals("教职工考勤管理办法", row(a, 0, R.id.name));
		assertEquals("2024年修订", row(a, 0, R.id.desc));
		assertEquals("王敏", row(a, 0, R.id.author));
		assertEquals("2024-09-02", row(a, 0, R.id.time));
		assertTrue(footerShown(a));

		// a failed load-more keeps the rows shown and asks for the same page next time
		JsonElement rules = server.data().remove("gzzdRules");
		list(a).startLoadMore();
		// The failure is detected through the server_failure toast.
		idleUntil(() -> app().getString(R.string.server_failure).equals(toast()));
		assertTrue(list(a).isShown());
		server.data().add("gzzdRules", rules);
		list(a).startLoadMore();
		// After the retry there are 6 rows and the first row is unchanged, so the page was
		// appended rather than reloaded. The footer then hides because this was the last page.
		idleUntil(() -> rows(a) == 6);
		assertEquals("教职工考勤管理办法", row(a, 0, R.id.name));
		assertEquals("图书馆借阅规则", row(a, 5, R.id.name));
		assertFalse(footerShown(a));

		// Position 6 is data row 5, the sixth rule, whose id gz006 must reach the detail activity
		// as the parcelable "item" extra.
		list(a).performItemClick(null, 6, 6);
		Intent detail = nextStarted(a);
		assertEquals(GzzdDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("gz006", ((Gzzd) detail.getParcelableExtra("item")).getId());
	}

	@Test
	public void emptyListAndNoNetworkShowTheirState() {
		// The rules entry is replaced by an empty array, so the first load returns nothing.
		server.data().add("gzzdRules", new JsonArray());
		GzzdListActivity a = Robolectric.setupActivity(GzzdListActivity.class);
		idleUntil(() -> a.findViewById(R.id.oa_nodata).isShown());
		assertEquals("暂无数据", text(a, R.id.nodata_textview));
		assertFalse(list(a).isShown());

		// With no active network, the next activity shows net_no. This is asserted straight after
		// setup, with no idleUntil.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GzzdListActivity off = Robolectric.setupActivity(GzzdListActivity.class);
		assertTrue(off.findViewById(R.id.oa_nodata).isShown());
		assertEquals(app().getString(R.string.net_no), text(off, R.id.nodata_textview));
		assertFalse(list(off).isShown());
	}

	@Test
	public void detailShowsHeaderAndOnlyTheFirstTableOfTheBody() {
		// Row 0 is opened through the parcelled intent, and each header field is shown after its
		// Chinese label prefix.
		GzzdDetailActivity d = Robolectric.buildActivity(GzzdDetailActivity.class, openRow(0)).setup().get();
		assertEquals("标题：教职工考勤管理办法", text(d, R.id.id_title));
		assertEquals("副标题：2024年修订", text(d, R.id.id_sub_title));
		assertEquals("类型：规章制度", text(d, R.id.id_type));
		assertEquals("发布人：王敏", text(d, R.id.id_publish_user));
		assertEquals("发布时间：2024-09-02", text(d, R.id.id_publish_time));
		assertEquals("发布部门：人事处", text(d, R.id.id_publish_depart));
		DetailView body = (DetailView) d.findViewById(R.id.content);
		// The body is loaded asynchronously, so the test waits until the DetailView has HTML.
		idleUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("第二条 本办法适用于全校在编教职工。"));
		// Text such as 总则 or 附件 must not appear, because only the content of the first table is
		// shown.
		assertFalse(html, html.contains("总则") || html.contains("附件"));

		// a body without a table is shown whole
		GzzdDetailActivity plain = Robolectric.buildActivity(GzzdDetailActivity.class, openRow(2)).setup().get();
		DetailView plainBody = (DetailView) plain.findViewById(R.id.content);
		idleUntil(() -> shadowOf(plainBody).getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>学生宿舍实行夜间门禁，晚十一时关闭宿舍楼大门。</p>", shadowOf(plainBody).getLastLoadDataWithBaseURL().data);
	}

	/**
	 * Builds a Gzzd with only id, name and timestamp set; the cache orders its pages by the
	 * timestamp.
	 */
	private static Gzzd rule(String id, String name, long timestamp) {
		Gzzd g = new Gzzd();
		g.setId(id);
		g.setName(name);
		g.setTimestamp(timestamp);
		return g;
	}

	@Test
	public void cacheStoresUpdatesPagesAndClearsRules() {
		List<Gzzd> rules = new ArrayList<>();
		// Creates 22 rules, r1..r22, with timestamps 1001..1022, so r22 is the newest.
		for (int i = 1; i <= 22; i++) {
			rules.add(rule("r" + i, "制度" + i, 1000 + i));
		}
		new GzzdDBHelper(app()).insertGzzd(rules);
		// the same id again updates its row
		List<Gzzd> again = new ArrayList<>();
		again.add(rule("r22", "制度22（修订）", 1022));
		new GzzdDBHelper(app()).insertGzzd(again);

		// A timestamp of 0 requests the newest page: 20 rows, newest first, running from r22 down
		// to r3.
		List<Gzzd> newest = new GzzdDBHelper(app()).getGzzdList(app(), 0);
		assertEquals(20, newest.size());
		assertEquals("制度22（修订）", newest.get(0).getName());
		assertEquals("r3", newest.get(19).getId());
		// Passing the last row's timestamp (1003) returns only the older rows, r2 and then r1.
		List<Gzzd> older = new GzzdDBHelper(app()).getGzzdList(app(), newest.get(19).getTimestamp());
		assertEquals(2, older.size());
		assertEquals("r2", older.get(0).getId());

		// An update that carries only content must keep the stored name, as getDetail then shows.
		Gzzd withContent = rule("r5", null, 0);
		withContent.setContent("<p>正文</p>");
		new GzzdDBHelper(app()).updateGzzd(withContent);
		Gzzd detail = new GzzdDBHelper(app()).getDetail(app(), "r5");
		assertEquals("制度5", detail.getName());
		assertEquals("<p>正文</p>", detail.getContent());

		GzzdPage page = new GzzdPage();
		page.getDatas().add(rule("old", "旧", 1));
		// The page starts with one unrelated entry; after initDatas it holds 20 rules, with r22
		// first.
		GzzdManager.initDatas(app(), page);
		assertEquals(20, page.getDatas().size());
		assertEquals("r22", page.getDatas().get(0).getId());

		// delete empties the table, so the newest-page query returns nothing.
		new GzzdDBHelper(app()).delete();
		assertTrue(new GzzdDBHelper(app()).getGzzdList(app(), 0).isEmpty());
	}
}
