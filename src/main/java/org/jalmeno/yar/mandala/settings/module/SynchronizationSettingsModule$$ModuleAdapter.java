/*
 * Registers eleven provider bindings for synchronization settings wrappers with a Dagger 1 object
 * graph, each backed by one method of SynchronizationSettingsModule. getBindings adds one nested
 * binding per setting under a string key that joins a qualifier annotation to the wrapper type.
 * Each binding asks the Linker for the PreferenceProvider binding in attach and reports it through
 * getDependencies so the graph can be validated. On get() it fetches a PreferenceProvider and
 * passes it to the matching module method. All eleven bindings share the single module instance
 * given to getBindings, and attach must run before get, because preferences stays null until
 * linking.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.wrapper.AuthorizationTypeSetting;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.LongLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting;

/**
 * A manifest of {@code @Provides} methods for {@link SynchronizationSettingsModule}.
 */
public final class SynchronizationSettingsModule$$ModuleAdapter extends ModuleAdapter<SynchronizationSettingsModule> {
    /**
     * No injectable entry-point types are listed, so this module only contributes bindings and
     * declares no injection targets of its own.
     */
    private static final String[] INJECTS = { };
    /**
     * No class receives static field injection from this module.
     */
    private static final Class<?>[] STATIC_INJECTIONS = { };
    /**
     * No other modules are included, so nothing here provides PreferenceProvider; another module
     * in the graph has to supply it.
     */
    private static final Class<?>[] INCLUDES = { };

    public SynchronizationSettingsModule$$ModuleAdapter() {
        // After the three arrays come overrides=false, complete=false and library=true, matching
        // the @Module attributes. Being incomplete lets the PreferenceProvider dependency go
        // unresolved within this module alone, and library keeps unused bindings from failing
        // full-graph validation.
        super(SynchronizationSettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    /**
     * Used when the graph is built without a supplied module instance, so
     * SynchronizationSettingsModule must keep an accessible no-argument constructor.
     */
    @Override public SynchronizationSettingsModule newModule() {
        return new SynchronizationSettingsModule();
    }

    /**
     * Each key must match exactly the key derived at an injection site from its qualifier
     * annotation and declared type, or the dependency will not be found. Several bindings share a
     * type (four IntLocalSetting, three BooleanLocalSetting, two StringLocalSetting), so only the
     * qualifier part keeps those keys distinct.
     */
    @Override public void getBindings(BindingsGroup map, SynchronizationSettingsModule module) {
        // Every binding below receives the same module object, so all provide methods run on one
        // instance.
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.AgreementDialogShown()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", new ProvideAgreementDialogShownProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.UserAgreedWithSynchronization()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", new ProvideUserAgreedWithSynchronizationProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.AuthorizationType()/org.jalmeno.yar.mandala.settings.wrapper.AuthorizationTypeSetting", new ProvideAuthorizationTypeProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.LastSynchronizationDate()/org.jalmeno.yar.mandala.settings.wrapper.LongLocalSetting", new ProvideLastSynchronizationDateProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.Login()/org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting", new ProvideLoginProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.RefreshToken()/org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting", new ProvideRefreshTokenProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.Sequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", new ProvideSequenceProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.ContextDataSequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", new ProvideContextDataSequenceProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.SynchronizationEnabled()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", new ProvideSynchronizationEnabledProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.ScheduleSequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", new ProvideScheduleSequenceProvidesAdapter(module));
        map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.MedicationSequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", new ProvideMedicationSequenceProvidesAdapter(module));
    }

    /**
     * A {@code Binding<BooleanLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideAgreementDialogShown(PreferenceProvider)}.
     */
    public static final class ProvideAgreementDialogShownProvidesAdapter extends ProvidesBinding<BooleanLocalSetting> {
        /**
         * Module whose provide method get() delegates to; assigned once in the constructor and
         * never replaced.
         */
        private final SynchronizationSettingsModule module;

        /**
         * Handle to the PreferenceProvider binding; null until attach runs, so get() depends on
         * linking having happened first.
         */
        private Binding<PreferenceProvider> preferences;

        public ProvideAgreementDialogShownProvidesAdapter(SynchronizationSettingsModule module) {
            // super takes the qualified key (identical to the one used in getBindings),
            // singleton=false so the graph calls get() for every injection and each one receives a
            // fresh wrapper, then the module class name and method name that identify this
            // binding.
            super("@org.jalmeno.yar.mandala.settings.qualifier.AgreementDialogShown()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideAgreementDialogShown");
            this.module = module;
            // Marks the binding as a library binding so it may go unused without a validation
            // error, in line with library = true on the module.
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            // Requests the unqualified PreferenceProvider key; the returned binding may not be
            // linked yet, so its value is only read later in get(). The requiredBy class and class
            // loader tell the linker which module needs the key and where to load it from.
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideAgreementDialogShownProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reporting the provider lets graph analysis detect a missing PreferenceProvider or a
            // cycle; no members-injection dependencies are added.
            getBindings.add(preferences);
        }

        @Override public BooleanLocalSetting get() {
            // Resolves a PreferenceProvider on every call and builds a new BooleanLocalSetting
            // through the module method.
            return module.provideAgreementDialogShown(preferences.get());
        }
    }

    /**
     * A {@code Binding<BooleanLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideUserAgreedWithSynchronization(PreferenceProvider)}.
     */
    public static final class ProvideUserAgreedWithSynchronizationProvidesAdapter extends ProvidesBinding<BooleanLocalSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideUserAgreedWithSynchronizationProvidesAdapter(SynchronizationSettingsModule module) {
            // Same BooleanLocalSetting type as the AgreementDialogShown binding; only the
            // UserAgreedWithSynchronization qualifier in this key separates the two.
            super("@org.jalmeno.yar.mandala.settings.qualifier.UserAgreedWithSynchronization()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideUserAgreedWithSynchronization");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            // Same request as in every sibling binding: one unqualified PreferenceProvider,
            // reported below and read in get().
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideUserAgreedWithSynchronizationProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public BooleanLocalSetting get() {
            // Non-singleton, so two injection sites asking for this qualifier get two distinct
            // wrapper objects built from the same key string.
            return module.provideUserAgreedWithSynchronization(preferences.get());
        }
    }

    /**
     * A {@code Binding<AuthorizationTypeSetting>} which was generated from {@link SynchronizationSettingsModule#provideAuthorizationType(PreferenceProvider)}.
     */
    public static final class ProvideAuthorizationTypeProvidesAdapter extends ProvidesBinding<AuthorizationTypeSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideAuthorizationTypeProvidesAdapter(SynchronizationSettingsModule module) {
            // The only AuthorizationTypeSetting binding in this module, yet its key still carries
            // the AuthorizationType qualifier, so an unqualified request for this type would not
            // match it.
            super("@org.jalmeno.yar.mandala.settings.qualifier.AuthorizationType()/org.jalmeno.yar.mandala.settings.wrapper.AuthorizationTypeSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideAuthorizationType");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideAuthorizationTypeProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public AuthorizationTypeSetting get() {
            // The module builds this wrapper with null as its third argument, the same as for
            // login and refresh token.
            return module.provideAuthorizationType(preferences.get());
        }
    }

    /**
     * A {@code Binding<LongLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideLastSynchronizationDate(PreferenceProvider)}.
     */
    public static final class ProvideLastSynchronizationDateProvidesAdapter extends ProvidesBinding<LongLocalSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideLastSynchronizationDateProvidesAdapter(SynchronizationSettingsModule module) {
            // The only LongLocalSetting binding here; injection sites must use the
            // LastSynchronizationDate qualifier to reach it.
            super("@org.jalmeno.yar.mandala.settings.qualifier.LastSynchronizationDate()/org.jalmeno.yar.mandala.settings.wrapper.LongLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideLastSynchronizationDate");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideLastSynchronizationDateProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public LongLocalSetting get() {
            // Returns a new LongLocalSetting that the module builds with a third argument of 0L.
            return module.provideLastSynchronizationDate(preferences.get());
        }
    }

    /**
     * A {@code Binding<StringLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideLogin(PreferenceProvider)}.
     */
    public static final class ProvideLoginProvidesAdapter extends ProvidesBinding<StringLocalSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideLoginProvidesAdapter(SynchronizationSettingsModule module) {
            // Shares the StringLocalSetting type with the RefreshToken binding; the Login
            // qualifier is what keeps the two keys apart.
            super("@org.jalmeno.yar.mandala.settings.qualifier.Login()/org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideLogin");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            // The linker resolves PreferenceProvider once per binding here; get() then asks that
            // binding for a value on each call.
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideLoginProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public StringLocalSetting get() {
            return module.provideLogin(preferences.get());
        }
    }

    /**
     * A {@code Binding<StringLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideRefreshToken(PreferenceProvider)}.
     */
    public static final class ProvideRefreshTokenProvidesAdapter extends ProvidesBinding<StringLocalSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideRefreshTokenProvidesAdapter(SynchronizationSettingsModule module) {
            // Second StringLocalSetting binding; swapping the qualifier text with the Login key
            // would hand each injection site the other setting.
            super("@org.jalmeno.yar.mandala.settings.qualifier.RefreshToken()/org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideRefreshToken");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideRefreshTokenProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public StringLocalSetting get() {
            // Delegates to the module, which builds the wrapper under the REFRESH_TOKEN key
            // constant.
            return module.provideRefreshToken(preferences.get());
        }
    }

    /**
     * A {@code Binding<IntLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideSequence(PreferenceProvider)}.
     */
    public static final class ProvideSequenceProvidesAdapter extends ProvidesBinding<IntLocalSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideSequenceProvidesAdapter(SynchronizationSettingsModule module) {
            // First of four IntLocalSetting bindings (Sequence, ContextDataSequence,
            // ScheduleSequence, MedicationSequence); an injection site asking for IntLocalSetting
            // without a qualifier matches none of them.
            super("@org.jalmeno.yar.mandala.settings.qualifier.Sequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideSequence");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideSequenceProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public IntLocalSetting get() {
            // Each call yields a new IntLocalSetting built with the key "sequence" and a third
            // argument of 0.
            return module.provideSequence(preferences.get());
        }
    }

    /**
     * A {@code Binding<IntLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideContextDataSequence(PreferenceProvider)}.
     */
    public static final class ProvideContextDataSequenceProvidesAdapter extends ProvidesBinding<IntLocalSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideContextDataSequenceProvidesAdapter(SynchronizationSettingsModule module) {
            // Second IntLocalSetting binding, told apart from the other three only by the
            // ContextDataSequence qualifier.
            super("@org.jalmeno.yar.mandala.settings.qualifier.ContextDataSequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideContextDataSequence");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideContextDataSequenceProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public IntLocalSetting get() {
            // Builds the wrapper under the key "contextDataSequence" via the shared module
            // instance.
            return module.provideContextDataSequence(preferences.get());
        }
    }

    /**
     * A {@code Binding<BooleanLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideSynchronizationEnabled(PreferenceProvider)}.
     */
    public static final class ProvideSynchronizationEnabledProvidesAdapter extends ProvidesBinding<BooleanLocalSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideSynchronizationEnabledProvidesAdapter(SynchronizationSettingsModule module) {
            // Third BooleanLocalSetting binding, distinguished by the SynchronizationEnabled
            // qualifier.
            super("@org.jalmeno.yar.mandala.settings.qualifier.SynchronizationEnabled()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideSynchronizationEnabled");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideSynchronizationEnabledProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public BooleanLocalSetting get() {
            // The module builds this wrapper with true as the third argument, unlike the other two
            // boolean settings, which use false.
            return module.provideSynchronizationEnabled(preferences.get());
        }
    }

    /**
     * A {@code Binding<IntLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideScheduleSequence(PreferenceProvider)}.
     */
    public static final class ProvideScheduleSequenceProvidesAdapter extends ProvidesBinding<IntLocalSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideScheduleSequenceProvidesAdapter(SynchronizationSettingsModule module) {
            // Third IntLocalSetting binding; its module method uses the snake_case key
            // "schedule_sequence".
            super("@org.jalmeno.yar.mandala.settings.qualifier.ScheduleSequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideScheduleSequence");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideScheduleSequenceProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public IntLocalSetting get() {
            // Delegates to provideScheduleSequence, so any change to that key string in the module
            // reaches every injection site through here.
            return module.provideScheduleSequence(preferences.get());
        }
    }

    /**
     * A {@code Binding<IntLocalSetting>} which was generated from {@link SynchronizationSettingsModule#provideMedicationSequence(PreferenceProvider)}.
     */
    public static final class ProvideMedicationSequenceProvidesAdapter extends ProvidesBinding<IntLocalSetting> {
        private final SynchronizationSettingsModule module;

        private Binding<PreferenceProvider> preferences;

        public ProvideMedicationSequenceProvidesAdapter(SynchronizationSettingsModule module) {
            // Fourth and last IntLocalSetting binding, keyed by the MedicationSequence qualifier.
            super("@org.jalmeno.yar.mandala.settings.qualifier.MedicationSequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.SynchronizationSettingsModule", "provideMedicationSequence");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            // Like every sibling, the PreferenceProvider binding is requested here, reported in
            // getDependencies and read only in get().
            preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SynchronizationSettingsModule.class, ProvideMedicationSequenceProvidesAdapter.class.getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(preferences);
        }

        @Override public IntLocalSetting get() {
            // Builds the wrapper under the key "medication_sequence" with a third argument of 0.
            return module.provideMedicationSequence(preferences.get());
        }
    }
}
