/*
 * Adapter that turns a list of Person into rows showing a photo, a name and a tappable number from
 * getDtel. Rows are recycled with a MyView holder stored as the row's tag. Each getView call looks
 * up the holder's views again and rebinds them. Items are reached through getList, since getItem
 * returns null and getItemId returns 0.
 */
package com.dk.mp.apps.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.framework.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends BaseAdapter {
	private List<Person> list = new ArrayList<Person>();
    private LayoutInflater lif;
	private Context context;

	/**
	 * The list is kept by reference, not copied; a null list makes getCount throw.
	 */
	public PersonAdapter(Context context, List<Person> list) {
		this.context = context;
		this.list = list;
	}

	public List<Person> getList() {
		return list;
	}

	/**
	 * Does not refresh the view; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setList(List<Person> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyView mv = null;
		// The inflater is created only when no recycled row is available.
		if (convertView == null) {
			mv = new MyView();
			this.lif = LayoutInflater.from(context);
			convertView = lif.inflate(R.layout.app_contacts_person_item, null);
		} else {
			mv = (MyView) convertView.getTag();
		}
		final Person person = list.get(position);
			// These lookups run for recycled rows as well, so the holder is refilled on every
			// call.
			mv.photo = (ImageView) convertView.findViewById(R.id.photo);
			mv.photo.setVisibility(View.VISIBLE);
			Logger.info("=================photo     "+list.get(position).getPhoto());
			if(StringUtils.isNotEmpty(person.getPhoto()))
			{
				mv.photo.setTag(person.getPhoto());
				Picasso.with(context).load(person.getPhoto()).into(mv.photo);
			}else
			{
				// Set the placeholder explicitly so a recycled row never keeps the previous
				// person's photo; a load still running for that person is cancelled.
				Picasso.with(context).cancelRequest(mv.photo);
				mv.photo.setImageResource(R.drawable.biz_pc_default_small_profile_bg);
			}
			
			mv.name = (TextView) convertView.findViewById(R.id.name);
			mv.dtel = (TextView) convertView.findViewById(R.id.dtel);
			mv.name.setText(person.getName());
			mv.dtel.setText(StringUtils.checkEmpty(person.getDtel()));
			// Final copy so the click listener can reach this row's holder.
			final MyView view = mv;
			mv.dtel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text is read when the row is tapped, so an empty number makes no call.
					if(StringUtils.isNotEmpty(view.dtel.getText().toString()))
					{
						DeviceUtil.call(context, view.dtel.getText().toString());
					}
					
				
					
				}
			});
			
			convertView.setTag(person.getIdUser());

		// Replaces the id tag set just above. The final tag must be the holder, because recycled
		// rows cast getTag() to MyView.
		convertView.setTag(mv);
		return convertView;
	}

	/**
	 * View holder kept in each row's tag between getView calls.
	 */
	private static class MyView {
		ImageView photo;
		private TextView name,dtel;

	}

}
