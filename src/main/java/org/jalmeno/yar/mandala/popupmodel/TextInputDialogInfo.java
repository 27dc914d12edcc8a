package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title and current text of a text input dialog. The popup keeps the value in step with the
 * field, so a restored dialog shows what was typed.
 */
public class TextInputDialogInfo implements Parcelable {
	public static final Creator<TextInputDialogInfo> CREATOR = new Creator<TextInputDialogInfo>() {
		public TextInputDialogInfo createFromParcel(Parcel in) {
			return new TextInputDialogInfo(in.readString(), in.readString());
		}

		public TextInputDialogInfo[] newArray(int size) {
			return new TextInputDialogInfo[size];
		}
	};

	private final String title;
	private String value;

	public TextInputDialogInfo(String title, String value) {
		this.title = title;
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(value);
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
