/*
 * Tests the OA document detail screens that are opened from their lists. It covers processing a
 * to-do, which then moves to the done list, and the house-use detail with its room rows. Lists
 * come from DocListTest's helpers, and each detail screen is built from the intent its list
 * started.
 */
package com.dk.mp.apps.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.oa.activity.ListActivity;
import com.dk.mp.apps.oa.activity.OADetailActivity;
import com.dk.mp.apps.oa.activity.OAFwsyDetailActivity;

import org.junit.Test;

public class DetailTest extends OaTest {

	/** Opens data row i of the list's detail screen. */
	private static <T extends OADetailActivity> T open(Class<T> type, ListActivity list, ListView lv, int i) {
		// Both the position and the id are i + 1, to skip the list header.
		lv.performItemClick(null, i + 1, i + 1);
		T detail = start(type, nextStarted(list));
		// Waits until the detail's HTML body has been loaded.
		idleUntil(() -> html(detail) != null);
		return detail;
	}

	@Test
	public void toDoIsProcessedThenListsAsDone() {
		ListActivity todo = DocListTest.list("OA_FW", "db");
		ListView lv = DocListTest.loaded(todo);
		OADetailActivity detail = open(OADetailActivity.class, todo, lv, 0);
		// The same to-do is opened twice, so the second screen can act after the first one has
		// processed it.
		OADetailActivity again = open(OADetailActivity.class, todo, lv, 0);
		assertEquals("校内发文", text(detail, R.id.title));
		assertTrue(html(detail).contains("关于报送2025年度部门预算的通知"));
		LinearLayout footer = (LinearLayout) detail.findViewById(R.id.footer);
		// The footer has three children, the first being 同意 and the third 退回.
		assertEquals(3, footer.getChildCount());
		assertEquals("同意", ((TextView) footer.getChildAt(0)).getText().toString());
		assertEquals("退回", ((TextView) footer.getChildAt(2)).getText().toString());
		footer.getChildAt(0).performClick();
		idleUntil(detail::isFinishing);
		assertEquals("办理成功", toast());
		// After processing, the to-do list drops to one row.
		idleUntil(() -> rows(lv) == 1);

		((LinearLayout) again.findViewById(R.id.footer)).getChildAt(2).performClick();
		// Returning an already processed document is refused with 该文件已办理, and the screen stays
		// open.
		idleUntil(() -> "该文件已办理".equals(toast()));
		assertFalse(again.isFinishing());

		ListActivity doneList = DocListTest.list("OA_FW", "yb");
		ListView done = DocListTest.loaded(doneList);
		// The processed document now heads the done list, which has two rows.
		assertEquals(2, rows(done));
		assertEquals("关于报送2025年度部门预算的通知", rowText(done, 0, R.id.title));
		OADetailActivity doneDetail = open(OADetailActivity.class, doneList, done, 0);
		// Done items show no action footer.
		assertEquals(View.GONE, doneDetail.findViewById(R.id.lin_footer).getVisibility());
	}

	@Test
	public void houseUseDetailShowsItsRooms() {
		ListActivity list = DocListTest.list("OA_FWSY", "db");
		OAFwsyDetailActivity detail = open(OAFwsyDetailActivity.class, list, DocListTest.loaded(list), 0);
		assertTrue(html(detail).contains("中医学院申请使用实训楼用房"));
		LinearLayout rooms = (LinearLayout) detail.findViewById(R.id.linearlayout);
		assertEquals(2, rooms.getChildCount());
		assertEquals("实训楼305室", ((TextView) rooms.getChildAt(1).findViewById(R.id.roomnumber)).getText().toString());
		assertEquals("申报45㎡，审批40㎡", ((TextView) rooms.getChildAt(1).findViewById(R.id.area)).getText().toString());
		assertEquals("实训教师办公", ((TextView) rooms.getChildAt(1).findViewById(R.id.mark)).getText().toString());
		assertEquals(3, ((LinearLayout) detail.findViewById(R.id.footer)).getChildCount());
	}
}
