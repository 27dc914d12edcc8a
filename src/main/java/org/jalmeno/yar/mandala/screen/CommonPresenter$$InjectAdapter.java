/*
 * Wires CommonPresenter into a Dagger 1 object graph. attach looks up bindings for the three
 * injected fields and for ViewPresenter's members, getDependencies reports them to the graph, and
 * get or injectMembers fills a presenter from them. attach must run first, since the binding
 * fields stay null until then.
 */
package org.jalmeno.yar.mandala.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import mortar.ViewPresenter;

import org.jalmeno.yar.mandala.actionbar.ActionBarItemOwner;
import org.jalmeno.yar.mandala.permissions.PermissionOwner;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;

/**
 * Injection adapter for CommonPresenter
 */
public final class CommonPresenter$$InjectAdapter
    extends Binding<CommonPresenter> {
    private Binding<GoogleAnalyticsHelper> googleAnalyticsHelper;
    private Binding<ActionBarItemOwner> actionBarItemOwner;
    private Binding<PermissionOwner> permissionOwner;
    private Binding<ViewPresenter> supertype;

    public CommonPresenter$$InjectAdapter() {
        // The provide key keeps the type parameter while the members key uses the raw class name;
        // false marks the binding as not a singleton, so each get builds a new presenter.
        super("org.jalmeno.yar.mandala.screen.CommonPresenter<V>", "members/org.jalmeno.yar.mandala.screen.CommonPresenter", false, CommonPresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        googleAnalyticsHelper = (Binding<GoogleAnalyticsHelper>) linker.requestBinding("org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper", CommonPresenter.class, CommonPresenter$$InjectAdapter.class.getClassLoader());
        actionBarItemOwner = (Binding<ActionBarItemOwner>) linker.requestBinding("org.jalmeno.yar.mandala.actionbar.ActionBarItemOwner", CommonPresenter.class, CommonPresenter$$InjectAdapter.class.getClassLoader());
        permissionOwner = (Binding<PermissionOwner>) linker.requestBinding("org.jalmeno.yar.mandala.permissions.PermissionOwner", CommonPresenter.class, CommonPresenter$$InjectAdapter.class.getClassLoader());
        // Requested by members key so that fields injected in ViewPresenter are filled too.
        supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", CommonPresenter.class, CommonPresenter$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
        dependencies.add(googleAnalyticsHelper);
        dependencies.add(actionBarItemOwner);
        dependencies.add(permissionOwner);
        dependencies.add(supertype);
    }

    @Override
    public CommonPresenter get() {
        // A plain constructor plus field injection, because CommonPresenter has no injectable
        // constructor.
        CommonPresenter localCommonPresenter = new CommonPresenter();
        injectMembers(localCommonPresenter);
        return localCommonPresenter;
    }

    @Override
    public void injectMembers(CommonPresenter object) {
        object.googleAnalyticsHelper = googleAnalyticsHelper.get();
        object.actionBarItemOwner = actionBarItemOwner.get();
        object.permissionOwner = permissionOwner.get();
        // Superclass members are filled after this class's own fields.
        supertype.injectMembers(object);
    }
}
