package org.jalmeno.yar.mandala.actionbar;

import android.content.Context;
import android.os.Bundle;

import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Singleton;

import mortar.Presenter;
import mortar.bundler.BundleService;

/**
 * This class is responsible for {@link android.app.ActionBar} control. User  can set params and
 * ActionBar state will be updated accordingly.
 **/
public class ActionBarPresenter extends Presenter {
	private Config config;

	@Override
	protected BundleService extractBundleService(Object view) {
		// The view must implement ActionBarPresenter.Activity; anything else throws
		// ClassCastException.
		return extractBundleService((Activity) view);
	}

	@Override
	public void onLoad(Bundle savedInstanceState) {
		// This applies a config that was set before a view was present; update would throw on a
		// null config.
		if (config != null) {
			update();
		}
	}

	/**
	 * This method updates ActionBar.
	 **/
	public void setConfig(Config config) {
		this.config = config;
		update();
	}

	/**
	 * Locates a BundleService appropriate for the supplied Activity.
	 */
	protected BundleService extractBundleService(Activity view) {
		return BundleService.getBundleService(view.getContext());
	}

	private void update() {
		// Without a view, the config is only stored, and onLoad applies it later.
		if (!hasView()) return;

		Activity view = (Activity) getView();
		view.setModalScreen(config.modalScreen);
		view.setTitle(config.title);
		view.setMenuItemIds(config.menuItemIds);
		view.setActionBarElevation(config.elevationDisplayed);
	}

	/**
	 * With library = true, the bindings here need not all be used by the graph.
	 */
	@dagger.Module(library = true)
	public static class ActionBarModule {
		@Provides
		@Singleton
		protected ActionBarPresenter provideActionBarPresenter() {
			return new ActionBarPresenter();
		}
	}

	/**
	 * This class is used to configure ActionBar.
	 **/
	public static class Config {
		private final boolean modalScreen;
		private final CharSequence title;
		private final ArrayList<Integer> menuItemIds;
		private final boolean elevationDisplayed;

		public Config(boolean modalScreen, boolean elevationDisplayed, CharSequence title,
		              ArrayList<Integer> menuItemIds) {
			this.modalScreen = modalScreen;
			this.title = title;
			this.menuItemIds = menuItemIds;
			this.elevationDisplayed = elevationDisplayed;
		}

		public Config(boolean modalScreen, boolean elevationDisplayed, CharSequence title) {
			// Uses an empty list so that setMenuItemIds never gets null from this constructor.
			this(modalScreen, elevationDisplayed, title, new ArrayList<Integer>());
		}
	}


	/**
	 * A common interface for all activities that uses {@link ActionBarPresenter}
	 *
	 * @see ActionBarPresenter
	 * @see Config
	 */
	public interface Activity {
		/**
		 * Sets whether the screen is modal.
		 */
		void setModalScreen(boolean modalScreen);

		/**
		 * Sets the ActionBar's title.
		 */
		void setTitle(CharSequence title);

		/**
		 * Sets the list of displayed menu item ids.
		 */
		void setMenuItemIds(ArrayList<Integer> menuItemIds);

		/**
		 * Sets whether the ActionBar's elevation is displayed.
		 */
		void setActionBarElevation(boolean elevationDisplayed);

		/**
		 * Returns Android {@link android.content.Context}.
		 */
		Context getContext();
	}
}
