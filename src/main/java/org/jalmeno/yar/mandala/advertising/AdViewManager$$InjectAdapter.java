/*
 * Dagger binding for AdViewManager. attach looks up the timer and system-utility bindings by key.
 * get builds a manager with its no-argument constructor and then fills both fields through
 * injectMembers. The linker must call attach before get or injectMembers, because both binding
 * fields stay null until then.
 */
package org.jalmeno.yar.mandala.advertising;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.util.SystemUtils;

public final class AdViewManager$$InjectAdapter extends Binding<AdViewManager> {

    private Binding<AdRefreshTimer> adRefreshTimer;

    private Binding<SystemUtils> systemUtils;

    public AdViewManager$$InjectAdapter() {
        // The third argument marks the binding as a singleton, matching the @Singleton on
        // AdViewManager.
        super("org.jalmeno.yar.mandala.advertising.AdViewManager", "members/org.jalmeno.yar.mandala.advertising.AdViewManager", true, AdViewManager.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        adRefreshTimer = (Binding<AdRefreshTimer>) linker.requestBinding("org.jalmeno.yar.mandala.advertising.AdRefreshTimer", AdViewManager.class, AdViewManager$$InjectAdapter.class.getClassLoader());
        systemUtils = (Binding<SystemUtils>) linker.requestBinding("org.jalmeno.yar.mandala.util.SystemUtils", AdViewManager.class, AdViewManager$$InjectAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go into the members set because they are injected into fields, not passed to the
        // constructor.
        injectMembersBindings.add(adRefreshTimer);
        injectMembersBindings.add(systemUtils);
    }

    @Override
    public AdViewManager get() {
        AdViewManager result = new AdViewManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AdViewManager object) {
        object.adRefreshTimer = adRefreshTimer.get();
        object.systemUtils = systemUtils.get();
    }

}
