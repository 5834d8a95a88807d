/*
 * Shows the user's OA modules in a grid and opens a screen for the module that is tapped.
 * getOAMoudel builds a fixed catalogue of modules and keeps those whose type code appears in the
 * user's comma-separated app order, in that order. The result feeds MainAdapter, and the click
 * listener reads the tapped module back from it by position. Most modules open OATabActivity with
 * the module parcelled under "oaMoudel", while two names are routed to other screens.
 */
package com.dk.mp.apps.oa.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.adapter.MainAdapter;
import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class OAMainActivity extends MyActivity {
	private Activity mContext;
	private MainAdapter mainAdapter;
	private GridView grid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_main);
		mContext = this;
		// The title comes from the "title" extra of the launching intent.
		setTitle(getIntent().getStringExtra("title"));
		
		grid = (GridView)findViewById(R.id.grid);
		// A transparent selector hides the default highlight when a cell is pressed.
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This is the default target, and it is replaced for the two names checked below.
				Intent intent = new Intent(mContext, OATabActivity.class);
				if("规章制度".equals(mainAdapter.getItem(position).getName())){
					// "规章制度" opens an activity named by a class-name string, so it is resolved at
					// run time and gets only a title extra, not the module object.
					intent = new Intent();  
					intent.setClassName(mContext, "com.dk.mp.apps.gzzd.GzzdListActivity"); 
					intent.putExtra("title",mainAdapter.getItem(position).getName());
				}else if("邀请会议".equals(mainAdapter.getItem(position).getName())){
					// "邀请会议" opens InviteMeetingActivity, which gets the same "oaMoudel" parcel
					// that the tab screen gets.
					intent = new Intent(mContext,InviteMeetingActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("oaMoudel", mainAdapter.getItem(position));
					intent.putExtras(mBundle);
				}else{
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("oaMoudel", mainAdapter.getItem(position));
					intent.putExtras(mBundle);
				}
				startActivity(intent);
			}
			
		});
		// The listener above reads mainAdapter, which is assigned here before the grid can deliver
		// a click.
		mainAdapter = new MainAdapter(mContext, getOAMoudel());
		grid.setAdapter(mainAdapter);
	}
	
	/**
	 * 获取OA应用模块
	 */
	private List<OAMoudel> getOAMoudel(){
		CoreSharedPreferencesHelper coreHelper = new CoreSharedPreferencesHelper(this);
		// The app order is a comma-separated list of type codes, and it decides both which modules
		// are shown and their order.
		String[] order = coreHelper.getUser().getApporder().split(",");
		List <OAMoudel>oalist = new ArrayList<OAMoudel>();
		
		List<OAMoudel> oa = new ArrayList <OAMoudel>();
		// Each entry holds an icon, a display name, the type code matched against the app order,
		// and the tab codes that OATabActivity reads later.
		oa.add(new OAMoudel(R.drawable.icon_zcsq, "资产申购", "OA_ZCSG", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_yqsbwx, "仪器设备维修", "OA_YQSBWX", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_bmll, "部门联络", "OA_BMLL", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_gzzd, "规章制度", "OA_GZZD", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_sjlw, "上级来文", "OA_SW", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_fawen, "校内发文", "OA_FW", "fwgk,db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_hyyt, "会议议题", "OA_HYYT", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_hyjy, "会议纪要", "OA_HYJY", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_hcgl, "会场管理", "OA_HCGL", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_qsbg, "内部请示报告", "OA_QSBG", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_xxbs, "信息报送", "OA_XXBS", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_xfgl, "信访管理", "OA_XFGL", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_jdgl, "接待管理", "OA_DWJD", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_yygl, "用印管理", "OA_YYGL", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_zssq, "证书申请", "OA_ZSSQ", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_xmlx, "项目立项", "OA_XMLX", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_htsp, "立项合同签审", "OA_HTSP", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_htfk, "合同付款", "OA_HTFK", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_fwsy, "房屋使用管理", "OA_FWSY", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_yqhy, "邀请会议", "OA_YQHY", "db,yb"));
		oa.add(new OAMoudel(R.drawable.icon_wcgl, "外出管理", "OA_LDWC", "db,yb"));
		
		// The outer loop runs over the order, so the output follows the user's order, not the
		// catalogue's. For example, "OA_FW,OA_SW" yields 校内发文 and then 上级来文. Codes with no match
		// are skipped, and a code listed twice adds its module twice. An empty app order splits to
		// [""], which matches nothing, so the grid is empty.
		for(int i=0;i<order.length;i++)
		{
			for(int j=0;j<oa.size();j++)
			{
				if(order[i].equals(oa.get(j).getType()))
				{
					oalist.add(oa.get(j));
				}
			}
		}
		return oalist;
	}
}
