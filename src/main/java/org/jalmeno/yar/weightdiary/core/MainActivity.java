/*
 * Hosts the app's single screen container. onCreate finds or builds a Mortar scope, named after
 * the task, that holds the Flow and the bundle service. It then wires the toolbar, drawer, action
 * bar, billing, ads and popups to this activity and registers for synchronization broadcasts. Flow
 * traversals arrive in dispatch, which drops the scopes of screens left behind and puts the new
 * top screen's view into the container. getSystemService answers from the scope's services first.
 * onDestroy undoes the wiring and destroys the scope only when the activity is finishing.
 */
package org.jalmeno.yar.weightdiary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import flow.Flow;
import flow.History;

import java.util.ArrayList;

import javax.inject.Inject;

import mortar.MortarScope;
import mortar.bundler.BundleServiceRunner;

import org.jalmeno.yar.mandala.actionbar.ActionBarItemOwner;
import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.advertising.AdViewManager;
import org.jalmeno.yar.mandala.flow.HandlesBack;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.mortarscreen.ObjectGraphService;
import org.jalmeno.yar.mandala.permissions.PermissionOwner;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.ConfirmationPopup;
import org.jalmeno.yar.mandala.popup.RatingPopup;
import org.jalmeno.yar.mandala.popup.RatingPopupPresenter;
import org.jalmeno.yar.mandala.popup.SynchronizationAgreement;
import org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo;
import org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager;
import org.jalmeno.yar.mandala.screen.ProfileScreen;
import org.jalmeno.yar.mandala.settings.qualifier.AgreementDialogShown;
import org.jalmeno.yar.mandala.settings.qualifier.AmountOfLaunches;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.qualifier.RatingPopupToShowDateTime;
import org.jalmeno.yar.mandala.settings.qualifier.ShouldShowRatingPopup;
import org.jalmeno.yar.mandala.settings.qualifier.UserAgreedWithSynchronization;
import org.jalmeno.yar.mandala.settings.qualifier.UserHeight;
import org.jalmeno.yar.mandala.settings.qualifier.UserNickname;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.LocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.FeaturePackageEnum;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.mandala.view.DrawerPresenter;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.jalmeno.yar.mddsynclib.util.MDDEntityEnum;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.popup.UserProfile;
import org.jalmeno.yar.weightdiary.popup.UserProfileInputPopup;
import org.jalmeno.yar.weightdiary.popup.UserProfileInputPopupInfo;
import org.jalmeno.yar.weightdiary.popup.qualifier.UserProfileInput;
import org.jalmeno.yar.weightdiary.screen.SlideScreen;
import org.joda.time.DateTime;

/**
 * The only activity: a toolbar, the navigation drawer and a container showing the top screen of
 * the Flow history. Its Mortar scope outlives configuration changes and keeps the Flow.
 */
public class MainActivity extends AppCompatActivity implements ActionBarPresenter.Activity,
        GooglePlayBillingManager.Callbacks, Flow.Dispatcher {
    @Inject ActionBarPresenter actionBarPresenter;
    @Inject ActionBarItemOwner actionBarItemOwner;
    @Inject DrawerPresenter drawerPresenter;
    @Inject WeightDrawerPresenterDelegate drawerDelegate;
    @Inject ActivityLifecycleOwner activityLifecycleOwner;
    @Inject PermissionOwner permissionOwner;
    @Inject AdViewManager adViewManager;
    @Inject GooglePlayBillingManager googlePlayBillingManager;
    @Inject MDDSynchronizer synchronizer;
    @Inject SystemUtils systemUtils;
    @Inject @UserProfileInput
    CommonPopupPresenter<UserProfileInputPopupInfo, UserProfile> userProfilePopupPresenter;
    @Inject @SynchronizationAgreement
    CommonPopupPresenter<AlertDialogInfo, Boolean> syncAgreementPopupPresenter;
    @Inject @ShouldShowRatingPopup BooleanLocalSetting shouldShowRatingPopupSetting;
    @Inject @RatingPopupToShowDateTime DateTimeFromStringLocalSetting ratingPopupToShowDateTimeSetting;
    @Inject @AmountOfLaunches IntLocalSetting amountOfLaunchesSetting;
    @Inject @UserHeight IntFromBooleanAndStringSetting userHeightSetting;
    @Inject @UserNickname LocalSetting<String> userNicknameSetting;
    @Inject @MeasurementUnits MeasurementUnitsFromIntSetting measurementUnitsSetting;
    @Inject @AgreementDialogShown BooleanLocalSetting agreementDialogShownSetting;
    @Inject @UserAgreedWithSynchronization BooleanLocalSetting userAgreedWithSynchronizationSetting;

    /**
     * Lives in the application scope under a task-based name, so it survives a recreation of this
     * activity.
     */
    private MortarScope activityScope;
    /**
     * Built anew by setupPopups for each activity instance.
     */
    private RatingPopupPresenter ratingPopupPresenter;
    /**
     * Ids of the toolbar menu items to show. It starts empty, so no item is visible until
     * setMenuItemIds is called.
     */
    private ArrayList<Integer> menuItemIds = new ArrayList<>();
    /** Records may have come with a synchronization: the slide screen's pages load anew. */
    private final BroadcastReceiver synchronizationCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a slide screen on top is rebuilt. Destroying its scope and showing it again
            // makes its view in a fresh scope.
            Object screen = Flow.get(MainActivity.this).getHistory().top();
            if (screen instanceof SlideScreen) {
                activityScope.findChild(ObjectGraphService.getScopeName(screen)).destroy();
                showScreen(screen);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first, because the Flow built below asks drawerDelegate for its first
        // screen.
        ObjectGraphService.inject(getApplicationContext(), this);

        MortarScope parentScope = MortarScope.getScope(getApplicationContext());
        // The task id keeps the name stable when the activity is recreated in the same task, so
        // the existing scope, with its Flow and history, is found again.
        String scopeName = getLocalClassName() + "-task-" + getTaskId();
        activityScope = parentScope.findChild(scopeName);
        if (activityScope == null) {
            // A new scope starts Flow with the slide screen alone in the history.
            activityScope = parentScope.buildChild()
                    .withService(BundleServiceRunner.SERVICE_NAME, new BundleServiceRunner())
                    .withService(Flow.SERVICE_NAME, new Flow(History.single(drawerDelegate.getSlideScreen())))
                    .build(scopeName);
        }

        // activityScope is set before super.onCreate, so any service lookup during that call
        // already reaches the scope.
        super.onCreate(savedInstanceState);
        // Restores the state of bundle-aware presenters from the saved bundle, using the runner
        // held in the scope.
        BundleServiceRunner.getBundleServiceRunner(this).onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // The drawer toggle needs the support action bar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activityLifecycleOwner.setActivity(this);
        // The drawer first: a kept action bar config locks or unlocks it at once.
        drawerPresenter.takeView(this);
        drawerPresenter.setupCurrentPageObserver();
        actionBarPresenter.takeView(this);
        drawerDelegate.attachActivity(this);

        // From here on Flow hands its traversals to dispatch, which puts the screens into the
        // container.
        Flow.get(this).setDispatcher(this);

        // Only the ad-removal feature package is handed to the billing manager.
        googlePlayBillingManager.attachActivity(this, this,
                new String[]{FeaturePackageEnum.DISABLE_ADVERTISEMENT.toString()});
        // Ads are set up only when pro has not been bought; onPurchaseCommitted removes them if it
        // is bought later.
        if (!googlePlayBillingManager.isProPurchased()) {
            adViewManager.initAdView(this);
        }

        IntentFilter synchronizationCompletedFilter = new IntentFilter(MDDSynchronizer.ACTION_MDD_SYNCHRONIZATION_COMPLETED);
        // The flags overload of registerReceiver exists from Android O on. With the not-exported
        // flag, broadcasts from other apps are not delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(synchronizationCompletedReceiver, synchronizationCompletedFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(synchronizationCompletedReceiver, synchronizationCompletedFilter);
        }
        // Popups are set up before the launch block, which needs the rating presenter made there.
        setupPopups();
        // A recreated activity (e.g. after a rotation) is no new launch.
        if (savedInstanceState == null) {
            // The launch is counted before showIfNeeded, so the rating check sees it; for example,
            // the third start moves the count from 2 to 3 first.
            amountOfLaunchesSetting.set(amountOfLaunchesSetting.get() + 1);
            ratingPopupPresenter.showIfNeeded();
            startSynchronization();
        }
    }

    @Override
    public Object getSystemService(String name) {
        // Before onCreate sets activityScope, and for names the scope lacks, the platform's
        // services are used.
        if (activityScope != null && activityScope.hasService(name)) {
            return activityScope.getService(name);
        }
        return super.getSystemService(name);
    }

    /**
     * Shows the new top screen: its view is made in the screen's own scope; every other screen
     * loses its scope, so a screen shown again (the history after the editor) loads anew.
     */
    @Override
    public void dispatch(Flow.Traversal traversal) {
        Object screen = traversal.destination.top();
        if (screen instanceof SlideScreen) {
            // The drawer delegate keeps the latest slide screen shown.
            drawerDelegate.setSlideScreen((SlideScreen) screen);
        }

        // origin can be null; then there are no old screens to drop.
        if (traversal.origin != null) {
            for (Object oldScreen : traversal.origin) {
                // Screens are compared by identity, so the top screen keeps its scope only if it
                // is the same object. For example, moving from [slide] to [slide, editor] destroys
                // the slide's scope, so going back builds the slide screen anew.
                if (oldScreen != screen) {
                    MortarScope screenScope = activityScope.findChild(ObjectGraphService.getScopeName(oldScreen));
                    if (screenScope != null) screenScope.destroy();
                }
            }
        }
        showScreen(screen);
        // The header is refreshed after every move, so a nickname or account changed on another
        // screen shows up.
        setupDrawerHeader();
    }

    /** Puts the screen's view, made in the screen's own scope, into the container. */
    private void showScreen(Object screen) {
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        // Only the current screen's view stays in the container, and onBackPressed reads it as the
        // first child.
        container.removeAllViews();
        container.addView(ObjectGraphService.createScreenView(this, screen, container));
    }

    private void setupPopups() {
        userProfilePopupPresenter.takeView(new UserProfileInputPopup(this));
        syncAgreementPopupPresenter.takeView(new ConfirmationPopup(this));

        // Built per activity instance with the rating and launch-count settings, and dropped in
        // onDestroy.
        ratingPopupPresenter = new RatingPopupPresenter(this, "RatingPopupPresenter",
                shouldShowRatingPopupSetting, ratingPopupToShowDateTimeSetting, amountOfLaunchesSetting);
        ratingPopupPresenter.takeView(new RatingPopup(this));
        // Set only when empty, so the first run fixes the reference time and later runs keep it.
        if (ratingPopupToShowDateTimeSetting.get() == null) {
            ratingPopupToShowDateTimeSetting.set(new DateTime());
        }

        // First run: the height is needed for the BMI, so the profile is asked before anything.
        if (userHeightSetting.get() == null) {
            userProfilePopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<UserProfile>() {
                @Override
                public void onPopupResult(UserProfile userProfile) {
                    userNicknameSetting.set(userProfile.getName());
                    userHeightSetting.set(userProfile.getHeight());
                    measurementUnitsSetting.set(userProfile.getUnitsValue());
                    setupDrawerHeader();
                    // Without a connection the new profile stays local and nothing is
                    // synchronized.
                    if (systemUtils.isInternetConnectionActive()) {
                        synchronizer.startSynchronization(MainActivity.this,
                                MDDSynchronizer.LOCAL_DATA_CHANGED, MDDEntityEnum.PROFILE);
                    }
                }
            });
            // The popup is filled with the current nickname and units, and heights are limited to
            // the profile screen's range.
            userProfilePopupPresenter.show(new UserProfileInputPopupInfo(getString(R.string.profile_screen_title),
                    null, userNicknameSetting.get(), ProfileScreen.Presenter.MIN_HEIGHT,
                    ProfileScreen.Presenter.MAX_HEIGHT, measurementUnitsSetting.get()));
        }
    }

    private void setupDrawerHeader() {
        String nickname = userNicknameSetting.get();
        // A missing nickname or account login hides its text view instead of showing an empty one.
        if (nickname != null) {
            drawerPresenter.setUserNicknameTextViewValue(nickname);
        } else {
            drawerPresenter.setUserNicknameVisibility(false);
        }
        String accountLogin = synchronizer.getAuthDataSource().getCurrentAccountLogin();
        if (accountLogin != null) {
            drawerPresenter.setSynchronizationAccountTextViewValue(accountLogin);
        } else {
            drawerPresenter.setSynchronizationAccountVisibility(false);
        }
        // A new listener is set on every call. A header click closes the drawer and opens the
        // profile screen.
        drawerPresenter.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                Flow.get(MainActivity.this).set(new ProfileScreen());
            }
        });
    }

    /**
     * Synchronizes at start once the user has agreed; a signed-in user who was never asked is
     * asked once.
     */
    private void startSynchronization() {
        // Offline nothing happens, not even the agreement dialog, so the question can still be
        // asked at a later online start.
        if (!systemUtils.isInternetConnectionActive()) return;

        if (userAgreedWithSynchronizationSetting.get()) {
            synchronizer.startSynchronization(this, MDDSynchronizer.APPLICATION_START, MDDEntityEnum.values());
        } else if (synchronizer.getAuthDataSource().getRefreshToken() != null && !agreementDialogShownSetting.get()) {
            // It is marked as shown before it appears, so whatever the answer, it is not shown
            // again.
            agreementDialogShownSetting.set(true);
            syncAgreementPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<Boolean>() {
                @Override
                public void onPopupResult(Boolean agreement) {
                    // The answer is stored either way, and only an agreement starts a
                    // synchronization of all entities.
                    userAgreedWithSynchronizationSetting.set(agreement);
                    if (agreement) {
                        synchronizer.startSynchronization(MainActivity.this,
                                MDDSynchronizer.APPLICATION_START, MDDEntityEnum.values());
                    }
                }
            });
            syncAgreementPopupPresenter.show(new AlertDialogInfo(getString(R.string.agreement_dialog_title),
                    getString(R.string.agreement_text), getString(R.string.agree), getString(R.string.disagree)));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer toggle's indicator in line with the restored drawer state.
        drawerPresenter.getDrawerToggle().syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerPresenter.getDrawerToggle().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adViewManager.resumeAd();
    }

    @Override
    protected void onPause() {
        // The ad is paused before the activity itself pauses.
        adViewManager.pauseAd();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bundle-aware presenters save their state along with the activity's.
        BundleServiceRunner.getBundleServiceRunner(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Releases in turn what onCreate set up: the receiver, ads, billing, popups, presenters,
        // the Flow dispatcher and the lifecycle owner's activity.
        unregisterReceiver(synchronizationCompletedReceiver);
        adViewManager.destroyAd();
        googlePlayBillingManager.dispose();
        userProfilePopupPresenter.dropView();
        syncAgreementPopupPresenter.dropView();
        ratingPopupPresenter.dropView();
        actionBarPresenter.dropView(this);
        drawerPresenter.dropView(this);
        Flow.get(this).removeDispatcher(this);
        activityLifecycleOwner.setActivity(null);
        // On a configuration change the scope, and with it the Flow history, is kept for the
        // new activity.
        if (isFinishing()) {
            activityScope.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the lifecycle owner, which passes it to whoever started the
        // request.
        activityLifecycleOwner.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission answer is forwarded to the permission owner that asked for it.
        permissionOwner.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // An item is visible only if its id is in menuItemIds; for example, an empty list hides
        // every item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(menuItemIds.contains(item.getItemId()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button only while the drawer is not locked (modal screen).
        if (drawerPresenter.getDrawerToggle().onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return actionBarItemOwner.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back is taken by the first that accepts it: an open drawer, then the screen view if it
        // handles back, then the Flow history. Only when Flow cannot go back does the activity's
        // default run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        View screenView = ((ViewGroup) findViewById(R.id.container)).getChildAt(0);
        if (screenView instanceof HandlesBack && ((HandlesBack) screenView).onBackPressed()) {
            return;
        }
        if (!Flow.get(this).goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPurchaseCommitted() {
        // After the purchase the ad is destroyed, its banner hidden and the purchase item removed
        // from the drawer.
        adViewManager.destroyAd();
        findViewById(R.id.banner_adview).setVisibility(View.GONE);
        drawerPresenter.removeItemFromDrawer(R.id.purchase_pro_item);
    }

    @Override
    public void setModalScreen(boolean modalScreen) {
        // A modal screen locks the drawer, and the toggle then no longer takes the home button.
        drawerPresenter.setLocked(modalScreen);
    }

    @Override
    public void setMenuItemIds(ArrayList<Integer> menuItemIds) {
        this.menuItemIds = menuItemIds;
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again with the new ids.
        invalidateOptionsMenu();
    }

    @Override
    public void setActionBarElevation(boolean elevationDisplayed) {
        // ViewCompat.setElevation takes pixels, so the toolbar's shadow is either 4 pixels or
        // none.
        ViewCompat.setElevation(findViewById(R.id.toolbar), elevationDisplayed ? 4.0f : 0f);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
