/*
 * Supplies the grid of OA modules, each cell an icon resource and a name taken from an OAMoudel.
 * The list given to the constructor is held by reference, not copied, so later changes to it show
 * once the adapter is notified.
 */
package com.dk.mp.apps.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.OAMoudel;

import java.util.List;

/**
 * OA模块九宫格：图标和名称
 */
public class MainAdapter extends BaseAdapter {
	private Context context;
	private List<OAMoudel> list;

	public MainAdapter(Context context, List<OAMoudel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public OAMoudel getItem(int position) {
		// A position maps directly to the list index, and getItemId returns that same position as
		// the id.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Cells are inflated only when no recycled view is given, and every bind resets both
			// the icon and the name.
			convertView = LayoutInflater.from(context).inflate(R.layout.oa_main_item, parent, false);
		}
		OAMoudel moudel = getItem(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(moudel.getIcon());
		((TextView) convertView.findViewById(R.id.name)).setText(moudel.getName());
		return convertView;
	}
}
