/*
 * Tests SettingFeedBackActivity. Its counter shows how much of a 200-unit limit is left and cuts
 * input past it, and an empty text is refused. A sent text is posted to the server's homeFeedback
 * list with the app version, a refused or failed post leaves the screen open, and back with text
 * in the box asks first.
 */
package com.dk.mp.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dk.mp.framework.R;
import com.dk.mp.test.ServerTest;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class FeedbackTest extends ServerTest {

	private SettingFeedBackActivity feedback(String text) {
		SettingFeedBackActivity f = Robolectric.setupActivity(SettingFeedBackActivity.class);
		((EditText) f.findViewById(R.id.content)).setText(text);
		return f;
	}

	@Test
	public void settingsOpenFeedback() {
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("设置", text(setting, R.id.title));
		click(setting, R.id.feedback);
		assertEquals(SettingFeedBackActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
	}

	@Test
	public void counterAndLimits() {
		SettingFeedBackActivity f = feedback("");
		assertEquals("意见反馈", text(f, R.id.title));
		assertEquals("200", text(f, R.id.count));
		click(f, R.id.right_txt);
		assertEquals("意见反馈不能为空!", toast());

		EditText content = (EditText) f.findViewById(R.id.content);
		content.setText("意见ab");
		// Each Chinese character counts one and each Latin letter half: 2 + 2 × 0.5 = 3, so 200 −
		// 3 = 197. Likewise 300 letters count 150 and leave 50.
		assertEquals("197", text(f, R.id.count));
		content.setText("a".repeat(300));
		assertEquals("50", text(f, R.id.count));
		click(f, R.id.right_txt); // within the limit the counter shows, so it is sent
		idleUntil(() -> "提交成功".equals(toast()));

		// typing past the limit cuts what was typed
		content.setText("");
		// The append goes through the length limit: 199 characters plus 的 reach 200, so 意见 is cut
		// off.
		content.getText().append("好".repeat(199) + "的意见");
		assertEquals("好".repeat(199) + "的", content.getText().toString());
		assertEquals("0", text(f, R.id.count));
		// Clearing empties the box, and the counter returns to 200.
		click(f, R.id.clear);
		assertEquals("200", text(f, R.id.count));
	}

	@Test
	public void submitPostsWithVersionAndCloses() {
		SettingFeedBackActivity f = feedback("宿舍区晚上路灯太暗");
		click(f, R.id.right_txt);
		idleUntil(f::isFinishing);
		assertEquals("提交成功", toast());
		JsonArray all = server.data().getAsJsonArray("homeFeedback");
		// The newest entry of the server's list is the one just posted, and it carries the app's
		// version "1.0".
		assertEquals("宿舍区晚上路灯太暗", all.get(all.size() - 1).getAsJsonObject().get("content").getAsString());
		assertEquals("1.0", all.get(all.size() - 1).getAsJsonObject().get("version").getAsString());
	}

	@Test
	public void refusedOrFailedSubmitStaysOpen() {
		SettingFeedBackActivity f = feedback("希望增加课表查询功能");
		click(f, R.id.right_txt);
		// The server's refusal text is shown as a toast, and the screen stays open.
		idleUntil(() -> "请勿重复提交相同的意见".equals(toast()));
		assertFalse(f.isFinishing());

		server.data().remove("homeFeedback"); // the server fails: HTTP 500
		click(f, R.id.right_txt);
		idleUntil(() -> "提交失败".equals(toast()));
		assertFalse(f.isFinishing());
	}

	@Test
	public void backWithTextAsksFirst() {
		SettingFeedBackActivity f = feedback("还没写完");
		// With text in the box back does not finish until the positive button is pressed.
		f.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(f.isFinishing());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(f.isFinishing());

		SettingFeedBackActivity empty = feedback("");
		// With an empty box the title-bar back finishes at once without asking.
		click(empty, R.id.back);
		assertTrue(empty.isFinishing());
	}
}
