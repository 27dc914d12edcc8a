/*
 * Declares application-wide Dagger providers for the weight diary app. They supply the application
 * context, preferences, two DAOs from one shared DatabaseHelper, an analytics config resource id,
 * a synchronizer, two qualified popup presenters and the drawer delegate. Settings, presenter and
 * popup modules join through includes, and MainActivity is the injected member. Every provider
 * except the analytics resource id is a singleton.
 */
package org.jalmeno.yar.weightdiary.core;

import android.content.Context;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.navigationdrawer.DrawerPresenterDelegate;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.SynchronizationAgreement;
import org.jalmeno.yar.mandala.popup.module.DatePickerPopupForDateIntervalWidgetModule;
import org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo;
import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider;
import org.jalmeno.yar.mandala.settings.module.CurrentUserSettingsModule;
import org.jalmeno.yar.mandala.settings.module.PlotHintsSettingsModule;
import org.jalmeno.yar.mandala.settings.module.ProfileSettingsModule;
import org.jalmeno.yar.mandala.settings.module.PurchaseManagerSettingsModule;
import org.jalmeno.yar.mandala.settings.module.RatingSettingsModule;
import org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule;
import org.jalmeno.yar.mandala.settings.module.UsageStatisticsSettingsModule;
import org.jalmeno.yar.mandala.settings.qualifier.GoogleAnalyticsConfigResId;
import org.jalmeno.yar.mandala.view.DrawerPresenter;
import org.jalmeno.yar.mddsynclib.core.DataSource;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.jalmeno.yar.mddsynclib.core.UserProfileToJSONConverter;
import org.jalmeno.yar.mddsynclib.persistence.ContextDataDao;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.persistence.DatabaseHelper;
import org.jalmeno.yar.weightdiary.popup.UserProfile;
import org.jalmeno.yar.weightdiary.popup.UserProfileInputPopupInfo;
import org.jalmeno.yar.weightdiary.popup.qualifier.UserProfileInput;
import org.jalmeno.yar.weightdiary.synchronization.MDDAuthenticationDataSource;
import org.jalmeno.yar.weightdiary.synchronization.WeightDataSource;

/**
 * Providing application-wide dependencies.
 */
@Module(
        library = true,
        includes = {
                ActionBarPresenter.ActionBarModule.class,
                DrawerPresenter.DrawerModule.class,
                UsageStatisticsSettingsModule.class,
                ProfileSettingsModule.class,
                SynchronizationSettingsModule.class,
                PurchaseManagerSettingsModule.class,
                PlotHintsSettingsModule.class,
                CurrentUserSettingsModule.class,
                DatePickerPopupForDateIntervalWidgetModule.class,
                RatingSettingsModule.class
        },
        injects = {
                MainActivity.class
        }
)
public class RootModule {

    private final WeightDiaryApplication app;

    private final DatabaseHelper databaseHelper;

    public RootModule(WeightDiaryApplication app) {
        this.app = app;
        // The helper is built eagerly in the constructor, before any binding is requested, and
        // both DAO providers draw on this one instance.
        this.databaseHelper = new DatabaseHelper(app);
    }

    @Provides @Singleton
    protected Context provideApplicationContext() {
        // The application instance is returned as the Context, so consumers get the application's
        // context rather than an activity's.
        return app;
    }

    @Provides @Singleton
    public PreferenceProvider providesPreferenceProvider(Context context) {
        // Wraps the default SharedPreferences for the injected Context, which this module resolves
        // to the application.
        return new SharedPreferenceProvider(PreferenceManager.getDefaultSharedPreferences(context));
    }

    @Provides @Singleton
    protected BodyWeightDao provideBodyWeightDao() {
        return databaseHelper.createBodyWeightDao();
    }

    @Provides @Singleton
    protected ContextDataDao provideContextDataDao() {
        return databaseHelper.createContextDataDao();
    }

    // Has no @Singleton, so each request calls it again, though the result is always the same
    // resource id.
    @Provides @GoogleAnalyticsConfigResId
    protected Integer provideGoogleAnalyticsConfigResId() {
        return R.xml.analytics;
    }

    @Provides
    @Singleton
    MDDSynchronizer provideMDDSynchronizer(MDDAuthenticationDataSource authDataSource, UserProfileToJSONConverter profileToJSONConverter, WeightDataSource dataSource) {

        // Passes the application, the fixed name "weightdiary", the two injected helpers, a
        // one-element DataSource array holding the weight data source, and the server address read
        // from string resources.
        return new MDDSynchronizer(
                app,
                "weightdiary",
                authDataSource,
                profileToJSONConverter,
                new DataSource[]{dataSource},
                app.getString(R.string.mdd_server_address));
    }

    @Provides
    @Singleton
    @UserProfileInput
    CommonPopupPresenter<UserProfileInputPopupInfo, UserProfile> provideUserProfilePopupPresenter() {

        // The string names this presenter. The UserProfileInput qualifier is what lets it share
        // the CommonPopupPresenter type with the agreement presenter below.
        return new CommonPopupPresenter<>(
                "UserProfilePopupPresenter"
        );
    }

    @Provides
    @Singleton
    @SynchronizationAgreement
    CommonPopupPresenter<AlertDialogInfo, Boolean> provideSynchronizationAgreementPopupPresenter() {

        // Separate singleton under the SynchronizationAgreement qualifier, typed for
        // AlertDialogInfo input and a Boolean result.
        return new CommonPopupPresenter<>(
                "SynchronizationAgreementPopupPresenter"
        );
    }

    @Provides
    @Singleton
    DrawerPresenterDelegate provideDrawerPresenterDelegate(WeightDrawerPresenterDelegate presenterDelegate) {
        // Returns the injected concrete delegate unchanged, binding the DrawerPresenterDelegate
        // interface to WeightDrawerPresenterDelegate.
        return presenterDelegate;
    }

}
