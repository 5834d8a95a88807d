/*
 * Imitates the JPush client's broadcasts to the app. A received notification is stored in the
 * message table and announced with "action.refreshCount" and then "action.refreshMsm". An opened
 * one starts MessageDetailActivity in a new task showing the stored message, or the matching OA
 * screen with an OAMoudel when its extra names an OA handle method. push sends the broadcast,
 * drains the main looper and returns the next started activity.
 */
package com.dk.mp.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;

import com.dk.mp.apps.oa.activity.InviteMeetingActivity;
import com.dk.mp.apps.oa.activity.OATabActivity;
import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.framework.R;
import com.dk.mp.main.message.MessageDetailActivity;
import com.dk.mp.main.message.db.MessageDBHelper;
import com.dk.mp.test.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends ServerTest {

	/** Sends what the JPush client broadcasts for a push, and returns the screen it opened, if any. */
	private static Intent push(String action, String extra) {
		Intent i = new Intent(action).addCategory("com.dk.mp.hnzyy");
		// Every push uses the same notification and message ids, so an opened push finds the
		// message stored when it was received.
		i.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		i.putExtra(JPushInterface.EXTRA_MSG_ID, "m7");
		i.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "会议通知");
		i.putExtra(JPushInterface.EXTRA_ALERT, "周五下午三点在行政楼三楼会议室开会");
		if (extra != null) {
			i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		}
		app().sendBroadcast(i);
		shadowOf(getMainLooper()).idle();
		// Null when the broadcast started no screen, as for a received notification.
		return shadowOf(app()).getNextStartedActivity();
	}

	@Test
	public void pushIsStoredAnnouncedAndOpensItsMessage() {
		List<String> sent = new ArrayList<>();
		BroadcastReceiver r = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent.add(intent.getAction());
			}
		};
		app().registerReceiver(r, new IntentFilter("action.refreshCount"));
		app().registerReceiver(r, new IntentFilter("action.refreshMsm"));
		assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}"));
		// Both announcements go out, count first and then the message list.
		assertEquals(Arrays.asList("action.refreshCount", "action.refreshMsm"), sent);

		Intent open = push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
		assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
		// A broadcast receiver has no activity of its own to start from, so the intent needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
		assertEquals("消息详情", text(detail, R.id.title));
		assertEquals("会议通知", text(detail, R.id.name));
		assertEquals("消息", text(detail, R.id.author));
		// The detail screen shows today's date as TimeUtils formats it.
		assertEquals(TimeUtils.getToday(), text(detail, R.id.time));
		assertEquals("周五下午三点在行政楼三楼会议室开会", text(detail, R.id.txt_content));

		// the opened push is the one stored when it arrived; a registration stores and announces nothing
		sent.clear();
		app().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory("com.dk.mp.hnzyy")
				.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg1"));
		shadowOf(getMainLooper()).idle();
		assertTrue(sent.isEmpty());
		// The table is counted after the registration, so one row means that neither opening nor
		// registering added another.
		assertEquals(1, DatabaseUtils.queryNumEntries(new MessageDBHelper(app()).getReadableDatabase(), "message"));

		Intent unknown = new Intent(app(), MessageDetailActivity.class).putExtra("id", "no-such-id");
		// An id with no stored message makes the detail screen finish itself during setup.
		assertTrue(Robolectric.buildActivity(MessageDetailActivity.class, unknown).setup().get().isFinishing());
	}

	@Test
	public void openedPushWithModuleOpensItsTabs() {
		// handleMethod OA_PROPERTY maps to the 资产申购 module of type OA_ZCSG, opened in
		// OATabActivity.
		Intent sw = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"handleMethod\":\"OA_PROPERTY\"}");
		assertEquals(OATabActivity.class.getName(), sw.getComponent().getClassName());
		OAMoudel m = sw.getParcelableExtra("oaMoudel");
		assertEquals("资产申购", m.getName());
		assertEquals("OA_ZCSG", m.getType());

		// HYYQ opens its own screen instead of the tab screen, still passing a module of type
		// OA_YQHY.
		Intent invite = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"handleMethod\":\"HYYQ\"}");
		assertEquals(InviteMeetingActivity.class.getName(), invite.getComponent().getClassName());
		assertEquals("OA_YQHY", ((OAMoudel) invite.getParcelableExtra("oaMoudel")).getType());

		Intent other = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"handleMethod\":\"OA_UNKNOWN\"}");
		// An unknown handle method falls back to the message detail screen.
		assertEquals(MessageDetailActivity.class.getName(), other.getComponent().getClassName());
	}
}
