/*
 * Shows the signed-in user's name, department, mobile number and email, parsed from the
 * "user_info" JSON that login saved in shared preferences. loadUser parses it during onCreate and
 * then posts message 1. The handler hides any progress dialog and fills the text views only when a
 * User was parsed.
 */
package com.dk.mp.core.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.PullScrollView;

import org.json.JSONObject;

/**
 * 我的
 */
public class UserInfoActivity extends MyActivity implements PullScrollView.OnTurnListener{
	private Context context=this;
	private CoreSharedPreferencesHelper helper;
	private ImageView photo;
	private TextView username;
	private TextView depart;
	private TextView phone;
	private TextView email;
	private User user;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_userinfo);
		helper=new CoreSharedPreferencesHelper(this);
		setTitle(getResources().getString(R.string.userinfo));
		findView();
		loadUser();
	}
	
	private void findView(){
		photo=(ImageView) findViewById(R.id.photo);
		username=(TextView) findViewById(R.id.username);
		depart=(TextView) findViewById(R.id.depart);
		phone=(TextView) findViewById(R.id.phone);
		email=(TextView) findViewById(R.id.email);
	}

	private void loadUser(){
		// This is null when no login has stored a value, and then user stays null.
		String str=new CoreSharedPreferencesHelper(context).getValue("user_info");
		Logger.info("用户信息:"+str);
		if(str!=null){
			try{
				JSONObject json=new JSONObject(str);
				if(json!=null){
					json=json.getJSONObject("jsonp");
					// Any other code leaves user null, so the text views keep their layout text.
					if(json.getInt("code")==200){//请求成功
						// UserManager returns null if any expected key is missing from data.
						user=UserManager.getUser(json.getJSONObject("data"));
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// The message is sent even when parsing fails, so the progress dialog is still hidden.
		handler.sendEmptyMessage(1);
	}
	
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				hideProgressDialog();
				if(user!=null){
					username.setText(StringUtils.checkEmpty(user.getUserName()));
					// The mobile number is set only when non-empty; the other fields go through
					// checkEmpty instead.
					if(StringUtils.isNotEmpty(user.getMobile())){
						phone.setText(user.getMobile());
					}
					depart.setText(StringUtils.checkEmpty(user.getDepartName()));
					email.setText(StringUtils.checkEmpty(user.getEmail()));
				}
				break;
			}
		}
	};

	/**
	 * Empty, so a pull turn on the scroll view changes nothing.
	 */
	@Override
	public void onTurn() {
		
	}
}
