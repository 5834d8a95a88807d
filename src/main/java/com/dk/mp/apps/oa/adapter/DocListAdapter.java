/*
 * Binds Doc items to oa_list_item rows with title, time and department, and shows or hides the
 * module label according to a flag fixed at construction.
 */
package com.dk.mp.apps.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.Doc;

import java.util.List;

/**
 * 公文列表：标题、时间、部门，跨模块的列表另显示所属模块
 */
public class DocListAdapter extends BaseAdapter {
	private Context context;
	private List<Doc> list;
	private boolean showLx;

	/**
	 * @param showLx 是否显示所属模块（最新待办含多个模块）
	 */
	public DocListAdapter(Context context, List<Doc> list, boolean showLx) {
		this.context = context;
		this.list = list;
		this.showLx = showLx;
	}

	public void setList(List<Doc> list) {
		// Only swaps the list; the caller must notify the adapter to redraw.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Doc getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled without a holder, so the four views are looked up on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.oa_list_item, parent, false);
		}
		Doc doc = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(doc.getTitle());
		((TextView) convertView.findViewById(R.id.shijian)).setText(doc.getTime());
		((TextView) convertView.findViewById(R.id.bumen)).setText(doc.getBm());
		TextView lx = (TextView) convertView.findViewById(R.id.db_lx);
		lx.setText(doc.getLx());
		// The label text is set even when hidden, and visibility is set on every bind so recycled
		// rows follow showLx.
		lx.setVisibility(showLx ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
