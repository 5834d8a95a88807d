/*
 * Describes one OA module tile and travels between screens as a Parcelable. The fields are written
 * as an int followed by three strings. createFromParcel hands the reads straight to the
 * constructor, whose argument order matches: icon, name, type, tabs.
 */
package com.dk.mp.apps.oa.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * OA应用模块：图标、名称、类型（如OA_FW）和选项卡编码（如"db,yb"）
 */
public class OAMoudel implements Parcelable {
	private int icon;
	private String name;
	private String type;
	private String tabs;

	public OAMoudel(int icon, String name, String type, String tabs) {
		this.icon = icon;
		this.name = name;
		this.type = type;
		this.tabs = tabs;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getTabs() {
		return tabs;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(icon);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(tabs);
	}

	public static final Parcelable.Creator<OAMoudel> CREATOR = new Parcelable.Creator<OAMoudel>() {
		@Override
		public OAMoudel createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so the reads happen in exactly the order
			// writeToParcel wrote them.
			return new OAMoudel(source.readInt(), source.readString(), source.readString(), source.readString());
		}

		@Override
		public OAMoudel[] newArray(int size) {
			return new OAMoudel[size];
		}
	};
}
