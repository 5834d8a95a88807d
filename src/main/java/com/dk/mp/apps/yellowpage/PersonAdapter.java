/*
 * Fills a list of Person rows, each showing a name, a main phone and a second phone, and dials a
 * number when either phone is tapped. getView reuses recycled rows through the MyView holder kept
 * in the view tag, and rebinds text, visibility and click handlers on each call. A main phone that
 * holds parenthesised parts is split by getTel into several numbers and offered in a
 * ListRadioDialog, and the chosen number is dialed.
 */
package com.dk.mp.apps.yellowpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.yellowpage.entity.Person;
import com.dk.mp.core.activity.dialog.ListRadioDialog;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.framework.R;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends BaseAdapter {
	private LayoutInflater lif;
	private List<Person> list = new ArrayList<Person>();
	private Context context;

	public PersonAdapter(Context context, List<Person> list) {
		this.context = context;
		this.list = list;
	}

	public List<Person> getList() {
		return list;
	}

	public void setList(List<Person> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// list is read directly, so the list given to the constructor or to setList must be
		// non-null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are not exposed here: every position returns null, so callers read persons through
		// getList instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView mv = null;
		if (convertView == null) {
			mv = new MyView();
			lif = LayoutInflater.from(context);
			convertView = lif.inflate(
					R.layout.app_yellowpage_tel, null);
		} else {
			mv = (MyView) convertView.getTag();
		}
		final Person person = list.get(position);
		mv.name = (TextView) convertView.findViewById(R.id.name);
		mv.name.setText(person.getName());
		mv.tel = (TextView) convertView.findViewById(R.id.tel);
		mv.tel.setText(StringUtils.checkEmpty(person.getTel()));
		// A view set to GONE receives no clicks, so the tel listener below runs only for a number
		// that StringUtils.isNotEmpty accepted.
		if (StringUtils.isNotEmpty(person.getTel())) {
			mv.tel.setVisibility(View.VISIBLE);
		} else {
			mv.tel.setVisibility(View.GONE);
		}
		mv.tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both ASCII and full-width parentheses count; a number with neither is dialed as
				// it is.
				if (!person.getTel().contains("(") && !person.getTel().contains("（")) {
					DeviceUtil.call(context,person.getTel());
				} else {
					final String[] str = getTel(person.getTel());
					final ListRadioDialog l = new ListRadioDialog(context);
					l.show(str,new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							l.cancel();
							DeviceUtil.call(context,str[position]);
						}
					});
				}
				
			}
			
		});
		mv.dtel = (TextView) convertView.findViewById(R.id.dtel);
		mv.dtel.setText(StringUtils.checkEmpty(person.getDtel()));
		mv.dtel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeviceUtil.call(context, person.getDtel());
			}

		});
		convertView.setTag(mv);
		return convertView;
	}
	
	private String[] getTel(String tel) {
		// Each opening parenthesis becomes a separator, while closing ones and spaces are dropped:
		// "111(222)" and "111（222）" both give {"111", "222"}.
		return tel.replace("(", "_").replace(")", "")
		.replace("（", "_").replace("）", "")
		.replace(" ", "").split("_");
	}

	private static class MyView {
		private TextView name;
		private TextView tel;
		private TextView dtel;
	}

}
