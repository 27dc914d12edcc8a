/*
 * Declares the about screen with its layout, a Dagger module that adds AboutView injection to the
 * root graph, and a singleton presenter. When its view loads, the presenter initializes the view
 * with the current activity and sets the action bar title to the about string.
 */
package org.jalmeno.yar.weightdiary.screen;

import android.os.Bundle;

import flow.path.Path;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.screen.CommonPresenter;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.core.RootModule;
import org.jalmeno.yar.weightdiary.view.AboutView;

@Layout(R.layout.about_view)
@WithModule(AboutScreen.Module.class)
public class AboutScreen extends Path {
    @dagger.Module(addsTo = RootModule.class, injects = {
            AboutView.class
    })
    public class Module {}

    @Singleton
    public static class Presenter extends CommonPresenter<AboutView> {
        @Inject protected ActionBarPresenter actionBarPresenter;
        @Inject protected ActivityLifecycleOwner activityLifecycleOwner;

        @Inject
        protected Presenter(){
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // Hands the view the activity held by the lifecycle owner; getView() is used without a
            // null check here, so this relies on a view being attached during onLoad.
            getView().initialize(activityLifecycleOwner.getActivity());
            actionBarPresenter.setConfig(new ActionBarPresenter.Config(
                    false,
                    true,
                    getView().getContext().getString(R.string.about)));
        }
    }
}
