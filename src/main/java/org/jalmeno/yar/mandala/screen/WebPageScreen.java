/*
 * Shows one web page given by URL and lets the user share that URL. The screen keeps the URL and
 * exposes it to its graph through the module, where the presenter's constructor receives it by
 * injection. On load the presenter passes the URL to the view and configures the action bar with
 * the URL as its title and a share item. Choosing share sends the URL as plain text through a
 * system chooser.
 */
package org.jalmeno.yar.mandala.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import dagger.Provides;

import flow.path.Path;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.view.WebPageView;

@Layout(resName = "web_page_view")
@WithModule(WebPageScreen.Module.class)
public class WebPageScreen extends Path {
    private final String url;

    /**
     * Module is a non-static inner class, so provideURL returns the url of the enclosing screen
     * instance. Any String injected from this graph receives that URL.
     */
    @dagger.Module(complete = false, injects = WebPageView.class)
    public class Module {
        @Provides
        String provideURL() {
            return url;
        }
    }

    @Singleton
    public static class Presenter extends CommonPresenter<WebPageView> {
        private final String url;

        @Inject
        ActionBarPresenter actionBarPresenter;

        @Inject
        public Presenter(String url) {
            this.url = url;
        }

        @Override
        protected void onLoad(Bundle savedState) {
            super.onLoad(savedState);

            getView().initialize(url);

            // The menu item IDs passed here are the ones onOptionsItemSelected checks, so
            // R.id.share must appear in both places.
            actionBarPresenter.setConfig(new ActionBarPresenter.Config(true, true, url, createMenuItemIds()));
        }

        private ArrayList<Integer> createMenuItemIds() {
            ArrayList<Integer> menuItemIds = new ArrayList<>();
            menuItemIds.add(R.id.share);

            return menuItemIds;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Returns true when share is handled. Any other item goes to CommonPresenter.
            if (item.getItemId() == R.id.share) {
                shareUrl();

                return true;
            }

            return super.onOptionsItemSelected(item);
        }

        private void shareUrl() {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, url);

            // FLAG_ACTIVITY_NEW_TASK is required when the starting context is not an activity, and
            // the view's context may not be one.
            getView().getContext().startActivity(Intent.createChooser(shareIntent,
                    getView().getContext().getString(R.string.share))
                	.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public WebPageScreen(String url) {
        this.url = url;
    }
}
