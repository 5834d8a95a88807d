/*
 * Shows every field of one DailyEntity received from WeeklyActivity as the Parcelable extra
 * "entity", and closes at once when the extra is missing.
 */
package com.dk.mp.apps.weekly;

import android.os.Bundle;
import android.widget.TextView;

import com.dk.mp.apps.weekly.entity.WeeklyEntity;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.framework.R;

public class WeeklyDetailActivity extends MyActivity {

    private WeeklyEntity.DailyEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_weekly_detail);
        //首先取得上一个页面传过来的数据
        entity = getIntent().getParcelableExtra("entity");

        if (entity == null) {
            // Returning here skips every view lookup, so no field is read from a null entity.
            finish();
        } else {
            setTitle("周表详情");
            TextView riqi = (TextView) findViewById(R.id.riqi);
            TextView leader = (TextView) findViewById(R.id.id_leader);
            TextView dd = (TextView) findViewById(R.id.dd);
            TextView zrdw = (TextView) findViewById(R.id.zrdw);
            TextView id_start_time = (TextView) findViewById(R.id.id_start_time);
            TextView nr = (TextView) findViewById(R.id.nr);

            riqi.setText(entity.getDay_date());
            leader.setText(entity.getAttend_leader());
            dd.setText(entity.getDay_address());
            zrdw.setText(entity.getResponsible_dw());
            // Here id_start_time shows the day's time, whereas the list row with the same id shows
            // its content.
            id_start_time.setText(entity.getDay_time());
            nr.setText(entity.getDay_content());
        }

    }
}
