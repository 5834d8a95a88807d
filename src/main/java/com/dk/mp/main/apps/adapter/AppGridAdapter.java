/*
 * Adapter for an app grid that holds the given list by reference, so the caller's changes show
 * after notifyDataSetChanged. Each cell shows the app's name and loads its icon URL through
 * ImageUtil.
 */
package com.dk.mp.main.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.core.app.App;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 应用九宫格：图标和名称
 */
public class AppGridAdapter extends BaseAdapter {
	private Context context;
	private List<App> list;

	public AppGridAdapter(Context context, List<App> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public App getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled through convertView, but the child views are looked up again on
			// each call because no holder is kept.
			convertView = LayoutInflater.from(context).inflate(R.layout.mp_apps_grid, parent, false);
		}
		App app = list.get(position);
		((TextView) convertView.findViewById(R.id.appname)).setText(app.getName());
		// The default app drawable serves while loading, on failure, and for an empty icon URL.
		ImageUtil.setImageView(context, (ImageView) convertView.findViewById(R.id.appicon), app.getIcon(),
				R.drawable.app_defualt, R.drawable.app_defualt);
		return convertView;
	}
}
