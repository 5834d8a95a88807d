/*
 * Binds invited meetings to rows of the shared OA list layout, one row per entry, with title,
 * meeting time and meeting place. The backing list can be swapped through setList. setList does
 * not notify the adapter, so the caller must do that itself.
 */
package com.dk.mp.apps.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.InviteMeetingEntity;

import java.util.List;

/**
 * 邀请会议列表：会议名称、时间和地点
 */
public class InviteListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must not be null, because getCount and getItem read it directly.
	 */
	private List<InviteMeetingEntity> list;

	/**
	 * @param showLx 同DocListAdapter；邀请会议只有一个模块，不显示
	 */
	public InviteListAdapter(Context context, List<InviteMeetingEntity> list, boolean showLx) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<InviteMeetingEntity> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public InviteMeetingEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent but attachToRoot false keeps the row's layout parameters
			// and leaves attaching to the ListView. Recycled rows skip this and are overwritten
			// below.
			convertView = LayoutInflater.from(context).inflate(R.layout.oa_list_item, parent, false);
		}
		// The meeting place goes into the view with id bumen, the slot the layout offers for a
		// second line of text.
		InviteMeetingEntity meeting = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(meeting.getTitle());
		((TextView) convertView.findViewById(R.id.shijian)).setText(meeting.getHysj());
		((TextView) convertView.findViewById(R.id.bumen)).setText(meeting.getHydd());
		// The type label is always hidden because every row here is a meeting. Setting it on each
		// bind also keeps recycled rows consistent.
		convertView.findViewById(R.id.db_lx).setVisibility(View.GONE);
		return convertView;
	}
}
