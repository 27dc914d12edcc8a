/*
 * Connects RootModule to Dagger's object graph without reflection. getBindings registers one
 * ProvidesBinding per provider method under a string key, and each binding calls that method on
 * the module instance when a value is needed. Bindings whose methods take parameters look up those
 * dependencies in attach, report them in getDependencies and read them in get. The linker must
 * therefore attach a binding before its get runs. The constructor passes Dagger the injected
 * members, the included modules and the module flags.
 */
package org.jalmeno.yar.weightdiary.core;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.navigationdrawer.DrawerPresenterDelegate;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.module.DatePickerPopupForDateIntervalWidgetModule;
import org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo;
import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.module.CurrentUserSettingsModule;
import org.jalmeno.yar.mandala.settings.module.PlotHintsSettingsModule;
import org.jalmeno.yar.mandala.settings.module.ProfileSettingsModule;
import org.jalmeno.yar.mandala.settings.module.PurchaseManagerSettingsModule;
import org.jalmeno.yar.mandala.settings.module.RatingSettingsModule;
import org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule;
import org.jalmeno.yar.mandala.settings.module.UsageStatisticsSettingsModule;
import org.jalmeno.yar.mandala.view.DrawerPresenter;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.jalmeno.yar.mddsynclib.core.UserProfileToJSONConverter;
import org.jalmeno.yar.mddsynclib.persistence.ContextDataDao;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.popup.UserProfile;
import org.jalmeno.yar.weightdiary.popup.UserProfileInputPopupInfo;
import org.jalmeno.yar.weightdiary.synchronization.MDDAuthenticationDataSource;
import org.jalmeno.yar.weightdiary.synchronization.WeightDataSource;

/**
 * Dagger ModuleAdapter for the RootModule class.
 * <p>
 * Dependencies:
 * </p><ul>
 * <li>android.content.Context
 * <li>org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider
 * <li>org.jalmeno.yar.weightdiary.persistence.BodyWeightDao
 * <li>org.jalmeno.yar.mddsynclib.persistence.ContextDataDao
 * <li>@org.jalmeno.yar.mandala.settings.qualifier.GoogleAnalyticsConfigResId()/java.lang.Integer
 * <li>org.jalmeno.yar.mandala.navigationdrawer.DrawerPresenterDelegate
 * <li>org.jalmeno.yar.mddsynclib.core.MDDSynchronizer
 * <li>@org.jalmeno.yar.weightdiary.popup.qualifier.UserProfileInput()/org.jalmeno.yar.mandala.popup.CommonPopupPresenter<org.jalmeno.yar.weightdiary.popup.UserProfileInputPopupInfo, org.jalmeno.yar.weightdiary.popup.UserProfile>
 * <li>@org.jalmeno.yar.mandala.popup.SynchronizationAgreement()/org.jalmeno.yar.mandala.popup.CommonPopupPresenter<org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo, java.lang.Boolean>
 * </ul>
 * @see ModuleAdapter ModuleAdapter
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {

    /**
     * Member-injection key for MainActivity. The members/ prefix means the graph injects fields of
     * that class rather than providing it. This matches the injects entry of RootModule's
     * annotation.
     */
    private static final String[] INJECTS = new String[]{
            "members/org.jalmeno.yar.weightdiary.core.MainActivity"
    };

    /**
     * No static field injection is requested, so the array stays empty.
     */
    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[]{};

    private static final Class<?>[] INCLUDES = new Class<?>[]{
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
    };

    public RootModule$$ModuleAdapter() {
        // The false argument says these bindings do not override others. complete=true and
        // library=true repeat the module's declared flags, so Dagger checks and reports this
        // module as RootModule's annotation describes.
        super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, /*complete=*/true, /*library=*/true);
    }

    @Override public void getBindings(BindingsGroup map, RootModule module) {
        map.contributeProvidesBinding("android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
        map.contributeProvidesBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", new ProvidesPreferenceProviderProvidesAdapter(module));
        map.contributeProvidesBinding("org.jalmeno.yar.weightdiary.persistence.BodyWeightDao", new ProvideBodyWeightDaoProvidesAdapter(module));
        map.contributeProvidesBinding("org.jalmeno.yar.mddsynclib.persistence.ContextDataDao", new ProvideContextDataDaoProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.GoogleAnalyticsConfigResId()/java.lang.Integer", new ProvideGoogleAnalyticsConfigResIdProvidesAdapter(module));
        map.contributeProvidesBinding("org.jalmeno.yar.mandala.navigationdrawer.DrawerPresenterDelegate", new ProvideDrawerPresenterDelegateProvidesAdapter(module));
        map.contributeProvidesBinding("org.jalmeno.yar.mddsynclib.core.MDDSynchronizer", new ProvideMDDSynchronizerProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.weightdiary.popup.qualifier.UserProfileInput()/org.jalmeno.yar.mandala.popup.CommonPopupPresenter<org.jalmeno.yar.weightdiary.popup.UserProfileInputPopupInfo, org.jalmeno.yar.weightdiary.popup.UserProfile>", new ProvideUserProfilePopupPresenterProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.popup.SynchronizationAgreement()/org.jalmeno.yar.mandala.popup.CommonPopupPresenter<org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo, java.lang.Boolean>", new ProvideSynchronizationAgreementPopupPresenterProvidesAdapter(module));
    }

    /**
     * Binds Context to whatever provideApplicationContext returns, as a singleton. The method
     * takes no parameters, so there is no attach or getDependencies override.
     */
    public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> {
        private final RootModule module;

        public ProvideApplicationContextProvidesAdapter(RootModule module) {
            // Arguments are the key, the singleton flag, and the declaring class and method name
            // that identify the provider method behind this binding.
            super("android.content.Context", /*singleton=*/true, "org.jalmeno.yar.weightdiary.core.RootModule", "provideApplicationContext");
            this.module = module;
            // Flags the binding as belonging to a library module, in line with the module's
            // library=true.
            setLibrary(true);
        }

        @Override public Context get() {
            return module.provideApplicationContext();
        }
    }

    public static final class ProvidesPreferenceProviderProvidesAdapter extends ProvidesBinding<PreferenceProvider> {
        private final RootModule module;
        /**
         * Assigned only in attach, so it stays null until linking. A get before attach would fail
         * on this field.
         */
        private Binding<Context> context;

        public ProvidesPreferenceProviderProvidesAdapter(RootModule module) {
            super("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", /*singleton=*/true, "org.jalmeno.yar.weightdiary.core.RootModule", "providesPreferenceProvider");
            this.module = module;
            setLibrary(true);
        }

        @Override @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Requests the Context binding by the exact key getBindings registers for Context.
            // RootModule.class is named as the requester, and this adapter's class loader is used
            // for the lookup.
            context = (Binding<Context>) linker.requestBinding("android.content.Context", RootModule.class, ProvidesPreferenceProviderProvidesAdapter.class.getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reporting the Context edge lets the graph account for it during validation. A
            // dependency read in get but missing here would not be part of that check.
            getBindings.add(context);
        }

        @Override public PreferenceProvider get() {
            // Reads the linked Context and hands it to providesPreferenceProvider. Because the
            // binding is a singleton, the graph keeps the first result instead of calling the
            // method on every request.
            return module.providesPreferenceProvider(context.get());
        }
    }

    /**
     * No dependencies. Each call delegates to provideBodyWeightDao, and the singleton flag keeps
     * one DAO per graph.
     */
    public static final class ProvideBodyWeightDaoProvidesAdapter extends ProvidesBinding<BodyWeightDao> {
        private final RootModule module;

        public ProvideBodyWeightDaoProvidesAdapter(RootModule module) {
            super("org.jalmeno.yar.weightdiary.persistence.BodyWeightDao", /*singleton=*/true, "org.jalmeno.yar.weightdiary.core.RootModule", "provideBodyWeightDao");
            this.module = module;
            setLibrary(true);
        }

        @Override public BodyWeightDao get() {
            return module.provideBodyWeightDao();
        }
    }

    /**
     * Same shape as the BodyWeightDao binding: no dependencies, singleton, delegating to
     * provideContextDataDao.
     */
    public static final class ProvideContextDataDaoProvidesAdapter extends ProvidesBinding<ContextDataDao> {
        private final RootModule module;

        public ProvideContextDataDaoProvidesAdapter(RootModule module) {
            super("org.jalmeno.yar.mddsynclib.persistence.ContextDataDao", /*singleton=*/true, "org.jalmeno.yar.weightdiary.core.RootModule", "provideContextDataDao");
            this.module = module;
            setLibrary(true);
        }

        @Override public ContextDataDao get() {
            return module.provideContextDataDao();
        }
    }

    public static final class ProvideGoogleAnalyticsConfigResIdProvidesAdapter extends ProvidesBinding<Integer> {
        private final RootModule module;

        public ProvideGoogleAnalyticsConfigResIdProvidesAdapter(RootModule module) {
            super("@org.jalmeno.yar.mandala.settings.qualifier.GoogleAnalyticsConfigResId()/java.lang.Integer", /*singleton=*/false, "org.jalmeno.yar.weightdiary.core.RootModule", "provideGoogleAnalyticsConfigResId");
            this.module = module;
            setLibrary(true);
        }

        @Override public Integer get() {
            return module.provideGoogleAnalyticsConfigResId();
        }
    }

    public static final class ProvideDrawerPresenterDelegateProvidesAdapter extends ProvidesBinding<DrawerPresenterDelegate> {
        private final RootModule module;
        /**
         * Holds the concrete WeightDrawerPresenterDelegate binding. Its key is not among the nine
         * this adapter registers, so the linker has to resolve it from outside this adapter.
         */
        private Binding<WeightDrawerPresenterDelegate> drawerPresenterDelegate;

        public ProvideDrawerPresenterDelegateProvidesAdapter(RootModule module) {
            super("org.jalmeno.yar.mandala.navigationdrawer.DrawerPresenterDelegate", /*singleton=*/true, "org.jalmeno.yar.weightdiary.core.RootModule", "provideDrawerPresenterDelegate");
            this.module = module;
            setLibrary(true);
        }

        @Override @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Note that the requested key is the concrete class, while this binding itself is
            // registered under the DrawerPresenterDelegate interface key.
            drawerPresenterDelegate = (Binding<WeightDrawerPresenterDelegate>) linker.requestBinding("org.jalmeno.yar.weightdiary.core.WeightDrawerPresenterDelegate", RootModule.class, ProvideDrawerPresenterDelegateProvidesAdapter.class.getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(drawerPresenterDelegate);
        }

        @Override public DrawerPresenterDelegate get() {
            // Forwards the concrete delegate through the provider method. A request for the
            // DrawerPresenterDelegate interface therefore receives the
            // WeightDrawerPresenterDelegate instance.
            return module.provideDrawerPresenterDelegate(drawerPresenterDelegate.get());
        }
    }

    /**
     * MDDSynchronizer depends on three bindings, none of them registered by this adapter. All
     * three fields are filled in attach, and get reads them together.
     */
    public static final class ProvideMDDSynchronizerProvidesAdapter extends ProvidesBinding<MDDSynchronizer> {
        private final RootModule module;
        private Binding<MDDAuthenticationDataSource> authData;
        private Binding<UserProfileToJSONConverter> profileToJSONConverter;
        private Binding<WeightDataSource> dataSource;

        public ProvideMDDSynchronizerProvidesAdapter(RootModule module) {
            super("org.jalmeno.yar.mddsynclib.core.MDDSynchronizer", /*singleton=*/true, "org.jalmeno.yar.weightdiary.core.RootModule", "provideMDDSynchronizer");
            this.module = module;
            setLibrary(true);
        }

        @Override @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Each key is the fully qualified name of a parameter type of provideMDDSynchronizer:
            // the authentication source, the profile converter and the weight data source.
            authData = (Binding<MDDAuthenticationDataSource>) linker.requestBinding("org.jalmeno.yar.weightdiary.synchronization.MDDAuthenticationDataSource", RootModule.class, ProvideMDDSynchronizerProvidesAdapter.class.getClassLoader());
            profileToJSONConverter = (Binding<UserProfileToJSONConverter>) linker.requestBinding("org.jalmeno.yar.mddsynclib.core.UserProfileToJSONConverter", RootModule.class, ProvideMDDSynchronizerProvidesAdapter.class.getClassLoader());
            dataSource = (Binding<WeightDataSource>) linker.requestBinding("org.jalmeno.yar.weightdiary.synchronization.WeightDataSource", RootModule.class, ProvideMDDSynchronizerProvidesAdapter.class.getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // All three dependencies are reported, so each is checked along with this binding.
            getBindings.add(authData);
            getBindings.add(profileToJSONConverter);
            getBindings.add(dataSource);
        }

        @Override public MDDSynchronizer get() {
            // Argument order must match provideMDDSynchronizer's parameters. Swapping two
            // arguments of different types would not compile, so the order here is fixed by the
            // method signature.
            return module.provideMDDSynchronizer(authData.get(), profileToJSONConverter.get(), dataSource.get());
        }
    }

    /**
     * No dependencies. The UserProfileInput qualifier and the
     * UserProfileInputPopupInfo/UserProfile type arguments in the key separate this presenter from
     * the synchronization agreement presenter.
     */
    public static final class ProvideUserProfilePopupPresenterProvidesAdapter extends ProvidesBinding<CommonPopupPresenter<UserProfileInputPopupInfo, UserProfile>> {
        private final RootModule module;

        public ProvideUserProfilePopupPresenterProvidesAdapter(RootModule module) {
            super("@org.jalmeno.yar.weightdiary.popup.qualifier.UserProfileInput()/org.jalmeno.yar.mandala.popup.CommonPopupPresenter<org.jalmeno.yar.weightdiary.popup.UserProfileInputPopupInfo, org.jalmeno.yar.weightdiary.popup.UserProfile>", /*singleton=*/true, "org.jalmeno.yar.weightdiary.core.RootModule", "provideUserProfilePopupPresenter");
            this.module = module;
            setLibrary(true);
        }

        @Override public CommonPopupPresenter<UserProfileInputPopupInfo, UserProfile> get() {
            return module.provideUserProfilePopupPresenter();
        }
    }

    /**
     * Same pattern with the SynchronizationAgreement qualifier and AlertDialogInfo/Boolean type
     * arguments. The whole generic type, with its spacing, is part of the key string.
     */
    public static final class ProvideSynchronizationAgreementPopupPresenterProvidesAdapter extends ProvidesBinding<CommonPopupPresenter<AlertDialogInfo, Boolean>> {
        private final RootModule module;

        public ProvideSynchronizationAgreementPopupPresenterProvidesAdapter(RootModule module) {
            super("@org.jalmeno.yar.mandala.popup.SynchronizationAgreement()/org.jalmeno.yar.mandala.popup.CommonPopupPresenter<org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo, java.lang.Boolean>", /*singleton=*/true, "org.jalmeno.yar.weightdiary.core.RootModule", "provideSynchronizationAgreementPopupPresenter");
            this.module = module;
            setLibrary(true);
        }

        @Override public CommonPopupPresenter<AlertDialogInfo, Boolean> get() {
            // Singleton, so provideSynchronizationAgreementPopupPresenter runs once per graph and
            // every consumer shares that presenter.
            return module.provideSynchronizationAgreementPopupPresenter();
        }
    }

}
