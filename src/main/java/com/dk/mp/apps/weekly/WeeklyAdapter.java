/*
 * Binds one week's DailyEntity list to rows of a ListView, reusing row views through a ViewHolder
 * kept in each view's tag. getView fills the text fields and asks showHeader whether the row
 * starts a new header group, so consecutive items sharing a header appear under a single heading.
 */
package com.dk.mp.apps.weekly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.weekly.entity.WeeklyEntity;
import com.dk.mp.framework.R;

import java.util.List;

public class WeeklyAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Stored as passed; the handler only builds an adapter when the entity's list is non-null.
     */
    private List<WeeklyEntity.DailyEntity> mDatas;


    public WeeklyAdapter(Context context, List<WeeklyEntity.DailyEntity> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since items carry no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // The layout is inflated and its views looked up only for new rows; recycled rows reuse
        // the holder from their tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.app_weekly_daily_item, parent, false);

            viewHolder.header = (TextView) convertView.findViewById(R.id.id_header);
            viewHolder.zrdw = (TextView) convertView.findViewById(R.id.zrdw);
            viewHolder.leader = (TextView) convertView.findViewById(R.id.id_leader);
            viewHolder.dd = (TextView) convertView.findViewById(R.id.dd);
            viewHolder.startTime = (TextView) convertView.findViewById(R.id.id_start_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WeeklyEntity.DailyEntity dailyEntity = (WeeklyEntity.DailyEntity) getItem(position);
        // Visibility is set in both branches because a recycled row keeps whatever visibility it
        // had before.
        if (showHeader(position)) {
            viewHolder.header.setText(dailyEntity.getHeader());
            viewHolder.header.setVisibility(View.VISIBLE);
        } else {
            viewHolder.header.setVisibility(View.GONE);
        }
        viewHolder.zrdw.setText("责任单位："+dailyEntity.getResponsible_dw());
        viewHolder.leader.setText("出席领导："+dailyEntity.getAttend_leader());
        viewHolder.dd.setText("地点："+dailyEntity.getDay_address());
        // The view named for a start time shows the day's content text.
        viewHolder.startTime.setText(dailyEntity.getDay_content());

        return convertView;
    }

    /**
     * The first row always gets a header; a later row gets one only when both entities and both
     * headers are non-null and differ, so headers "Mon", "Mon", "Tue" give true, false, true.
     */
    private boolean showHeader(int position) {

        boolean result = true;
        if (position == 0) {
            result = true;
        } else if (position < 0) {
            result = false;
        } else {

            WeeklyEntity.DailyEntity currentEntity = (WeeklyEntity.DailyEntity) getItem(position);
            WeeklyEntity.DailyEntity previousEntity = (WeeklyEntity.DailyEntity) getItem(position - 1);

            if (currentEntity == null || previousEntity == null) {
                result = false;
            } else {

                String currentTitle = currentEntity.getHeader();
                String previousTitle = previousEntity.getHeader();

                if (previousTitle == null || currentTitle == null) {
                    result = false;
                } else if (currentTitle.equals(previousTitle)) {
                    result = false;
                }
            }


        }
        return result;
    }

    private static class ViewHolder {

        TextView header;

        TextView zrdw;

        TextView leader;

        TextView dd;

        TextView startTime;
    }
}
