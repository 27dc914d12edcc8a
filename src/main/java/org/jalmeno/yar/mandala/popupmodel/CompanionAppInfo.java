/*
 * Describes companion apps loaded from an XML resource. createCompanionAppsInfoFromConfigXml walks
 * the parsed document and builds one instance per app element through the AttributeSet
 * constructor. That constructor resolves string resources and delegates to the field constructor,
 * which parses the link texts into Uris. Instances are immutable and travel between components as
 * Parcelables, with the Parcel constructor reading fields in the exact order writeToParcel writes
 * them.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jalmeno.yar.mandala.exceptions.FatalIOException;
import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Model with information about companion app
 */
public class CompanionAppInfo implements Parcelable {

	public static final Creator<CompanionAppInfo> CREATOR =
			new Creator<CompanionAppInfo>() {
		public CompanionAppInfo createFromParcel(Parcel in) {
			return new CompanionAppInfo(in);
		}

		public CompanionAppInfo[] newArray(int size) {
			return new CompanionAppInfo[size];
		}
	};
	private final String id;
	private final String name;
	private final String description;
	private final String packageName;
	private final Uri link;
	private final Uri spareLink;
	private final int iconId;

	/**
	 * The id, package, link and spare_link attributes are taken verbatim. Name and description are
	 * resource references resolved to text through the context, and icon stays a resource id,
	 * which is 0 when the attribute is absent.
	 */
	private CompanionAppInfo(AttributeSet attributeSet, Context context) {
		this(
				attributeSet.getAttributeValue(null, "id"),
				context.getString(attributeSet.getAttributeResourceValue(null,
						"name", 0)),
				context.getString(attributeSet.getAttributeResourceValue(null,
						"description", 0)),
				attributeSet.getAttributeValue(null, "package"),
				attributeSet.getAttributeValue(null, "link"),
				attributeSet.getAttributeValue(null, "spare_link"),
				attributeSet.getAttributeResourceValue(null, "icon", 0)
		);
	}

	private CompanionAppInfo(String id, String name, String description,
							 String packageName, String link, String spareLink,
							 int iconId) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.packageName = packageName;
		this.link = Uri.parse(link);
		this.spareLink = Uri.parse(spareLink);
		this.iconId = iconId;
	}

	public CompanionAppInfo(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.description = in.readString();
		this.packageName = in.readString();
		// The Uris are written with writeParcelable, so they are read back the same way, with a
		// class loader that can find Uri.
		this.link = in.readParcelable(Uri.class.getClassLoader());
		this.spareLink = in.readParcelable(Uri.class.getClassLoader());
		this.iconId = in.readInt();
	}

	/**
	 * Walks every event of the compiled XML resource and turns each start tag named app, at any
	 * depth, into an instance, in document order. Other tags and events are skipped, and an empty
	 * document gives an empty list. Parser and I/O errors are rethrown as the two exceptions,
	 * which are unchecked because the method declares none. The parser is closed in every case.
	 */
	public static List<CompanionAppInfo> createCompanionAppsInfoFromConfigXml(
			Context context, int xmlFileId) {
		final String APP_TAG = "app";
		List<CompanionAppInfo> companionAppInfos = new ArrayList<CompanionAppInfo>();
		Resources resources = context.getResources();
		XmlResourceParser xmlResourceParser = resources.getXml(xmlFileId);
		int eventType;
		try {
			for (eventType = xmlResourceParser.getEventType();
					eventType != XmlPullParser.END_DOCUMENT;
					eventType = xmlResourceParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (APP_TAG.equals(xmlResourceParser.getName())) {
						companionAppInfos.add(new CompanionAppInfo(
								Xml.asAttributeSet(xmlResourceParser), context));
					}
				}
			}
		} catch (XmlPullParserException e) {
			throw new ShouldNotBeHereException(e);
		} catch (IOException e) {
			throw new FatalIOException(e);
		} finally {
			xmlResourceParser.close();
		}
		return companionAppInfos;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPackageName() {
		return packageName;
	}

	public Uri getLink() {
		return link;
	}

	public Uri getSpareLink() {
		return spareLink;
	}

	public int getIconId() {
		return iconId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(packageName);
		dest.writeParcelable(link, flags);
		dest.writeParcelable(spareLink, flags);
		dest.writeInt(iconId);
	}
}
