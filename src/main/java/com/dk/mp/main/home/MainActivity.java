/*
 * Home screen: each card opens a feature screen, and the header shows the stored user's avatar,
 * name and department. onCreate sets this activity as the click listener for every card and the
 * avatar, fills the header from CoreSharedPreferencesHelper, registers a receiver for
 * "com.action.login" that fills the header again, and runs a version check. onClick picks the
 * activity to start from the clicked view's id; the app-list card instead goes through
 * BroadcastUtil.startActivity with the key "apps". Both the back key and the title bar's back open
 * the exit-app dialog rather than finishing.
 */
package com.dk.mp.main.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.apps.oa.activity.AllListActivity;
import com.dk.mp.apps.oa.activity.OAMainActivity;
import com.dk.mp.apps.oa.activity.OATabActivity;
import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.apps.remind.MyRemindActivity;
import com.dk.mp.apps.weekly.WeeklyActivity;
import com.dk.mp.apps.yellowpage.YellowPageActivity;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.VersionUtil;
import com.dk.mp.core.view.imageview.CircleImageView;
import com.dk.mp.framework.R;
import com.dk.mp.main.setting.SettingActivity;

public class MainActivity extends MyActivity implements View.OnClickListener{

	private CircleImageView mAvatar;
	private TextView mName;
	private TextView id_depart;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_main);
		findViewById(R.id.id_card_zxdb).setOnClickListener(this);
		findViewById(R.id.id_card_oabg).setOnClickListener(this);
		findViewById(R.id.id_card_tzgg).setOnClickListener(this);
		findViewById(R.id.id_card_xxfw).setOnClickListener(this);
		findViewById(R.id.id_card_dwdh).setOnClickListener(this);
		findViewById(R.id.id_card_wdtx).setOnClickListener(this);
		findViewById(R.id.id_card_setting).setOnClickListener(this);
		findViewById(R.id.applist).setOnClickListener(this);
		mAvatar = (CircleImageView)findViewById(R.id.id_avatar);
		mName = (TextView)findViewById(R.id.id_name);
		id_depart = (TextView)findViewById(R.id.id_depart);
		mAvatar.setOnClickListener(this);
		// Runs before the login receiver is registered, so the header first shows whatever user is
		// already stored.
		showUser();
		BroadcastUtil.registerReceiver(this, receiver, "com.action.login");
		VersionUtil.checkVersion(MainActivity.this, false);
	}
	/**
	 * Each header field is set only when its value is non-empty, so an empty value keeps the
	 * previous text or image; when no user is stored, nothing changes at all.
	 */
	private void showUser(){
		CoreSharedPreferencesHelper mPreferencesHelper = new CoreSharedPreferencesHelper(this);
		User mUser = mPreferencesHelper.getUser();
		if(mUser!=null){
			if(StringUtils.isNotEmpty(mUser.getPhoto())){
				// The same drawable is passed for both fallback images.
				ImageUtil.setImageView(this, mAvatar, mUser.getPhoto(), R.drawable.touming, R.drawable.touming);
			}
			if(StringUtils.isNotEmpty(mUser.getUserName())){
				mName.setText(mUser.getUserName());
			}
			if(StringUtils.isNotEmpty(mUser.getDepartName())){
				id_depart.setText(mUser.getDepartName());
			}
		}
	}
	/**
	 * Reads the preferences again, so the header shows a new login without the activity being
	 * recreated.
	 */
	private  BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			showUser();
		}  
		
	}; 
	@Override    
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver does not outlive the activity.
		BroadcastUtil.unregisterReceiver(this, receiver);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.id_card_oabg) {
			Intent intent = new Intent(this, OAMainActivity.class);
			// The "title" extra passes the heading text to the OA screen.
			intent.putExtra("title", "OA办公");
			startActivity(intent);
		} else if (id == R.id.id_card_dwdh) {
			Intent intent = new Intent(this, YellowPageActivity.class);
			startActivity(intent);
		} else if (id == R.id.id_card_tzgg) {
			Intent intent = new Intent(this, OATabActivity.class);
			Bundle mBundle = new Bundle();
			// Unlike the other cards, this one passes its module definition in the extras as a
			// Parcelable under the key "oaMoudel", built from the values written here.
			mBundle.putParcelable("oaMoudel", new OAMoudel(R.drawable.icon_tzgg, "通知公告", "OA_TZGG", "gk,db,yb"));
			intent.putExtras(mBundle);
			startActivity(intent);
		} else if (id == R.id.id_card_xxfw) {
			Intent intent = new Intent(this, WeeklyActivity.class);
			startActivity(intent);
		} else if (id == R.id.id_card_setting) {
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
		} else if (id == R.id.id_card_zxdb) {
			Intent intent = new Intent(this, AllListActivity.class);
			startActivity(intent);
		} else if (id == R.id.id_avatar) {
			Intent intent = new Intent(this, UserInfoActivity.class);
			startActivity(intent);
		} else if (id == R.id.id_card_wdtx) {
			Intent intent = new Intent(this, MyRemindActivity.class);
			startActivity(intent);
		} else if (id == R.id.applist) {
			// Goes through BroadcastUtil with the key "apps" rather than naming an activity class.
			BroadcastUtil.startActivity(this, "apps");
		}
	}

	/**
	 * The title bar's back asks before leaving, as the back key does.
	 */
	@Override
	public void back() {
		new AlertDialog(this).exitApp();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回按钮
			AlertDialog dialog = new AlertDialog(this);
			dialog.exitApp();
			// Returning true consumes the key, so the activity stays open unless the dialog closes
			// the app.
			return true; 
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
