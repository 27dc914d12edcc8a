/*
 * Decides when to offer the app rating popup and acts on the user's answer, keeping all of its
 * state in three local settings. showIfNeeded reads the enabled flag, the launch counter and the
 * next-show time, and calls show only when all three allow it. The answer comes back through
 * onPopupResult, which either turns the flag off or moves the next-show time one day ahead.
 * Accepting also opens the app's store page, preferring the market app and falling back to the web
 * page when no activity resolves the market link.
 */
package org.jalmeno.yar.mandala.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.jalmeno.yar.mandala.popupmodel.ParcelableStubInfo;
import org.jalmeno.yar.mandala.settings.SelectedRateButtonEnum;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.joda.time.DateTime;

public class RatingPopupPresenter extends CommonPopupPresenter<ParcelableStubInfo, SelectedRateButtonEnum> {
    private final BooleanLocalSetting shouldShowRatingPopupSetting;
    private final DateTimeFromStringLocalSetting ratingPopupToShowDateTimeSetting;
    private final IntLocalSetting amountOfLaunchesSetting;
    /**
     * Supplies the package name for both store links and the PackageManager used to test whether
     * the market link can be opened.
     */
    private final Context context;
    private final SystemUtils systemUtils;

    public RatingPopupPresenter(Context context,
                                String popupName,
                                BooleanLocalSetting shouldShowRatingPopupSetting,
                                DateTimeFromStringLocalSetting ratingPopupToShowDateTimeSetting,
                                IntLocalSetting amountOfLaunchesSetting) {
        super(popupName);
        this.shouldShowRatingPopupSetting = shouldShowRatingPopupSetting;
        this.ratingPopupToShowDateTimeSetting = ratingPopupToShowDateTimeSetting;
        this.amountOfLaunchesSetting = amountOfLaunchesSetting;
        this.context = context;
        systemUtils = new SystemUtils(context);
    }

    public void showIfNeeded() {
        // Each of the three checks must pass: with the flag on and the next-show time an hour ago,
        // 9 launches still show nothing, while 10 or more launches show the popup.
        if (shouldShowRatingPopupSetting.get() && amountOfLaunchesSetting.get() >= 10
                && ratingPopupToShowDateTimeSetting.get().isBefore(new DateTime())) {
            show(new ParcelableStubInfo());
        }
    }

    @Override
    protected void onPopupResult(SelectedRateButtonEnum result) {
        // The parent handling runs before any setting is changed.
        super.onPopupResult(result);
        switch (result) {
            case OK:
                openGooglePlayAppPage();
                // The flag is turned off after the store page is requested, so accepting and
                // refusing both stop later prompts.
                shouldShowRatingPopupSetting.set(false);
                break;
            case REFUSE:
                shouldShowRatingPopupSetting.set(false);
                break;
            case REMIND_LATER:
                // The flag stays on here, so showIfNeeded will offer the popup again once a day
                // has passed, provided the launch count is still at least 10.
                ratingPopupToShowDateTimeSetting.set(new DateTime().plusDays(1));
                break;
        }
    }

    private void openGooglePlayAppPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK is added so the store opens as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final PackageManager packageManager = context.getPackageManager();
        final ResolveInfo resolvedActivity = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // A null result means no installed activity handles the market scheme, so the http store
        // page is opened through SystemUtils instead; this path needs the view's context to be an
        // Activity.
        if (resolvedActivity == null) {
            systemUtils.openLink((Activity)getView().getContext(), "http://play.google.com/store/apps/details?id=" + context.getPackageName());
        } else {
            getView().getContext().startActivity(intent);
        }
    }
}
