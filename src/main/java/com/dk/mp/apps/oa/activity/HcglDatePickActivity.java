/*
 * Lets the user pick a date with three NumberPickers and returns it to the caller. onCreate seeds
 * the pickers from the intent, and onValueChange keeps the day range matching the chosen year and
 * month.
 */
package com.dk.mp.apps.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.dk.mp.apps.oa.R;
import com.dk.mp.core.activity.MyActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 选择日期：年、月、日从"rq"（yyyy-MM-dd）开始，年份可选前"bef"年到后"aft"年；
 * 以resultCode 1和"date"（yyyy-MM-dd）返回
 */
public class HcglDatePickActivity extends MyActivity implements NumberPicker.OnValueChangeListener {
	private NumberPicker year, month, day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_date);
		setTitle("选择日期");
		year = (NumberPicker) findViewById(R.id.year);
		month = (NumberPicker) findViewById(R.id.month);
		day = (NumberPicker) findViewById(R.id.day);
		// rq must split into three numeric parts, or parsing fails.
		String[] rq = getIntent().getStringExtra("rq").split("-");
		int y = Integer.parseInt(rq[0]);
		year.setMinValue(y - getIntent().getIntExtra("bef", 0));
		year.setMaxValue(y + getIntent().getIntExtra("aft", 0));
		year.setValue(y);
		month.setMinValue(1);
		month.setMaxValue(12);
		month.setValue(Integer.parseInt(rq[1]));
		day.setMinValue(1);
		// The day maximum is set before the day value, since a value beyond the range would not be
		// kept as given.
		onValueChange(month, 0, month.getValue());
		day.setValue(Integer.parseInt(rq[2]));
		year.setOnValueChangedListener(this);
		month.setOnValueChangedListener(this);
		findViewById(R.id.pick_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("date", String.format(Locale.CHINA, "%04d-%02d-%02d", year.getValue(),
						month.getValue(), day.getValue()));
				setResult(1, data);
				finish();
			}
		});
	}

	/**
	 * 年、月变化时日的范围随当月天数变化
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Months are zero-based in GregorianCalendar, hence the minus one. Example: year 2024 and
		// month 2 give February 2024, whose actual maximum is 29.
		day.setMaxValue(new GregorianCalendar(year.getValue(), month.getValue() - 1, 1)
				.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
