/*
 * Tests the meeting-invitation flow. A tabbed host holds pending and answered lists, a detail
 * screen offers accept and decline buttons, and declining goes through a reason form. Each test
 * loads a list from the test server and opens a row through open. After answering, it pauses and
 * resumes the controller so the list reloads, then checks that the answered row has left the
 * pending list. The reason form's result is handed back to the detail screen with receiveResult,
 * as the system would after the form finishes.
 */
package com.dk.mp.apps.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.oa.activity.InviteDetailActivity;
import com.dk.mp.apps.oa.activity.InviteListActivity;
import com.dk.mp.apps.oa.activity.InviteMeetingActivity;
import com.dk.mp.apps.oa.activity.InviteNotInjoinActivity;
import com.dk.mp.apps.oa.entity.OAMoudel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InviteTest extends OaTest {

	/** Opens data row i of an invitation list; the detail once loaded. */
	private static InviteDetailActivity open(Activity list, ListView lv, int i) {
		// Data row i sits at list position i + 1, after the list's header view.
		lv.performItemClick(null, i + 1, i + 1);
		Intent intent = nextStarted(list);
		// A list running as a tab starts activities through its parent, so the request is looked
		// for there when the list itself recorded none.
		InviteDetailActivity detail = start(InviteDetailActivity.class, intent != null ? intent : nextStarted(list.getParent()));
		// The detail is returned only once its web view has received HTML, so callers can read its
		// content and footer straight away.
		idleUntil(() -> html(detail) != null);
		return detail;
	}

	@Test
	public void acceptedInvitationLeavesPendingTab() {
		Intent start = new Intent(app(), InviteMeetingActivity.class)
				.putExtra("oaMoudel", new OAMoudel(R.drawable.icon_yqhy, "邀请会议", "OA_YQHY", "db,yb"));
		ActivityController<InviteMeetingActivity> controller = Robolectric.buildActivity(InviteMeetingActivity.class, start).setup();
		InviteMeetingActivity meeting = controller.get();
		assertEquals("邀请会议", text(meeting, R.id.title));
		assertEquals(2, meeting.getTabHost().getTabWidget().getTabCount());
		InviteListActivity pending = (InviteListActivity) meeting.getCurrentActivity();
		ListView lv = (ListView) pending.findViewById(R.id.listView);
		// Rows load asynchronously, so the test waits until both pending rows are bound before
		// reading them.
		idleUntil(() -> rows(lv) == 2);
		assertEquals("2024年教学工作会议", rowText(lv, 0, R.id.title));
		assertEquals("行政楼第一会议室", rowText(lv, 0, R.id.bumen));

		InviteDetailActivity detail = open(pending, lv, 0);
		LinearLayout footer = (LinearLayout) detail.findViewById(R.id.footer);
		// The accept and decline buttons are footer children 0 and 2.
		assertEquals("参加", ((TextView) footer.getChildAt(0)).getText().toString());
		assertEquals("不参加", ((TextView) footer.getChildAt(2)).getText().toString());
		footer.getChildAt(0).performClick();
		// The detail finishes only after the server accepts the answer, so the toast is read after
		// that.
		idleUntil(detail::isFinishing);
		assertEquals("已确认参加", toast());

		// Pausing and resuming the host makes the pending list reload, and the accepted invitation
		// drops it from two rows to one.
		controller.pause().resume();
		idleUntil(() -> rows(lv) == 1);
		meeting.getTabHost().setCurrentTab(1);
		InviteListActivity answered = (InviteListActivity) meeting.getCurrentActivity();
		ListView done = (ListView) answered.findViewById(R.id.listView);
		idleUntil(() -> rows(done) == 2);
		// An invitation already answered shows its reply in the HTML and hides the footer, so it
		// offers no buttons.
		InviteDetailActivity doneDetail = open(answered, done, 1);
		assertTrue(html(doneDetail).contains("已回复：参加"));
		assertEquals(View.GONE, doneDetail.findViewById(R.id.lin_footer).getVisibility());
	}

	@Test
	public void declineAsksForReasonOfAtMost50() {
		ActivityController<InviteListActivity> controller = Robolectric.buildActivity(InviteListActivity.class,
				new Intent(app(), InviteListActivity.class).putExtra("type", "OA_YQHY").putExtra("process", "db")).setup();
		InviteListActivity list = controller.get();
		ListView lv = (ListView) list.findViewById(R.id.listView);
		idleUntil(() -> rows(lv) == 2);
		InviteDetailActivity detail = open(list, lv, 1);
		((LinearLayout) detail.findViewById(R.id.footer)).getChildAt(2).performClick();
		Intent intent = nextStarted(detail);
		InviteNotInjoinActivity reason = start(InviteNotInjoinActivity.class, intent);
		EditText edit = (EditText) reason.findViewById(R.id.spyj_edit);
		// Fifty-one characters, one over the limit, so submit is refused with a toast and the form
		// stays open.
		edit.setText("123456789012345678901234567890123456789012345678901");
		click(reason, R.id.submit);
		assertEquals("不超过50字符", toast());
		edit.setText("当天有教学任务，无法参加");
		click(reason, R.id.submit);
		idleUntil(reason::isFinishing);
		assertEquals("已提交不参加原因", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(reason).getResultCode());
		// Passes the form's RESULT_OK back to the detail, which then finishes itself.
		shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
		assertTrue(detail.isFinishing());

		controller.pause().resume();
		idleUntil(() -> rows(lv) == 1);
		// The one remaining pending row is not the declined invitation.
		assertFalse(rowText(lv, 0, R.id.title).contains("筹备会"));
	}
}
