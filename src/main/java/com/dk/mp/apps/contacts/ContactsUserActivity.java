/*
 * Shows one contact's details. onCreate binds the views and reads the user id and type label from
 * the launching Intent. getPerson then loads the Person on a worker thread and sends message 0 to
 * the handler, which fills the views and hides the progress dialog. The person field is written by
 * that thread and read by click handling, so clicks that need it are ignored while it is null.
 * Clicks pass a displayed number to DeviceUtil, open the photo in a browser activity, or save the
 * person to the phone's contacts; the save threads also report back through the handler.
 */
package com.dk.mp.apps.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.Intents;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.db.CursorDBHelper;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.framework.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ContactsUserActivity extends MyActivity implements View.OnClickListener {
	private Context context = this;
	private String idUser;

	private ImageView photo;
	private Button save,save_photo,call,sms,wcall,wsms,dcall,dsms;
	private TextView name;
	private TextView type,tel,wtel,dtel,email;
	private Person person;
	/**
	 * Status text for the save actions: onClick replaces it with the action's label, and the
	 * worker thread appends a success suffix.
	 */
	private String result = "操作失败";

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread.
	 * Every message hides the progress dialog, whatever its what value; only 0 also fills the
	 * views.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// Stays null if ConstactsManager.getPerson returned nothing. The views then
					// keep their layout text, but the dialog is still hidden below.
					if(person!=null)
					{
						Picasso.with(ContactsUserActivity.this).load(person.getPhoto()).into(photo);
						name.setText(person.getName());
						tel.setText(StringUtils.checkEmpty(person.getTel()));
						wtel.setText(StringUtils.checkEmpty(person.getWtel()));
						dtel.setText(StringUtils.checkEmpty(person.getDtel()));
						email.setText(StringUtils.checkEmpty(person.getEmail()));
					}
		
					break;
			}
			hideProgressDialog();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_contacts_search);
		setTitle("联系人");
		// findView must run first, because initData writes to type and then starts the load whose
		// handler writes to the other views.
		findView();
		initData();
	}

	private void initData()
	{
		idUser = getIntent().getStringExtra("idUser");
		type.setText(getIntent().getStringExtra("nameType"));
		getPerson();
	}
	
	private void findView()
	{
		photo = (ImageView)findViewById(R.id.photo);
		save = (Button)findViewById(R.id.save);
		save_photo = (Button)findViewById(R.id.save_photo);
		call = (Button)findViewById(R.id.call);
		sms = (Button)findViewById(R.id.sms);
		wcall = (Button)findViewById(R.id.wcall);
		wsms = (Button)findViewById(R.id.wsms);
		dcall = (Button)findViewById(R.id.dcall);
		dsms = (Button)findViewById(R.id.dsms);
		name = (TextView)findViewById(R.id.name);
		type = (TextView)findViewById(R.id.type);
		tel = (TextView)findViewById(R.id.tel);
		wtel = (TextView)findViewById(R.id.wtel);
		dtel = (TextView)findViewById(R.id.dtel);
		email = (TextView)findViewById(R.id.email);
		
		call.setOnClickListener(this);
		sms.setOnClickListener(this);
		wcall.setOnClickListener(this);
		wsms.setOnClickListener(this);
		dcall.setOnClickListener(this);
		dsms.setOnClickListener(this);
		save.setOnClickListener(this);
		photo.setOnClickListener(this);
		save_photo.setOnClickListener(this);
	}

	/**
	 * 执行请求
	 * */
	private void getPerson() {
		// The dialog is shown before the thread starts, so the handler's hideProgressDialog always
		// has a dialog to close. The fetch runs off the main thread.
		ContactsUserActivity.this.showProgressDialog(context);
		new Thread(new Runnable() {
			public void run() {
				person = ConstactsManager.getPerson(context, idUser);
				handler.sendEmptyMessage(0);

			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.call)
		{
			// Numbers come from the displayed text rather than from person, so the call and sms
			// branches need no null check.
			DeviceUtil.call(context, tel.getText().toString());	
		}else if(v.getId()==R.id.sms)
		{
			DeviceUtil.sms(context, tel.getText().toString(), null);	
		}
		else if(v.getId()==R.id.save && person!=null)
		{
			result = "保存手机通讯录";
			toContacts(person);
			
		}
		else if(v.getId()==R.id.save_photo && person!=null)
		{
			result = "保存头像到手机通讯录";
			savePhoto(person);
			
		}else if(v.getId()==R.id.photo && person!=null)
		{
			
			if(StringUtils.isNotEmpty(person.getPhoto()))
			{
				// The browser gets a one-element photo array and starts at index 0.
				Intent intent=new Intent(context,PhotoExpolorActivity.class);
				intent.putExtra("index", 0);
				List<Photo> photos = new ArrayList<>();
				Photo p = new Photo();
				p.setImage(person.getPhoto());
				p.setName(person.getName());
				photos.add(p);
				intent.putExtra("photos", photos.toArray());
	            startActivity(intent);
			}
		}
		else if(v.getId()==R.id.wcall)
		{
			DeviceUtil.call(context, wtel.getText().toString());	
		}else if(v.getId()==R.id.wsms)
		{
			DeviceUtil.sms(context, wtel.getText().toString(), null);	
		}
		else if(v.getId()==R.id.dcall)
		{
			DeviceUtil.call(context, dtel.getText().toString());	
		}else if(v.getId()==R.id.dsms)
		{
			DeviceUtil.sms(context, dtel.getText().toString(), null);	
		}
		
	}

	/**
	 * 保存手机通讯录
	 * */
	void toContacts(Person p) {
		// Nothing happens unless CursorDBHelper.checkNumber accepts the mobile number. Otherwise
		// the system insert screen opens, prefilled with the name and only the non-empty fields:
		// tel as the main phone, wtel as the second and dtel as the third.
		if (CursorDBHelper.checkNumber(context, p.getTel())) {
			Intent it = new Intent(Intent.ACTION_INSERT,
					Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
			it.setType("vnd.android.cursor.dir/person");

			it.putExtra(Intents.Insert.NAME, p.getName());
			if(StringUtils.isNotEmpty(p.getEmail()))
			{
			it.putExtra(Intents.Insert.EMAIL, p.getEmail());
			}
			if(StringUtils.isNotEmpty(p.getTel()))
			{
			it.putExtra(Intents.Insert.PHONE, p.getTel());
			}
			if(StringUtils.isNotEmpty(p.getWtel()))
			{
			it.putExtra(Intents.Insert.SECONDARY_PHONE, p.getWtel());
			}
			if(StringUtils.isNotEmpty(p.getDtel()))
			{
			it.putExtra(Intents.Insert.TERTIARY_PHONE, p.getDtel());
			}
			
			startActivity(it);

		}
	}
	/**
	 * 保存手机本地通讯录
	 * */
	private void insertPerson(final Person p){
		showProgressDialog(this);
		new Thread(new Runnable(){
		
			@Override
			public void run() {
				// ImageUtil.getImage runs on the worker thread, so the photo is fetched off the UI
				// thread.
				CursorDBHelper.insertPerson(context, p.getName(), p.getTel(),ImageUtil.getImage(p.getPhoto()));
				result+="成功";
				// The handler has no case for 2, so this message only closes the progress dialog.
				handler.sendEmptyMessage(2);
				
			}
		}).start();
		

	}
	/**
	 * 保存头像
	 * */
	private void savePhoto(final Person p){
		// Same flow as insertPerson, started from the save_photo button after result was set to
		// its label.
		showProgressDialog(this);
		new Thread(new Runnable(){
		
			@Override
			public void run() {
				CursorDBHelper.insertPerson(context, p.getName(), p.getTel(),ImageUtil.getImage(p.getPhoto()));
				result+="成功";
				handler.sendEmptyMessage(2);
				
			}
		}).start();
	}
	

	
}
