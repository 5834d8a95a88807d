/*
 * Carries one document entry between screens as a Parcelable. writeToParcel and createFromParcel
 * must stay in step. The order is four strings (title, time, department, module name), then the
 * parameter map as one Serializable value.
 */
package com.dk.mp.apps.oa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 公文列表中的一条：标题、时间、部门、所属模块名称和请求详情的参数
 */
public class Doc implements Parcelable {
	private String title;
	private String time;
	private String bm;// 部门
	private String lx;// 模块名称，如"校内发文"
	/**
	 * Starts as an empty map, so a freshly constructed Doc has non-null parameters. Unparceling
	 * replaces it with the map that was written.
	 */
	private HashMap<String, String> param = new HashMap<String, String>();

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getBm() {
		return bm;
	}

	public String getLx() {
		return lx;
	}

	public Map<String, String> getParam() {
		return param;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(time);
		dest.writeString(bm);
		dest.writeString(lx);
		// A HashMap is Serializable, so the whole map travels as one value. The cast on read
		// depends on this field being declared as HashMap.
		dest.writeSerializable(param);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<Doc> CREATOR = new Parcelable.Creator<Doc>() {
		@Override
		public Doc createFromParcel(Parcel source) {
			Doc doc = new Doc();
			doc.title = source.readString();
			doc.time = source.readString();
			doc.bm = source.readString();
			doc.lx = source.readString();
			// Unchecked cast. The value read back is the HashMap written last, so reads must
			// follow the exact write order.
			doc.param = (HashMap<String, String>) source.readSerializable();
			return doc;
		}

		@Override
		public Doc[] newArray(int size) {
			return new Doc[size];
		}
	};
}
