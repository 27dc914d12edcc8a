/*
 * Carries an ordered map of labels to items plus the selected position for a list dialog, sending
 * the map through a Parcel by Java serialization.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

import java.util.LinkedHashMap;

public class ListDialogInfo<T> implements Parcelable {
	public static final Creator<ListDialogInfo> CREATOR = new Creator<ListDialogInfo>() {
		@Override
		public ListDialogInfo createFromParcel(Parcel source) {
			return new ListDialogInfo(source);
		}

		@Override
		public ListDialogInfo[] newArray(int size) {
			return new ListDialogInfo[size];
		}
	};
	private final LinkedHashMap<String, T> hashMap;
	private final int selected;

	/**
	 * @param hashMap customized map of strings to any
	 */
	public ListDialogInfo(LinkedHashMap<String, T> hashMap) {
		this(hashMap, -1);
	}

	/**
	 * @param hashMap  customized map of strings to any
	 * @param selected -1 for no selections
	 */

	public ListDialogInfo(LinkedHashMap<String, T> hashMap, int selected) {
		this.hashMap = hashMap;
		this.selected = selected;
	}

	private ListDialogInfo(Parcel source) {
		// Unchecked cast of the deserialized map: the key and value types are not checked on read.
		// Writing it needs every key and value to be serializable.
		hashMap = (LinkedHashMap<String, T>) source.readSerializable();
		selected = source.readInt();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ListDialogInfo that = (ListDialogInfo) o;

		// LinkedHashMap equality ignores entry order, so two maps with the same pairs in a
		// different order compare equal when the selection also matches.
		return Objects.equal(hashMap, that.hashMap)
				& that.selected == selected;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(hashMap, selected);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(hashMap);
		dest.writeInt(selected);
	}

	public LinkedHashMap<String, T> getHashMap() {
		return hashMap;
	}

	public int getSelected() {
		return selected;
	}
}
