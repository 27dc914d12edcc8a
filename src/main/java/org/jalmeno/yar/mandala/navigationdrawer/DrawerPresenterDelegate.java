package org.jalmeno.yar.mandala.navigationdrawer;

import android.view.MenuItem;

import org.jalmeno.yar.mandala.screen.observable.CurrentPageObservable;

/**
 * What an app decides for the navigation drawer: the reaction to a menu item, and the mapping of
 * the slide screen's pages to menu items.
 */
public interface DrawerPresenterDelegate {
    void onNavigationItemSelected(MenuItem item);

    CurrentPageObservable getCurrentPageObservable();

    int getNavigationItemIdByPage(int page);
}
