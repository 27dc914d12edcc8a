package org.jalmeno.yar.mandala.actionbar;

import android.view.MenuItem;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is used to handle some options items.
 * Used by Presenters.
 *
 * @see org.jalmeno.yar.mandala.actionbar.ActivityOptionsItemListener
 * @see org.jalmeno.yar.mandala.actionbar.ActionBarPresenter
 */
@Singleton
public class ActionBarItemOwner implements ActivityOptionsItemListener {
	private ActivityOptionsItemListener listener;

	public void setListener(ActivityOptionsItemListener listener) {
		this.listener = listener;
	}

	@Inject
	public ActionBarItemOwner() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Reading the field once means a concurrent setListener(null) cannot clear it between
		// check and call.
		ActivityOptionsItemListener listener = this.listener;
		// With no listener set, the item is reported as unhandled.
		return listener != null && listener.onOptionsItemSelected(menuItem);
	}
}
