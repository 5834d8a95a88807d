/*
 * Tests the phone directory: the list of departments, each department's offices with call buttons,
 * and keyword search. The first two tests seed the local database and start the screen inside a
 * block synchronized on the server. The stored rows are checked before the server's answer lands,
 * then the test waits for the server rows and checks what the database holds afterwards. Calling
 * is checked through the ACTION_CALL intent, and a number followed by a second one in parentheses
 * brings up a choice dialog first. Search runs against the server's office data.
 */
package com.dk.mp.apps.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.yellowpage.db.YellowPageDBHelper;
import com.dk.mp.apps.yellowpage.entity.DepartMent;
import com.dk.mp.apps.yellowpage.entity.Person;
import com.dk.mp.framework.R;
import com.dk.mp.test.ServerTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class YellowPageTest extends ServerTest {

	/**
	 * These lists have no header, so position i is row i; the row is bound with no recycled view.
	 */
	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	private static String name(ListView list, int i) {
		return ((TextView) row(list, i).findViewById(R.id.name)).getText().toString();
	}

	@Test
	public void departmentsShowStoreThenServerAndOpenOne() {
		DepartMent stored = new DepartMent();
		stored.setIdDepart("old");
		stored.setNameDepart("后勤处");
		// The seeded department is not among the server's, so seeing it first shows the screen
		// reads the store before the network.
		new YellowPageDBHelper(app()).insertDepart(stored);
		YellowPageActivity screen;
		ListView list;
		synchronized (server) { // the server answers only after the stored row was seen
			screen = Robolectric.setupActivity(YellowPageActivity.class);
			list = screen.findViewById(R.id.listView);
			assertEquals(1, list.getAdapter().getCount());
			assertEquals("后勤处", name(list, 0));
		}
		// Once the block ends the server answers, and its two departments replace the seeded one
		// in the list and, as checked next, in the store.
		idleUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("教学院系", name(list, 1));
		assertEquals(2, new YellowPageDBHelper(app()).getDepartMentList(app()).size());

		// Position 1 is the second department; the intent carries its id and name to the office
		// list.
		list.performItemClick(null, 1, 1);
		Intent open = nextStarted(screen);
		assertEquals(YellowPageListActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("bm02", open.getStringExtra("id"));
		assertEquals("教学院系", open.getStringExtra("name"));

		// an empty answer empties the screen but keeps the store
		server.data().add("yellowpage_departs", new JsonArray());
		ListView again = Robolectric.setupActivity(YellowPageActivity.class).findViewById(R.id.listView);
		// The list empties, while the store still holds the server's earlier departments, whose
		// first entry is checked next.
		idleUntil(() -> again.getAdapter().getCount() == 0);
		assertEquals("党政管理部门", new YellowPageDBHelper(app()).getDepartMentList(app()).get(0).getNameDepart());
	}

	@Test
	public void officesShowStoreThenServerAndCallTheNumbers() {
		Person stored = new Person();
		stored.setName("旧科室");
		// Seeds one office under the department id the screen is then started with.
		new YellowPageDBHelper(app()).insertDepart("bm01", Arrays.asList(stored));
		Intent in = new Intent(app(), YellowPageListActivity.class).putExtra("id", "bm01").putExtra("name", "党政管理部门");
		YellowPageListActivity screen;
		ListView list;
		synchronized (server) {
			screen = Robolectric.buildActivity(YellowPageListActivity.class, in).setup().get();
			list = screen.findViewById(R.id.listView);
			// Here the adapter is set only after a load, so it is waited for inside the block
			// before the seeded row is read.
			idleUntil(() -> list.getAdapter() != null);
			assertEquals("旧科室", name(list, 0));
		}
		assertEquals("党政管理部门", text(screen, R.id.title));
		// The server's three offices then replace the seeded one, in the list and in the store.
		idleUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("院长办公室", new YellowPageDBHelper(app()).getPersonListByDepart(app(), "bm01").get(0).getName());

		row(list, 0).findViewById(R.id.tel).performClick();
		Intent call = nextStarted(screen);
		// ACTION_CALL with a tel: URI places the call directly, with no dialer step.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0731-84561001", call.getDataString());

		// "0731-84561012(0731-84561013)": pick one of the two numbers first
		row(list, 1).findViewById(R.id.tel).performClick();
		// A row holding two numbers starts nothing until one is picked.
		assertNull(nextStarted(screen));
		// The dialog's content view holds the list of choices as its first child.
		ListView choices = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, choices.getCount());
		// Position 1 picks the number written in parentheses.
		choices.performItemClick(null, 1, 1);
		assertEquals("tel:0731-84561013", nextStarted(screen).getDataString());
	}

	@Test
	public void searchShowsMatchesOrNoDataAndAsksForAKeyword() {
		YellowPageSearchActivity screen = Robolectric.setupActivity(YellowPageSearchActivity.class);
		ListView list = screen.findViewById(R.id.listView);
		View noData = screen.findViewById(R.id.search_nodata);
		EditText key = screen.findViewById(R.id.search_Keywords);
		key.setText("教务");
		// Pressing Enter in the keyword field runs the search.
		key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idleUntil(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("教务处", name(list, 0));

		key.setText("图书馆");
		key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// No match hides the list and shows the no-data view.
		idleUntil(() -> noData.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());

		// The office added to the server's data is found by the next search; its name carries &,
		// spaces and parentheses.
		server.data().getAsJsonArray("yellowpage_offices").add(JsonParser.parseString(
				"{\"idDepart\":\"bm01\",\"name\":\"招生就业处 (Admissions & Careers)\",\"tel\":\"0731-84561030\",\"dtel\":\"\"}"));
		key.setText("Admissions & Careers");
		key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idleUntil(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("招生就业处 (Admissions & Careers)", name(list, 0));

		key.setText("");
		key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// An empty keyword only brings a prompt toast.
		assertEquals("请输入科室或电话", toast());
	}
}
