/*
 * Carries one regulation item between screens as a Parcelable, writing and reading six strings in
 * one fixed order.
 */
package com.dk.mp.apps.gzzd.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 规章制度。Parcel只带详情页头部要读的字段，不带正文和时间戳
 */
public class Gzzd implements Parcelable {
	private String id;
	private String name;//标题
	private String desc;//副标题
	private String author;//发布人
	private String publishTime;//发布时间
	private String bm;//发布部门
	private String content;
	private long timestamp;

	public Gzzd() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
	 * must change both, or values land in the wrong fields.
	 */
	private Gzzd(Parcel in) {
		id = in.readString();
		name = in.readString();
		desc = in.readString();
		author = in.readString();
		publishTime = in.readString();
		bm = in.readString();
	}

	/**
	 * Android rebuilds instances from a parcel through this field, so it must stay public, static
	 * and named CREATOR.
	 */
	public static final Creator<Gzzd> CREATOR = new Creator<Gzzd>() {
		@Override
		public Gzzd createFromParcel(Parcel in) {
			return new Gzzd(in);
		}

		@Override
		public Gzzd[] newArray(int size) {
			return new Gzzd[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A receiver that needs content or timestamp must load them itself, since they are null
		// and 0 after unparceling.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(desc);
		dest.writeString(author);
		dest.writeString(publishTime);
		dest.writeString(bm);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getBm() {
		return bm;
	}

	public void setBm(String bm) {
		this.bm = bm;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
