/*
 * Binds Notice objects to rows inflated from app_notice_item, looking up the two text views on
 * every call.
 */
package com.dk.mp.apps.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 公告列表的行：标题、时间，未读的标题为黑色，已读的为灰色
 */
public class NoticeAdapter extends BaseAdapter {

	private Context context;
	private List<Notice> list;

	public NoticeAdapter(Context context, List<Notice> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only swaps the list; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setList(List<Notice> list) {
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
		// Rows are recycled without a holder, so findViewById runs for both views each time a row
		// is bound.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_notice_item, parent, false);
		}
		Notice notice = list.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(notice.getName());
		// Status 0 gives gray; any other value, including the default 1, gives black, and setting
		// it on every bind undoes a recycled row's earlier colour.
		name.setTextColor(context.getResources().getColor(notice.getStatus() == 0 ? R.color.gray : R.color.black));
		((TextView) convertView.findViewById(R.id.time)).setText(notice.getPublishTime());
		return convertView;
	}
}
