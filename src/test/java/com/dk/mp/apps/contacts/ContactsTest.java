/*
 * Robolectric tests of the contacts module against the test server from ServerTest. They cover the
 * person card's call, SMS, save-to-phone, photo-save and photo-view actions, the duplicate check
 * before saving, and the sync and lookup calls, including lookups after the server stops serving
 * users.
 */
package com.dk.mp.apps.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Intents;
import android.provider.ContactsContract.PhoneLookup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.adapter.PersonAdapter;
import com.dk.mp.apps.contacts.entity.DepartMent;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.contacts.http.ConstactsHttpUtil;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.framework.R;
import com.dk.mp.test.ServerTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

public class ContactsTest extends ServerTest {

	/**
	 * Builds a card for idUser with type "教职工" and waits until the name view is filled, which
	 * means the person has loaded.
	 */
	private static ContactsUserActivity card(String idUser) {
		Intent in = new Intent(app(), ContactsUserActivity.class).putExtra("idUser", idUser).putExtra("nameType", "教职工");
		ContactsUserActivity card = Robolectric.buildActivity(ContactsUserActivity.class, in).setup().get();
		idleUntil(() -> !text(card, R.id.name).isEmpty());
		return card;
	}

	@Test
	public void cardShowsThePersonCallsTextsSavesAndOpensThePhoto() {
		ContactsUserActivity card = card("lisi");
		assertEquals("李四", text(card, R.id.name));
		assertEquals("教职工", text(card, R.id.type));
		assertEquals("lisi@example.edu.cn", text(card, R.id.email));
		// Each row pairs a call button and an SMS button with, in order, the mobile, work and
		// short numbers.
		int[][] buttons = { { R.id.call, R.id.sms }, { R.id.wcall, R.id.wsms }, { R.id.dcall, R.id.dsms } };
		String[] numbers = { "13900000002", "0731-84561102", "661102" };
		for (int i = 0; i < 3; i++) {
			click(card, buttons[i][0]);
			Intent call = nextStarted(card);
			assertEquals(Intent.ACTION_CALL + " tel:" + numbers[i], call.getAction() + " " + call.getDataString());
			click(card, buttons[i][1]);
			Intent sms = nextStarted(card);
			assertEquals(Intent.ACTION_SENDTO + " smsto:" + numbers[i], sms.getAction() + " " + sms.getDataString());
		}

		click(card, R.id.save);
		Intent insert = nextStarted(card);
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals(Arrays.asList("李四", "13900000002", "0731-84561102", "661102", "lisi@example.edu.cn"),
				Arrays.asList(insert.getStringExtra(Intents.Insert.NAME), insert.getStringExtra(Intents.Insert.PHONE),
						insert.getStringExtra(Intents.Insert.SECONDARY_PHONE), insert.getStringExtra(Intents.Insert.TERTIARY_PHONE),
						insert.getStringExtra(Intents.Insert.EMAIL)));

		click(card, R.id.save_photo);
		ShadowContentResolver contacts = shadowOf(card.getContentResolver());
		// Four insert statements are expected: index 1 holds the display name, 2 the mobile number
		// and 3 the photo.
		idleUntil(() -> contacts.getInsertStatements().size() == 4);
		List<ShadowContentResolver.InsertStatement> rows = contacts.getInsertStatements();
		assertEquals("李四", rows.get(1).getContentValues().getAsString(StructuredName.DISPLAY_NAME));
		assertEquals("13900000002", rows.get(2).getContentValues().getAsString(Phone.NUMBER));
		byte[] photo = rows.get(3).getContentValues().getAsByteArray(Photo.PHOTO);
		// The photo bytes must begin with the PNG signature, so the stored data is a PNG image.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(photo, 4));

		click(card, R.id.photo);
		// The started intent opens the full-size viewer, which must show the name and eventually
		// load the image.
		PhotoExpolorActivity full = Robolectric.buildActivity(PhotoExpolorActivity.class, nextStarted(card)).setup().get();
		assertEquals("李四", text(full, R.id.name));
		ImageView image = full.findViewById(R.id.image);
		idleUntil(() -> image.getDrawable() != null);
	}

	@Test
	public void aNumberAlreadyInThePhoneOpensNoInsertScreen() {
		ContactsUserActivity card = card("lisi");
		// A one-row PhoneLookup result for the mobile number makes the card treat that number as
		// already saved.
		RoboCursor found = new RoboCursor();
		found.setResults(new Object[][] { { 1L } });
		shadowOf(card.getContentResolver()).setCursor(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, "13900000002"), found);
		click(card, R.id.save);
		assertNull(nextStarted(card));
	}

	@Test
	public void syncReturnsAndStoresWhatTheServerHolds() {
		// Two departments come back, and the first person of the second department is checked by
		// name.
		List<DepartMent> synch = ConstactsHttpUtil.synchDepartMent(app());
		assertEquals(2, synch.size());
		assertEquals("王五", synch.get(1).getList().get(0).getName());
		assertEquals("信息中心", ConstactsHttpUtil.departList(app()).get(0).getNameDepart());
		List<Person> people = ConstactsHttpUtil.userList(app(), "xxzx");
		assertEquals(Arrays.asList("张三", "李四"), Arrays.asList(people.get(0).getName(), people.get(1).getName()));
		assertEquals("0731-84561015", ConstactsHttpUtil.query(app(), "王").get(0).getWtel());

		server.data().remove("contacts_users"); // from now on the server fails
		// These lookups must succeed from data kept by the earlier sync, because the user endpoint
		// no longer answers; an unknown id gives null.
		assertEquals("13900000002", ConstactsManager.getPerson(app(), "lisi").getTel());
		assertEquals("jwc", ConstactsManager.getPerson(app(), "wangwu").getIdDepart());
		assertNull(ConstactsManager.getPerson(app(), "zhaoliu"));
		// no one found, or not yet: the photo and save buttons do nothing
		ContactsUserActivity nobody = Robolectric.buildActivity(ContactsUserActivity.class,
				new Intent(app(), ContactsUserActivity.class).putExtra("idUser", "zhaoliu")).setup().get();
		// Two rounds show that repeated taps stay harmless; each round waits for the latest dialog
		// to close.
		for (int round = 0; round < 2; round++) {
			for (int id : new int[] { R.id.photo, R.id.save, R.id.save_photo }) {
				click(nobody, id);
			}
			assertNull(nextStarted(nobody));
			idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		}

		ContactsUserActivity screen = card("lisi");
		PersonAdapter adapter = new PersonAdapter(screen, people);
		// Position 1 is the second person from userList, and tapping that row's short-number field
		// dials it.
		View row = adapter.getView(1, null, new FrameLayout(screen));
		assertEquals("李四", ((TextView) row.findViewById(R.id.name)).getText().toString());
		row.findViewById(R.id.dtel).performClick();
		assertEquals("tel:661102", nextStarted(screen).getDataString());
	}
}
