/*
 * Models one week of schedule. The outer class holds the week's date range, a display header, a
 * reference time and the day entries, while the nested DailyEntity holds one scheduled item. Only
 * DailyEntity is Parcelable, so single items can be passed between screens while the week object
 * itself is not.
 */
package com.dk.mp.apps.weekly.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一周的周表：起止日期、显示的标题、所在周的时间和每天的安排
 */
public class WeeklyEntity {
	private String[] date;//{星期一, 星期日}（yyyy-MM-dd）
	private String header;//yyyy年MM月dd日 - yyyy年MM月dd日
	private long timeMillis;
	/**
	 * Null until setList is called. Holds the items in the order supplied.
	 */
	private List<DailyEntity> list;

	public void setDate(String[] date) {
		this.date = date;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public long getTimeMillis() {
		return timeMillis;
	}

	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	public List<DailyEntity> getList() {
		return list;
	}

	public void setList(List<DailyEntity> list) {
		this.list = list;
	}

	/**
	 * 一条安排。WeeklyManager按set方法名反射赋值（setDay_date取JSON的day_date），
	 * 所以除setHeader外的set方法都只能有一个String参数，且服务端要有同名字段
	 */
	public static class DailyEntity implements Parcelable {
		private String day_date;//日期
		private String day_time;//时间
		private String day_content;//内容
		private String day_address;//地点
		private String attend_leader;//出席领导
		private String responsible_dw;//责任单位
		/**
		 * Not written to the parcel, so an item rebuilt from a parcel has a null header until it
		 * is set again.
		 */
		private String header;//日期和星期，本地计算

		/**
		 * Public no-argument constructor, so items can be built field by field through the
		 * setters.
		 */
		public DailyEntity() {
		}

		/**
		 * Reads the six server fields in the order writeToParcel writes them. A field added to one
		 * side must be added to the other at the same position.
		 */
		private DailyEntity(Parcel in) {
			day_date = in.readString();
			day_time = in.readString();
			day_content = in.readString();
			day_address = in.readString();
			attend_leader = in.readString();
			responsible_dw = in.readString();
		}

		/**
		 * Android looks this field up by the name CREATOR when unparceling, so it must stay
		 * public, static and named exactly so.
		 */
		public static final Creator<DailyEntity> CREATOR = new Creator<DailyEntity>() {
			@Override
			public DailyEntity createFromParcel(Parcel in) {
				return new DailyEntity(in);
			}

			@Override
			public DailyEntity[] newArray(int size) {
				return new DailyEntity[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(day_date);
			dest.writeString(day_time);
			dest.writeString(day_content);
			dest.writeString(day_address);
			dest.writeString(attend_leader);
			dest.writeString(responsible_dw);
		}

		public String getDay_date() {
			return day_date;
		}

		public void setDay_date(String day_date) {
			this.day_date = day_date;
		}

		public String getDay_time() {
			return day_time;
		}

		public void setDay_time(String day_time) {
			this.day_time = day_time;
		}

		public String getDay_content() {
			return day_content;
		}

		public void setDay_content(String day_content) {
			this.day_content = day_content;
		}

		public String getDay_address() {
			return day_address;
		}

		public void setDay_address(String day_address) {
			this.day_address = day_address;
		}

		public String getAttend_leader() {
			return attend_leader;
		}

		public void setAttend_leader(String attend_leader) {
			this.attend_leader = attend_leader;
		}

		public String getResponsible_dw() {
			return responsible_dw;
		}

		public void setResponsible_dw(String responsible_dw) {
			this.responsible_dw = responsible_dw;
		}

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}
	}
}
