package org.jalmeno.yar.mandala.actionbar;

import android.view.MenuItem;

/**
 * Handles an options item the activity passes on; returns true when the item was handled.
 */
public interface ActivityOptionsItemListener {
	boolean onOptionsItemSelected(MenuItem menuItem);
}
