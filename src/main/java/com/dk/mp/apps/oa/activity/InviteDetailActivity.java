/*
 * Shows the details of a meeting invitation and lets the user accept or decline it. onCreate
 * parses the "doc" extra from JSON and posts its parameter map to "apps/office/detail"; the parsed
 * response is kept in detail, and mHandler renders its HTML and, for meet status 0, builds the two
 * reply buttons in the footer. Accepting posts to "apps/office/join" and closes the screen when
 * the server reports success; declining opens InviteNotInjoinActivity, and a RESULT_OK from it
 * also closes this screen.
 */
package com.dk.mp.apps.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.InviteDetailsEntity;
import com.dk.mp.apps.oa.entity.InviteMeetingEntity;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.apps.oa.widget.OADetailView;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.Result;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class InviteDetailActivity extends MyActivity {

	/**
	 * Set to the most recently created instance in onCreate and used as the dialog context when
	 * accepting.
	 */
	public static InviteDetailActivity instance;

	private Context context = this;
	private OADetailView content;                 //流程详情节点
	private LinearLayout lin_footer; 			//流程操作节点
	private LinearLayout footer;
	private Map<String, String> map = new HashMap<String, String>();// 详情请求参数
	public int avgWidth = 0;
	private Gson gson = new Gson();// gson字符串转化工具
	private InviteDetailsEntity detail;
	/**
	 * Screen width in pixels, read in findView and divided among the footer buttons.
	 */
	private int w;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_detail);
		instance = this;
		// 得到传递的doc值
		InviteMeetingEntity doc = gson.fromJson(getIntent().getStringExtra("doc"), InviteMeetingEntity.class);
		// The invitation's own parameter map replaces the empty default and is sent unchanged as
		// the detail request.
		map = doc.getParam();
		setTitle("邀请会议");
		findView();
		if (DeviceUtil.checkNet(context)) {
			showProgressDialog(context);
			getOaDetail();
		} else
			showMessage("网络异常，请检查网络设置！");

	}

	public void findView() { // 内容
		content = (OADetailView) findViewById(R.id.content);
		footer = (LinearLayout) findViewById(R.id.footer); // 意见区域
		lin_footer = (LinearLayout) findViewById(R.id.lin_footer);// 流程操作区域
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		w = wm.getDefaultDisplay().getWidth();// 获取屏幕分辨率宽度
	}

	/**
	 * 加载oa详情数据
	 */
	private void getOaDetail() {

		HttpClientUtil.post("apps/office/detail", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				detail = HttpUtil.getInvitelDetails(responseInfo);

				// The handler ignores the message code and renders whatever detail holds at that
				// moment.
				mHandler.sendEmptyMessage(0);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				showMessage(R.string.server_failure);
			}
		});
	}

	/**
	 * 动态布局刷新
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			content.setText(detail.getHtml());

			// Status 0 gets two buttons, each half the screen: on a 1080 px wide screen, 540 px
			// each. Any other status hides the operation area.
			if (detail.getMeetStatus() == 0) {
				avgWidth = w / 2;// 计算出宽度
				addView("参加", "in");// 添加参加按钮
				addSplitLine();// 添加分割线
				addView("不参加", "out");// 添加不参加按钮
			} else {
				avgWidth = w;
				lin_footer.setVisibility(View.GONE);
			}
			hideProgressDialog();
		}
	};

	private void addView(String itemName, final String key) // 添加参加不参加快捷view
	{
		TextView tx = new TextView(this);
		tx.setText(itemName);
		tx.setWidth(avgWidth);
		tx.setHeight(StringUtils.dip2px(context, 42));
		tx.setGravity(Gravity.CENTER);
		tx.setBackgroundResource(R.drawable.more_bg);
			tx.setTextAppearance(context, R.style.oa_detail_footer_textview);
		footer.addView(tx);

		// 添加点击事件
		tx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
						onClickLis(key);
			
						
			}
		});
	}

	private void addSplitLine() // 添加分割线
	{
		ImageView v = new ImageView(this);
		v.setBackgroundColor(getResources().getColor(R.color.oa_detail_footer_line)); // 分割线的宽度为1px
		// The divider is 1 px wide and 15 dp tall, converted to pixels for this screen.
		v.setLayoutParams(new LinearLayout.LayoutParams(1, StringUtils.dip2px(context, 15)));
		footer.addView(v);
	}

	private void onClickLis(String key) {
		if ("in".equals(key)) {
			showProgressDialog(instance);
			// isJoin and meetreason are added directly to the parameter map held by detail before
			// it is posted.
			Map<String, String> par = detail.getParam();
			par.put("isJoin", "true");
			par.put("meetreason", "");
			HttpClientUtil.post("apps/office/join", par, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					hideProgressDialog();
					Result re = HttpUtil.submit(responseInfo);
					// The server's message is shown either way, but the screen closes only when
					// the result is true.
					if (re.isResult()) {
						showMessage(re.getMsg());
						finish();
					} else {
						showMessage(re.getMsg());
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					showMessage(getString(R.string.server_failure));
					hideProgressDialog();
				}
			});

		} else {

			Intent i = new Intent(this, InviteNotInjoinActivity.class);
			i.putExtra("param", gson.toJson(detail.getParam()));
			// The decline screen receives the parameters as JSON; only its result code is checked
			// on return.
			startActivityForResult(i, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

}
