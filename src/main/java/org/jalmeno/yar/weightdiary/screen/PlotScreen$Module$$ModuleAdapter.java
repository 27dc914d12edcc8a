/*
 * Tells Dagger's runtime how to build PlotScreen.Module's bindings. The constructor declares the
 * module's metadata, getBindings adds one provider to the binding group, and that provider's get
 * delegates each request to the module instance it was created with. The module object passed to
 * getBindings is therefore the one whose method answers later lookups.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * A binding for {@link org.jalmeno.yar.weightdiary.screen.PlotScreen.Module}.
 */
public final class PlotScreen$Module$$ModuleAdapter
        extends ModuleAdapter<org.jalmeno.yar.weightdiary.screen.PlotScreen.Module> {
    /**
     * Binding keys this module may inject; the 'members/' prefix marks a members-injection key for
     * PlotView rather than a provided type.
     */
    private static final String[] INJECTS = new String[] {
            "members/org.jalmeno.yar.weightdiary.view.PlotView",
    };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
    };

    private static final Class<?>[] INCLUDES = new Class<?>[] {
    };

    public PlotScreen$Module$$ModuleAdapter() {
        // Flags: the module does not override other bindings, is complete, and is not a library
        // module.
        super(org.jalmeno.yar.weightdiary.screen.PlotScreen.Module.class, INJECTS, STATIC_INJECTIONS,
                false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);

    }

    @Override public void getBindings(BindingsGroup map,
                                      org.jalmeno.yar.weightdiary.screen.PlotScreen.Module module) {
        // Keyed by the plain fully qualified type name, so an unqualified request for
        // ActiveScreenObservable in this graph resolves to this provider.
        map.contributeProvidesBinding("org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable", new ProvideActiveScreenObservableProvidesAdapter(module));
    }

    /**
     * {@link javax.inject.Provider} for
     * {@link org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable} which uses
     * {@link org.jalmeno.yar.weightdiary.screen.PlotScreen.Module#provideActiveScreenObservable()}.
     */
    public static final class ProvideActiveScreenObservableProvidesAdapter extends ProvidesBinding<org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable> {
        private final org.jalmeno.yar.weightdiary.screen.PlotScreen.Module module;

        public ProvideActiveScreenObservableProvidesAdapter(org.jalmeno.yar.weightdiary.screen.PlotScreen.Module module) {
            super("org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable", false, "org.jalmeno.yar.weightdiary.screen.PlotScreen.Module", "provideActiveScreenObservable");
            this.module = module;
            setLibrary(false);
        }

        @Override public org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable get() {
            return module.provideActiveScreenObservable();
        }
    }
}
