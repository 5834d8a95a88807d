/*
 * Shows the publish departments as a single-choice list: one checkId is held, and each row's tick
 * is drawn by comparing the department id with it.
 */
package com.dk.mp.apps.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.notice.entity.NoticeDepart;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 部门列表的行：部门名称，选中的部门打勾
 */
public class NoticeDepartAdapter extends BaseAdapter {

	private Context context;
	private String checkId;
	private List<NoticeDepart> list;

	public NoticeDepartAdapter(Context context, String checkId, List<NoticeDepart> list) {
		this.context = context;
		this.checkId = checkId;
		this.list = list;
	}

	/**
	 * 选中这个部门并刷新列表
	 */
	public void setCheckId(String checkId) {
		this.checkId = checkId;
		// Redrawing re-evaluates every row against the new id, which also clears the old tick.
		notifyDataSetChanged();
	}

	public void setList(List<NoticeDepart> list) {
		// Unlike setCheckId this does not notify, so the caller must refresh the list.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_notice_depart_item, parent, false);
		}
		NoticeDepart depart = list.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(depart.getName());
		((ImageView) convertView.findViewById(R.id.check)).setImageResource(depart.getId().equals(checkId) ? R.drawable.notice_checked : R.drawable.notice_nocheck);
		return convertView;
	}
}
