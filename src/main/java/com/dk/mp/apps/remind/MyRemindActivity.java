/*
 * Shows a reminder menu of four rows titled 我的提醒 and opens the matching OA module when one is
 * tapped. findView binds each row and registers the activity as their click listener. onClick
 * builds an OAMoudel for the tapped row, puts it in a Bundle under the key oaMoudel and starts
 * OATabActivity with it. The four branches differ only in the label and module code they pass. The
 * layout, ids and icon come from the framework module's R class.
 */
package com.dk.mp.apps.remind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dk.mp.apps.oa.activity.OATabActivity;
import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.framework.R;

public class MyRemindActivity extends MyActivity implements View.OnClickListener{
    /**
     * Rows bound in findView; onCreate must set the content view first, or the lookups return null
     * and setting listeners fails.
     */
    private RelativeLayout remind_lwcy, remind_fwcy, remind_qsbgcy, remind_hyjycy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.app_remind_main);
        setTitle("我的提醒");
        findView();
    }

    public void findView() {
        remind_lwcy = (RelativeLayout) findViewById(R.id.remind_lwcy);
        remind_fwcy = (RelativeLayout) findViewById(R.id.remind_fwcy);
        remind_qsbgcy = (RelativeLayout) findViewById(R.id.remind_qsbgcy);
        remind_hyjycy = (RelativeLayout) findViewById(R.id.remind_hyjycy);

        remind_lwcy.setOnClickListener(this);
        remind_fwcy.setOnClickListener(this);
        remind_qsbgcy.setOnClickListener(this);
        remind_hyjycy.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		// A view id other than the four rows is ignored.
		if (v.getId() == R.id.remind_lwcy) {
			Intent intent = new Intent(this, OATabActivity.class);
			// Arguments are the default icon, the label, a module code and the string "db,yb",
			// which is the same for all four rows; the key oaMoudel must match what the started
			// activity reads.
			OAMoudel oaMoudel = new OAMoudel(R.drawable.app_defualt, "来文传阅", "OA_LWCY", "db,yb");
			Bundle mBundle = new Bundle();
			mBundle.putParcelable("oaMoudel", oaMoudel);
			intent.putExtras(mBundle);
            startActivity(intent);
		} else if (v.getId() == R.id.remind_fwcy) {
			Intent intent = new Intent(this, OATabActivity.class);
			OAMoudel oaMoudel = new OAMoudel(R.drawable.app_defualt, "发文传阅", "OA_FWCY", "db,yb");
			Bundle mBundle = new Bundle();
			mBundle.putParcelable("oaMoudel", oaMoudel);
			intent.putExtras(mBundle);
            startActivity(intent);
		} else if (v.getId() == R.id.remind_qsbgcy) {
			Intent intent = new Intent(this, OATabActivity.class);
			OAMoudel oaMoudel = new OAMoudel(R.drawable.app_defualt, "请示报告传阅", "OA_QSBGCY", "db,yb");
			Bundle mBundle = new Bundle();
			mBundle.putParcelable("oaMoudel", oaMoudel);
			intent.putExtras(mBundle);
            startActivity(intent);
		} else if (v.getId() == R.id.remind_hyjycy) {
			Intent intent = new Intent(this, OATabActivity.class);
			OAMoudel oaMoudel = new OAMoudel(R.drawable.app_defualt, "会议纪要传阅", "OA_HYJYCY", "db,yb");
			Bundle mBundle = new Bundle();
			mBundle.putParcelable("oaMoudel", oaMoudel);
			intent.putExtras(mBundle);
            startActivity(intent);
		}
	}
}
