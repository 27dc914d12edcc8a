/*
 * Field-injects an AboutView that was created elsewhere: the null provide key means this binding
 * never builds one. attach requests the AboutScreen.Presenter binding and the members binding of
 * CustomLinearLayout. injectMembers then sets presenter and passes the same view to the supertype
 * binding, so the parent class's injected fields are filled as well.
 */
package org.jalmeno.yar.weightdiary.view;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.widget.CustomLinearLayout;
import org.jalmeno.yar.weightdiary.screen.AboutScreen;

/**
 * Injection class for AboutView
 */
public final class AboutView$$InjectAdapter extends Binding<AboutView>
{
    private Binding<AboutScreen.Presenter> presenter;
    private Binding<CustomLinearLayout> supertype;

    public AboutView$$InjectAdapter() 
    {
        // false means this is not a singleton binding: each view is injected on its own.
        super(null, "members/org.jalmeno.yar.weightdiary.view.AboutView", false, AboutView.class);
    }

    @Override
    public void attach(Linker linker) 
    {
        presenter = (Binding<AboutScreen.Presenter>) linker.requestBinding("org.jalmeno.yar.weightdiary.screen.AboutScreen$Presenter", AboutView.class, AboutView$$InjectAdapter.class.getClassLoader());
        // A members/ key asks only for the parent's field injection, not for a way to construct
        // the parent.
        supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/org.jalmeno.yar.mandala.widget.CustomLinearLayout", AboutView.class, AboutView$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) 
    {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(AboutView object) 
    {
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }
}
