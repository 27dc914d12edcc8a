/*
 * Routes navigation drawer selections by matching the menu item id against two id arrays that
 * subclasses supply. A companion-app id either launches that app, if one is installed, and
 * finishes the current activity, or shows a download popup whose positive result opens the app's
 * link. A slide-screen id sets the page on the subclass's slide screen and makes that screen the
 * single Flow history entry when it is not already on top. attachActivity must run before any
 * selection, because it sets the activity, loads the companion app list from XML and binds the
 * popup view.
 */
package org.jalmeno.yar.mandala.navigationdrawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MenuItem;

import com.google.common.primitives.Ints;

import flow.Flow;
import flow.History;

import java.util.List;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.CompanionAppDownloadPopup;
import org.jalmeno.yar.mandala.popupmodel.CompanionAppInfo;
import org.jalmeno.yar.mandala.screen.SlideScreen;
import org.jalmeno.yar.mandala.screen.observable.CurrentPageObservable;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.mandala.util.SystemUtils;

public abstract class MedicalDiaryDrawerPresenterDelegate implements DrawerPresenterDelegate {
	private static final String BPD_PACKAGE_NAME = "org.jalmeno.yar.bloodpressurediary";
	private static final String BPD_PRO_PACKAGE_NAME = "org.jalmeno.yar.bloodpressurediary.pro";

	protected Activity activity;
	private CommonPopupPresenter<CompanionAppInfo, Boolean> popupPresenter;
	private List<CompanionAppInfo> companionAppInfoList;
	@Inject Context context;
	@Inject GoogleAnalyticsHelper googleAnalyticsHelper;
	@Inject SystemUtils systemUtils;

	public void attachActivity(Activity activity) {
		this.activity = activity;
		this.companionAppInfoList = CompanionAppInfo.createCompanionAppsInfoFromConfigXml(activity,
				                                                                          getCompanionAppsXmlId());
		// The popup presenter is created once and kept across re-attachments; each attach only
		// gives it a view bound to the new activity.
		if (this.popupPresenter == null)
			popupPresenter = new CommonPopupPresenter<>("companionAppDownloadPopupPresenter");
		popupPresenter.takeView(new CompanionAppDownloadPopup(activity));
	}


	/**
	 * The companion app list is indexed by the id's position in getCompanionAppsMenuItemIds(), so
	 * the XML entries and the id array must be in the same order: the third id opens the third
	 * entry.
	 */
	private void companionAppItemClicked(int id) {
		final CompanionAppInfo companionAppInfo = companionAppInfoList.get(Ints.indexOf(
				getCompanionAppsMenuItemIds(), id));
		Intent intent = getIntentForPackage(companionAppInfo.getPackageName());
		if (intent == null) {
			// The handler is replaced on each click, so a positive popup result opens the app from
			// the most recent click.
			popupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<Boolean>() {
				@Override
				public void onPopupResult(Boolean isResultOk) {
					if (isResultOk)
						startCompanionAppActivity(companionAppInfo);
				}
			});
			// A second click while the popup is open does not stack another popup, but the new
			// handler still applies.
			if (popupPresenter.showing() == null)
				popupPresenter.show(companionAppInfo);
		} else {
			// With an installed target, control leaves this activity: it is finished right after
			// the companion app starts.
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	/**
	 * Returns null when nothing can open the package, which makes the caller offer the download
	 * popup instead; getLaunchIntentForPackage returns null for packages that are not installed.
	 */
	private Intent getIntentForPackage(String packageName) {
		Intent intent;
		// Both the free and the pro edition answer to the same open action
		if (packageName.equals(BPD_PACKAGE_NAME) &&
				    (systemUtils.isPackageInstalled(BPD_PACKAGE_NAME) ||
						     systemUtils.isPackageInstalled(BPD_PRO_PACKAGE_NAME))){
			intent = new Intent("org.jalmeno.yar.bloodpressurediary.OPEN_BPD");
		} else
			intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		return intent;
	}

	private void setCurrentPageOfSlideScreen(int menuItemId) {
		int slideScreenPageIndex = Ints.indexOf(getSlideScreenMenuItemIds(), menuItemId);
		getSlideScreen().setCurrentPage(slideScreenPageIndex);
		// The history is replaced only when the top screen is not a SlideScreen; otherwise setting
		// the page alone is enough.
		if (!(Flow.get(activity).getHistory().top() instanceof SlideScreen)) {
			Flow.get(activity).setHistory(History.single(getSlideScreen()), Flow.Direction.REPLACE);
		}
	}

	private void startCompanionAppActivity(final CompanionAppInfo companionAppInfo) {
		Intent intent = new Intent(Intent.ACTION_VIEW, companionAppInfo.getLink());
		// Falls back to the spare link when no activity can handle the main link, for example a
		// store link with no store app present.
		if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
				== null)
			intent.setData(companionAppInfo.getSpareLink());
		activity.startActivity(intent);
	}

	@Override
	public void onNavigationItemSelected(MenuItem item) {
		// The two checks are independent, so an id present in both arrays triggers both actions;
		// every selection is reported to analytics, including ids that match neither array.
		if (Ints.indexOf(getCompanionAppsMenuItemIds(), item.getItemId()) != -1)
			companionAppItemClicked(item.getItemId());
		if (Ints.indexOf(getSlideScreenMenuItemIds(), item.getItemId()) != -1)
			setCurrentPageOfSlideScreen(item.getItemId());
		sendMenuItemClickedToGoogleAnalytics(item);
	}

	@Override
	public CurrentPageObservable getCurrentPageObservable() {
		return getSlideScreen().getCurrentPageObservable();
	}


	/**
	 * The event label is the item's visible title, so renaming a menu item changes what is
	 * reported.
	 */
	protected void sendMenuItemClickedToGoogleAnalytics(MenuItem item){
		googleAnalyticsHelper.sendEvent("action",
				                                "open side menu item",
				                                item.getTitle().toString());
	}

	/**
	 * Resource id of the XML that lists the companion apps, in the same order as
	 * getCompanionAppsMenuItemIds().
	 */
	protected abstract int getCompanionAppsXmlId();

	protected abstract int[] getCompanionAppsMenuItemIds();

	/**
	 * Position in this array is used as the slide screen's page index.
	 */
	protected abstract int[] getSlideScreenMenuItemIds();

	public abstract SlideScreen getSlideScreen();

}
