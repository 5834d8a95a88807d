/*
 * Robolectric tests for the notice screens: the list, the detail screen, the publish form and the
 * department chooser. Before each test, MpApplication.httpUtils is replaced by a subclass that
 * records each request path relative to rootUrl and counts the requests in flight. This lets
 * settle() wait until all callbacks have run, and lets tests assert exactly which calls were made.
 * Fixture notices are added to or edited in the "noticeList" entry of server.data(), and removing
 * that entry makes the server fail. Row names, read state and check marks are read back by
 * building views from the unwrapped adapter.
 */
package com.dk.mp.apps.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.webkit.WebView;

import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.view.listview.XListView;
import com.dk.mp.framework.R;
import com.dk.mp.test.ServerTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NoticeTest extends ServerTest {
	/**
	 * The counter rises on each send and falls only after the wrapped callback returns, so zero
	 * means no callback is still pending.
	 */
	private final AtomicInteger pending = new AtomicInteger();
	/** The requested addresses, relative to rootUrl. */
	private final List<String> asked = new ArrayList<>();

	/** Counts the requests in flight so settle() can wait until all are answered. */
	@Before
	public void countRequests() {
		String root = app().getString(R.string.rootUrl);
		MpApplication.httpUtils = new HttpUtils() {
			@Override
			public void send(String method, String url, Map<String, String> params, RequestCallBack<String> back) {
				// The count is raised before sending, so settle cannot see zero between a send and
				// its answer.
				pending.incrementAndGet();
				// Only the part after rootUrl is kept, for example apps/notice/getList?size=20.
				asked.add(url.substring(root.length()));
				super.send(method, url, params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// The decrement comes after the delegate, so any request the callback
						// starts is counted before this one is released and pending does not reach
						// zero early.
						back.onSuccess(info);
						pending.decrementAndGet();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						back.onFailure(error, msg);
						pending.decrementAndGet();
					}
				});
			}
		};
	}

	private void settle() {
		idleUntil(() -> pending.get() == 0);
	}

	/** Adds n notices on the server, named prefix1..n, each a minute older than the one before. */
	private static void addNotices(String prefix, int n, long newestLoadTime) {
		JsonArray list = server.data().getAsJsonArray("noticeList");
		for (int i = 1; i <= n; i++) {
			JsonObject o = new JsonObject();
			o.addProperty("id", prefix + i);
			o.addProperty("name", prefix + i);
			o.addProperty("publishTime", "2024-04-01 08:00");
			// Notice i is (i - 1) minutes older than newestLoadTime. For example, with
			// 1714000000000, notice 3 gets 1713999880000.
			o.addProperty("loadTime", newestLoadTime - (i - 1) * 60_000L);
			// The content is a single table that holds the notice's name.
			o.addProperty("content", "<table><tr><td>" + prefix + i + "</td></tr></table>");
			list.add(o);
		}
	}

	private static JsonObject notice(String id) {
		for (JsonElement e : server.data().getAsJsonArray("noticeList")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		// Fails the test when the fixture has no notice with this id.
		throw new AssertionError(id);
	}

	/** Opens the notice list as the apps grid does, by its code, and waits for its requests. */
	private NoticeListActivity openList() {
		// Starts the screen by its app code "notice", and checks that the intent resolves to
		// NoticeListActivity before building it.
		BroadcastUtil.startActivity(app(), "notice");
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(NoticeListActivity.class.getName(), resolve(intent));
		NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, intent).setup().get();
		settle();
		return list;
	}

	private static Adapter rows(Activity activity) {
		Adapter a = ((ListView) activity.findViewById(R.id.listView)).getAdapter();
		// XListView wraps its adapter with header and footer views. Unwrapping leaves only the
		// data rows, so positions here start at 0.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static TextView rowName(Activity activity, int i) {
		ListView lv = (ListView) activity.findViewById(R.id.listView);
		return (TextView) rows(activity).getView(i, null, lv).findViewById(R.id.name);
	}

	private static List<String> names(Activity activity) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows(activity).getCount(); i++) {
			names.add(rowName(activity, i).getText().toString());
		}
		return names;
	}

	private static boolean shownRead(Activity activity, int i) {
		// A row counts as read when its name is drawn in the gray color.
		return rowName(activity, i).getCurrentTextColor() == activity.getColor(R.color.gray);
	}

	private static XListView listView(Activity activity) {
		return (XListView) activity.findViewById(R.id.listView);
	}

	/** Taps data row i of the notice list and returns the detail screen it starts. */
	private NoticeDetailActivity openRow(NoticeListActivity list, int i) {
		// Click position i + 1 skips the list header; the id argument is 0.
		listView(list).performItemClick(null, i + 1, 0);
		Intent toDetail = nextStarted(list);
		assertEquals(NoticeDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, toDetail).setup().get();
		settle();
		return detail;
	}

	private static String html(NoticeDetailActivity detail) {
		return shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void listShowsFirstPageOpensDetailAsReadAndPublishScreen() {
		// Together with the fixture's 6 notices this makes 25, and the first page shows 20 of
		// them, ending at 旧通知14.
		addNotices("旧通知", 19, 1714000000000L);
		NoticeListActivity list = openList();
		assertEquals("通知公告", text(list, R.id.title));
		// Exactly two requests are made: the first page of 20, then updateList with a firstTime.
		assertEquals(List.of("apps/notice/getList?size=20", "apps/notice/updateList?firstTime=1716168600000"), asked);
		List<String> names = names(list);
		assertEquals(20, names.size());
		assertEquals("关于2024年端午节放假安排的通知", names.get(0));
		assertEquals("旧通知14", names.get(19));
		assertEquals("2024-05-17 16:00", ((TextView) rows(list).getView(1, null, listView(list)).findViewById(R.id.time)).getText().toString());
		assertFalse(shownRead(list, 1));

		// Row 1 is notice tz005. Opening it marks it read, which shows once the list has resumed.
		NoticeDetailActivity detail = openRow(list, 1);
		assertEquals("tz005", detail.getIntent().getStringExtra("id"));
		detail.finish();
		list.onResume();
		assertTrue(shownRead(list, 1));
		assertFalse(shownRead(list, 0));

		click(list, R.id.right_txt);
		assertEquals(NoticeAddActivity.class.getName(), nextStarted(list).getComponent().getClassName());
	}

	@Test
	public void refreshPrependsNewerNoticesOrReplacesAllWhenMoreThanAPage() {
		addNotices("旧通知", 14, 1714000000000L); // a full page, so load more stays offered
		NoticeListActivity list = openList();
		// Adds two notices newer than every stored one.
		addNotices("新通知", 2, 1716200000000L);
		listView(list).startRefresh();
		settle();
		// The refresh puts the 2 new notices above the existing rows, so 20 + 2 = 22 rows.
		assertEquals(List.of("新通知1", "新通知2", "关于2024年端午节放假安排的通知"), names(list).subList(0, 3));
		assertEquals(22, rows(list).getCount());

		// Adds 21 new notices, more than a page, so the refresh replaces the list with the newest
		// 20.
		addNotices("更新", 21, 1716300000000L);
		listView(list).startRefresh();
		settle();
		List<String> names = names(list);
		assertEquals(20, names.size());
		assertEquals("更新1", names.get(0));
		assertEquals("更新20", names.get(19));
		// the table was emptied too: loading more finds nothing stored and asks the server for 20
		asked.clear();
		listView(list).startLoadMore();
		settle();
		// The request starts after 更新20, whose loadTime is 19 minutes (1140000 ms) before
		// 1716300000000.
		assertEquals(List.of("apps/notice/getList?lastTime=" + (1716300000000L - 19 * 60_000L) + "&size=20"), asked);
		// Rows 21 and 22 come back as 更新21, then 新通知1, the next older notice on the server.
		assertEquals("更新21", names(list).get(20));
		assertEquals("新通知1", names(list).get(21));
	}

	@Test
	public void loadMoreTakesStoredRowsFirstAndAsksTheServerForTheRest() {
		addNotices("旧通知", 22, 1714000000000L); // 28 in all
		NoticeListActivity first = openList();
		// A second page of 8 brings the list to 28 rows, and these rows are stored in the table.
		listView(first).startLoadMore();
		settle();
		assertEquals(28, rows(first).getCount());
		first.finish();

		// The notice is renamed on the server after being stored, yet row 25 still shows the
		// stored name 旧通知20.
		notice("旧通知20").addProperty("name", "改过的标题");
		// Adds three notices older than anything stored.
		addNotices("更早", 3, 1713000000000L);
		NoticeListActivity list = openList();
		asked.clear();
		listView(list).startLoadMore();
		settle();
		// rows 21-28 come from the table, the server gives the 12 after the last of them
		assertEquals(List.of("apps/notice/getList?lastTime=" + (1714000000000L - 21 * 60_000L) + "&size=12"), asked);
		List<String> names = names(list);
		assertEquals(31, names.size());
		assertEquals("旧通知20", names.get(25));
		assertEquals(List.of("更早1", "更早2", "更早3"), names.subList(28, 31));

		// Nothing older remains, so a further load-more only shows a toast and adds no row.
		listView(list).startLoadMore();
		settle();
		assertEquals("没有更多公告了", toast());
		assertEquals(31, rows(list).getCount());
	}

	@Test
	public void failedRefreshAndLoadMoreStopAndSayTheyFailed() {
		// Loads two pages first, so the table holds 28 rows to load from once the server fails.
		addNotices("旧通知", 22, 1714000000000L);
		NoticeListActivity first = openList();
		listView(first).startLoadMore();
		settle();
		first.finish();
		NoticeListActivity list = openList();
		server.data().remove("noticeList"); // from now on the server fails
		listView(list).startRefresh();
		settle();
		assertEquals("获取失败了", toast());
		// The header content is gone again, so the refresh has stopped.
		assertEquals(View.GONE, list.findViewById(R.id.xlistview_header_content).getVisibility());

		ShadowToast.reset();
		listView(list).startLoadMore();
		settle();
		assertEquals("获取失败了", toast());
		// The list keeps its 28 rows, and the footer returns to its normal hint.
		assertEquals(28, rows(list).getCount());
		assertEquals(app().getString(R.string.xlistview_footer_hint_normal), text(list, R.id.xlistview_footer_hint_textview));

		// the first page failed: a refresh has nothing to start from, and stops
		NoticeListActivity failed = openList();
		listView(failed).startRefresh();
		// Asserted right away, without calling settle.
		assertEquals(View.GONE, failed.findViewById(R.id.xlistview_header_content).getVisibility());
	}

	@Test
	public void listOpensOfflineWithoutRows() {
		// With no active network, the list shows the net_no toast and sends no request.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		NoticeListActivity list = openList();
		assertEquals(app().getString(R.string.net_no), toast());
		assertEquals(0, rows(list).getCount());
		assertTrue(asked.isEmpty());
	}

	@Test
	public void detailShowsFirstTableStoresContentAndMarksRead() {
		NoticeListActivity list = openList();
		NoticeDetailActivity detail = openRow(list, 0);
		assertEquals("关于2024年端午节放假安排的通知", text(detail, R.id.name));
		assertEquals("2024-05-20 09:30", text(detail, R.id.time));
		// The last request fetches tz006's detail by idNotice.
		assertEquals("apps/notice/getDetail?idNotice=tz006", asked.get(asked.size() - 1));
		String shown = html(detail);
		assertTrue(shown, shown.contains("端午节放假时间为6月8日至10日"));
		assertFalse(shown, shown.contains("校办") || shown.contains("附件"));
		detail.finish();
		list.finish();

		// opened again, the stored content shows without asking, and the list shows the row read
		notice("tz006").addProperty("content", "<table><tr><td>changed</td></tr></table>");
		list = openList();
		assertTrue(shownRead(list, 0));
		assertFalse(shownRead(list, 1));
		asked.clear();
		detail = openRow(list, 0);
		// No request is made: the content comes from the table, not from the changed server copy.
		assertTrue(asked.isEmpty());
		assertTrue(html(detail).contains("端午节放假时间为6月8日至10日"));

		// HTML without a table shows whole; a failed request says so
		assertEquals("<p>教职工体检于5月27日至31日在校医院进行，请按学院顺序空腹前往。</p>", html(openRow(list, 2)));
		server.data().remove("noticeList");
		// With the server failing, opening row 3, which is not yet stored, shows the failure
		// toast.
		openRow(list, 3);
		assertEquals("获取失败了", toast());
	}

	private NoticeDepartActivity openDepart(NoticeAddActivity add, String checkId) {
		click(add, R.id.add);
		Intent toDepart = nextStarted(add);
		// The chooser receives the currently chosen department id as a string, which is "null"
		// before any department is chosen.
		assertEquals(checkId, toDepart.getStringExtra("id"));
		NoticeDepartActivity depart = Robolectric.buildActivity(NoticeDepartActivity.class, toDepart).setup().get();
		settle();
		return depart;
	}

	private static boolean checked(Activity depart, int i) {
		ListView lv = (ListView) depart.findViewById(R.id.listView);
		ImageView check = (ImageView) rows(depart).getView(i, null, lv).findViewById(R.id.check);
		// Checked rows draw the notice_checked resource.
		return shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.notice_checked;
	}

	@Test
	public void publishChecksFieldsChoosesDepartmentAndSaves() {
		storeUser("zhangsan");
		NoticeListActivity list = openList();
		click(list, R.id.right_txt);
		NoticeAddActivity add = Robolectric.buildActivity(NoticeAddActivity.class, nextStarted(list)).setup().get();
		// Each save attempt names the first missing field. That field is then filled, so the next
		// attempt reaches the next check, ending with the department.
		String[] messages = { "请填写标题", "请填写副标题", "请填写内容", "请选择部门" };
		int[] fields = { R.id.bt, R.id.fbt, R.id.nr };
		for (int i = 0; i < messages.length; i++) {
			click(add, R.id.right_txt);
			assertEquals(messages[i], toast());
			if (i < fields.length) {
				((EditText) add.findViewById(fields[i])).setText(new String[] { "图书馆暑期开放安排", "2024年暑假", "7月15日至8月25日每周二、四开放。" }[i]);
			}
		}

		NoticeDepartActivity depart = openDepart(add, "null");
		assertEquals("人事处", ((TextView) rows(depart).getView(1, null, null).findViewById(R.id.name)).getText().toString());
		assertFalse(checked(depart, 0) || checked(depart, 4));
		// Confirming with nothing checked is refused.
		click(depart, R.id.right_txt);
		assertEquals("请选择部门", toast());
		((ListView) depart.findViewById(R.id.listView)).performItemClick(null, 4, 0);
		assertTrue(checked(depart, 4));
		click(depart, R.id.right_txt);
		assertTrue(depart.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(depart).getResultCode());
		// The chooser's result is handed back to the form by hand, because Robolectric does not
		// deliver activity results itself.
		shadowOf(add).receiveResult(depart.getIntent(), Activity.RESULT_OK, shadowOf(depart).getResultIntent());
		assertEquals("图书馆", text(add, R.id.fbbm));
		// When reopened, the chooser gets id 5 and shows row 4 as checked.
		NoticeDepartActivity again = openDepart(add, "5");
		assertTrue(checked(again, 4));
		assertFalse(checked(again, 0));

		click(add, R.id.right_txt);
		settle();
		assertEquals("发布成功", toast());
		assertTrue(add.isFinishing());
		// The saved notice is the last one in noticeList, with bm 5 and the stored user as
		// publicUser.
		JsonArray saved = server.data().getAsJsonArray("noticeList");
		JsonObject notice = saved.get(saved.size() - 1).getAsJsonObject();
		assertEquals("图书馆暑期开放安排", notice.get("name").getAsString());
		assertEquals("2024年暑假", notice.get("titleSec").getAsString());
		assertEquals("5", notice.get("bm").getAsString());
		assertEquals("zhangsan", notice.get("publicUser").getAsString());
		listView(list).startRefresh();
		settle();
		assertEquals("图书馆暑期开放安排", names(list).get(0));
		// The 6 fixture notices plus the new one make 7 rows.
		assertEquals(7, rows(list).getCount());
	}

	@Test
	public void publishShowsTheServersRefusalOrAFailure() {
		NoticeAddActivity add = Robolectric.setupActivity(NoticeAddActivity.class);
		((EditText) add.findViewById(R.id.bt)).setText("标题");
		((EditText) add.findViewById(R.id.fbt)).setText("副标题");
		((EditText) add.findViewById(R.id.nr)).setText("内容");
		// The department result is supplied directly rather than through the chooser.
		Intent chosen = new Intent().putExtra("id", "1").putExtra("name", "党政办公室");
		click(add, R.id.add);
		shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, chosen);
		click(add, R.id.right_txt); // no user stored: the server refuses
		settle();
		assertEquals("请先登录", toast());
		assertFalse(add.isFinishing());

		storeUser("zhangsan");
		// Once a user is stored, removing noticeList makes the save fail, and the form stays open.
		server.data().remove("noticeList");
		click(add, R.id.right_txt);
		settle();
		assertEquals("提交失败", toast());
		assertFalse(add.isFinishing());
	}
}
