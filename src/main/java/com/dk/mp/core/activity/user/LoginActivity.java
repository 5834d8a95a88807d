/*
 * Login screen that fills in saved credentials and posts the user and psw fields to the "login"
 * endpoint. When the response's jsonp code is 200, it stores the raw response and the credentials,
 * asks for the app category and app lists, broadcasts a refresh, and registers push tags built
 * from the stored user. It then opens the lock screen or the home screen. Tag requests go through
 * a Handler so that the push callback can queue a retry a minute after a timeout. The back key
 * shows the exit-app dialog instead of closing the screen.
 */
package com.dk.mp.core.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.app.AppCatHttpUtil;
import com.dk.mp.core.entity.LoginMsg;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.PushUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.edittext.SearchEditText;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 登录
 *
 */
public class LoginActivity extends MyActivity{
	private Context context=this;
	private SearchEditText uid;
	private SearchEditText psw;
	private Button ok;
	private CoreSharedPreferencesHelper helper;
	/**
	 * The value "lock" makes findView clear the fields that were filled in from saved credentials.
	 */
	private String from="";//来自那个界面
	private TextView showPwsText;
	private LoginMsg loginMsg;
	/**
	 * False means the password is masked; each tap on showPwsText flips it.
	 */
	private boolean flag = false;//显示密码隐藏密码的的标识
	private static final int MSG_SET_TAGS = 1002;
	/**
	 * Only read in loginSuccess: true sends the user to the lock screen in "set" mode, false sends
	 * the user home.
	 */
	private boolean needLock = true;//是否启动应用锁，默认启动应用锁

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_login);
		helper=new CoreSharedPreferencesHelper(this);
		setTitle(R.string.login);
		if(getIntent().hasExtra("from")){
			from=getIntent().getStringExtra("from");
		}
		findView();
	}

	private void findView(){
		uid=(SearchEditText) findViewById(R.id.uid);
		psw=(SearchEditText) findViewById(R.id.psw);
		ok=(Button) findViewById(R.id.ok);
		showPwsText = (TextView)findViewById(R.id.showPwsText);
		
		// Holds the credentials that setLoginMsg stored after an earlier successful login, or null
		// if there are none.
		loginMsg = helper.getLoginMsg();
		if(loginMsg!=null){
			uid.setText(loginMsg.getUid());
			psw.setText(loginMsg.getPsw());	
		}
		// This runs after the fill-in step, so coming from the lock screen always leaves both
		// fields blank.
		if("lock".equals(from)){
			//清除帐号和密码重新登录
			uid.setText("");
			psw.setText("");	
		}
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(),0);
				// When checkNet returns false, the click only hides the keyboard.
				if(DeviceUtil.checkNet(LoginActivity.this)){
					String userId = uid.getText().toString().trim();
					String pass = psw.getText().toString().trim();
					// The check uses trimmed text, but login() sends the untrimmed field contents.
					if(userId.length()==0||pass.length()==0){
						showMessage(R.string.nullInputLabel);
					}else{
						login();
					}
				}
			}
		});
		
		showPwsText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(flag){//点击了此按钮
					flag = false;
					// Setting the text class together with the password variation masks the input
					// again.
					psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					showPwsText.setText("显示密码");
				}else{
					flag = true;
					psw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					showPwsText.setText("隐藏密码");
				}
				
			}
		});
	}
	
	private void login(){
		// Only the failure paths below hide this dialog; the success path leaves it up while it
		// moves to another activity.
		showProgressDialog(this, "正在登录中...");
		Map<String,String> map=new HashMap<String,String>();
	    map.put("user", uid.getText().toString());
	    map.put("psw", psw.getText().toString());
	    HttpClientUtil.post("login",map,new RequestCallBack<String>() {

	    	@Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	            try{
            		JSONObject json=HttpClientUtil.getJSONObject(responseInfo);
            		// The response must look like {"jsonp":{"code":...}}. A missing key throws and
            		// lands in the catch block, and any code other than 200 shows login_error.
            		if(json.getJSONObject("jsonp").getInt("code")==200){//登陆成功
            			// The whole response is stored; UserInfoActivity later reads "user_info"
            			// and parses jsonp.data from it.
            			helper.setValue("user_info", json.toString());
            			//保存用户名和密码
        				helper.setLoginMsg(uid.getText().toString(), psw.getText().toString());
        				
        				AppCatHttpUtil.getAppCatList();//获取应用分类和应用，保存后再发送刷新应用的广播
        				AppCatHttpUtil.getAppList();
        				BroadcastUtil.sendBroadcast(context, "action.refreshApp");//登录成功，发送广播刷新应用
                        loginSuccess();
            		}else{
            			hideProgressDialog();
                        showMessage(context.getResources().getString(R.string.login_error));//登陆失败
            		}
            	}catch(Exception e){
            		e.printStackTrace();
            		hideProgressDialog();
    				showMessage("登录失败");
            	}
	        }

	        @Override
	        public void onFailure(HttpException error, String msg) {
	        	hideProgressDialog();
				showMessage("登录失败了");
	        }
	    });
	}
	
	private void loginSuccess(){
		setTag();//设置用户标签	
		if(needLock){//需要应用锁
			navigateToLock("set");//跳转到锁
		}else{
			BroadcastUtil.startActivity(context, "home");//启动首页
			LoginActivity.this.finish();//关闭登陆页面
		}		
	}
	/**
	 * 跳转到应用锁界面
	 * @param action 传给应用锁界面的动作
	 */
	private void navigateToLock(String action){
		Intent intent = new Intent();
		intent.setClassName(context, "com.dk.mp.lock.LockActivity");
		intent.putExtra("from", "login");
		intent.putExtra("action", action);
		startActivity(intent); 
		// Finishing here removes the login screen from the back stack behind the lock screen.
		finish();
	}
	/**
	 * 设置JPush标签
	 */
	private void setTag(){
		User user = helper.getUser();
		if(user!=null){
			 // With userId "u1", classId "c2", an empty departId and specialtyId "s3", this builds
			 // "u1,c2,s3", which becomes the ordered set {u1, c2, s3}. Repeated ids collapse to
			 // one entry in the set.
			 StringBuffer tag = new StringBuffer(user.getUserId());
			 if(StringUtils.isNotEmpty(user.getClassId())){//班级id
				 tag.append(","+user.getClassId());
			 }
			 if(StringUtils.isNotEmpty(user.getDepartId())){//系id
				 tag.append(","+user.getDepartId());
			 }
			 if(StringUtils.isNotEmpty(user.getSpecialtyId())){//专业id
				 tag.append(","+user.getSpecialtyId());
			 }
			 if(TextUtils.isEmpty(tag)) {
				return;
			 }
			 String[] sArray = tag.toString().split(",");
			 Set<String> tagSet = new LinkedHashSet<String>();
			 for (String tagItem : sArray) {
		         // A single invalid item ends the method, so no tags are sent at all.
		         if (!PushUtil.isValidTagAndAlias(tagItem)) {
		              return;
		         }
		         tagSet.add(tagItem);
			 }
			 mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
			 
		}
	}
	
    /**
     * Tag requests and retries are queued here as MSG_SET_TAGS messages carrying the tag set in
     * obj.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_SET_TAGS:
                // A null alias is passed, so only the tags from the message are applied.
                JPushInterface.setAliasAndTags(getApplicationContext(), null,
                        (Set<String>) msg.obj, mTagsCallback);
                break;
            default:
            }
        }
    };

	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 and any code other than 6002 are ignored; only 6002 leads to a retry.
            switch (code) {
            case 0:
                break;
            case 6002:
                //超时，联网时60秒后重试
                if (PushUtil.isConnected(getApplicationContext())) {
                    // 1000 * 60 = 60000 ms. The same tags are queued again, so retries repeat each
                    // time the call times out while the device is connected.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                } 
                break;
            default:
            }
        }

    };
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and never reaches the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			AlertDialog alertDialog=new AlertDialog(context);
			alertDialog.exitApp();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
