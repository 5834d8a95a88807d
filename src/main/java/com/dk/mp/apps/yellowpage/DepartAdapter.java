/*
 * Shows departments as a plain list, one name per row from the app_yellowpage_item layout. setList
 * replaces the backing list, after which the caller has to call notifyDataSetChanged for the list
 * to redraw.
 */
package com.dk.mp.apps.yellowpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.yellowpage.entity.DepartMent;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 部门列表，每行显示部门名称
 */
public class DepartAdapter extends BaseAdapter {
	private Context context;
	private List<DepartMent> list;

	public DepartAdapter(Context context, List<DepartMent> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<DepartMent> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the DepartMent typed as Object, so callers cast it back.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows skip inflation. The name is set on every call, so no stale text
			// remains in a reused row.
			convertView = LayoutInflater.from(context).inflate(R.layout.app_yellowpage_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getNameDepart());
		return convertView;
	}
}
