/*
 * Binds Gzzd items to rows showing title, subtitle, author and publish time, reusing inflated rows
 * through a ViewHolder kept in each row's tag.
 */
package com.dk.mp.apps.gzzd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.gzzd.entity.Gzzd;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 规章制度列表：标题、副标题、发布人、发布时间
 */
public class GzzdAdapter extends BaseAdapter {
	private Context context;
	private List<Gzzd> list;

	public GzzdAdapter(Context context, List<Gzzd> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged for the list view to redraw.
	 */
	public void setDatas(List<Gzzd> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Gzzd getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, so the four findViewById calls run
		// only once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_gzzd_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			holder.author = (TextView) convertView.findViewById(R.id.author);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Gzzd gzzd = getItem(position);
		holder.name.setText(gzzd.getName());
		holder.desc.setText(gzzd.getDesc());
		holder.author.setText(gzzd.getAuthor());
		holder.time.setText(gzzd.getPublishTime());
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
		TextView desc;
		TextView author;
		TextView time;
	}
}
