/*
 * Drives the weight diary's navigation drawer. It is a singleton that dependency injection builds
 * and field-injects, and it adds weight-specific menu handling on top of
 * MedicalDiaryDrawerPresenterDelegate. A selected item goes to the parent first, then either opens
 * the profile, settings or about screen through Flow or starts the purchase that disables ads. The
 * protected overrides hand the parent two id arrays, for the slide screen pages and the companion
 * apps, plus the XML resource that configures those apps.
 */
package org.jalmeno.yar.weightdiary.core;

import android.view.MenuItem;

import flow.Flow;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.navigationdrawer.MedicalDiaryDrawerPresenterDelegate;
import org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager;
import org.jalmeno.yar.mandala.screen.ProfileScreen;
import org.jalmeno.yar.mandala.util.FeaturePackageEnum;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.screen.AboutScreen;
import org.jalmeno.yar.weightdiary.screen.SettingsScreen;
import org.jalmeno.yar.weightdiary.screen.SlideScreen;

@Singleton
public class WeightDrawerPresenterDelegate extends MedicalDiaryDrawerPresenterDelegate {
    /**
     * Filled by member injection after construction, so it is still null inside the constructor.
     */
    @Inject
    protected GooglePlayBillingManager googlePlayBillingManager;

    private SlideScreen slideScreen = new SlideScreen();

    /**
     * Order matters because the index is the slide screen page: page 0 is history, 1 is plot, 2 is
     * statistics.
     */
    private final int[] slideScreenMenuItemIds = new int[] {
            R.id.history_navigation_item,
            R.id.plot_navigation_item,
            R.id.statistics_navigation_item
    };

    final private int[] companionAppsMenuItemIds = {
            R.id.blood_pressure_diary,
            R.id.healthy_sleep_diary
    };

    @Inject
    public WeightDrawerPresenterDelegate() {
    }

    public void setSlideScreen(final SlideScreen slideScreen) {
        this.slideScreen = slideScreen;
    }

    @Override
    public void onNavigationItemSelected(final MenuItem menuItem) {
        // The parent handles its own items first; ids that match no case below are left to the
        // parent alone.
        super.onNavigationItemSelected(menuItem);
        switch (menuItem.getItemId()) {
            case R.id.profile_item:
                Flow.get(activity).set(new ProfileScreen());
                break;
            case R.id.settings_navigation_item:
                Flow.get(activity).set(new SettingsScreen());
                break;
            case R.id.about_navigation_item:
                Flow.get(activity).set(new AboutScreen());
                break;
            case R.id.purchase_pro_item:
                googlePlayBillingManager.startPurchase(FeaturePackageEnum.DISABLE_ADVERTISEMENT);
                break;
        }
    }

    @Override
    protected int[] getCompanionAppsMenuItemIds() {
        return companionAppsMenuItemIds;
    }

    @Override
    protected int[] getSlideScreenMenuItemIds() {
        return slideScreenMenuItemIds;
    }

    @Override
    public SlideScreen getSlideScreen() {
        return slideScreen;
    }

    @Override
    public int getNavigationItemIdByPage(final int page) {
        // Page 1 maps to the plot item; a page below 0 or above 2 throws
        // ArrayIndexOutOfBoundsException.
        return slideScreenMenuItemIds[page];
    }

    @Override
    protected int getCompanionAppsXmlId() {
        return R.xml.companion_apps_config;
    }
}
