/*
 * Adds house-use rows below the normal OA detail: after the base rendering, each fwsy item is
 * parsed with Gson and shown as place, area and remark.
 */
package com.dk.mp.apps.oa.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.Fwsy;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房屋使用管理详情：公文详情加上申请的房屋（fwsy）
 */
public class OAFwsyDetailActivity extends OADetailActivity {

	@Override
	protected void showDetail(JSONObject data) {
		super.showDetail(data);
		LinearLayout rows = (LinearLayout) findViewById(R.id.linearlayout);
		JSONArray array = data.optJSONArray("fwsy");
		// A missing fwsy array ends the loop at once, leaving only the base detail.
		for (int i = 0; array != null && i < array.length(); i++) {
			Fwsy fwsy = new Gson().fromJson(array.optJSONObject(i).toString(), Fwsy.class);
			// The area line reads 申报20㎡，审批18㎡ for sbmj 20 and spmj 18.
			View row = LayoutInflater.from(this).inflate(R.layout.oa_fwsy_detail, rows, false);
			((TextView) row.findViewById(R.id.roomnumber)).setText(fwsy.getSbdd());
			((TextView) row.findViewById(R.id.area)).setText("申报" + fwsy.getSbmj() + "㎡，审批" + fwsy.getSpmj() + "㎡");
			((TextView) row.findViewById(R.id.mark)).setText(fwsy.getBz());
			rows.addView(row);
		}
	}
}
