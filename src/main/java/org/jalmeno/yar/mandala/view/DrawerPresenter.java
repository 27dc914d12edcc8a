/*
 * Drives the activity's navigation drawer through a Mortar presenter. onLoad looks up the
 * DrawerLayout and NavigationView in the activity, wraps the first header view, and wires an
 * ActionBarDrawerToggle and the item-selection listener. Menu picks go to DrawerPresenterDelegate
 * before the drawer closes. Once setupCurrentPageObserver registers the presenter, changes of the
 * delegate's CurrentPageObservable check the menu item mapped to the new page. Every view-touching
 * method depends on onLoad having run, and dropView unregisters the observer before the view is
 * released.
 */
package org.jalmeno.yar.mandala.view;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import dagger.Provides;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Singleton;

import mortar.Presenter;
import mortar.bundler.BundleService;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.navigationdrawer.DrawerPresenterDelegate;
import org.jalmeno.yar.mandala.screen.observable.CurrentPageObservable;

public final class DrawerPresenter extends Presenter<Activity>
        implements NavigationView.OnNavigationItemSelectedListener, Observer {

    private final DrawerPresenterDelegate drawerPresenterDelegate;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private NavigationHeaderViewHolder viewHolder;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * When true, the drawer is locked closed and the toggle's drawer indicator is hidden; see
     * update.
     */
    private boolean locked;

    /**
     * Caches the header's profile image, nickname and account views so the setters below avoid
     * repeated lookups.
     */
    public class NavigationHeaderViewHolder {
        private final ImageView profileImageView;
        private final TextView userNicknameTextView;
        private final TextView synchronizationAccountTextView;
        private final View headerView;

        public NavigationHeaderViewHolder(View navigationHeaderView) {
            headerView = navigationHeaderView;
            profileImageView = (ImageView) navigationHeaderView.findViewById(R.id.profile_image);
            userNicknameTextView = (TextView) navigationHeaderView.findViewById(R.id.username);
            synchronizationAccountTextView = (TextView) navigationHeaderView.findViewById(R.id.profile_email);
        }
    }

    /**
     * Private, so instances come only from DrawerModule.provideDrawerPresenter, which as a nested
     * class can still call it.
     */
    private DrawerPresenter(DrawerPresenterDelegate drawerPresenterDelegate) {
        this.drawerPresenterDelegate = drawerPresenterDelegate;
    }

    @Override
    protected BundleService extractBundleService(Activity activity) {
        return BundleService.getBundleService(activity);
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        drawerLayout = (DrawerLayout) getView().findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) getView().findViewById(R.id.drawer_navigation_view);
        View navigationHeaderView = navigationView.getHeaderView(0);
        viewHolder = new NavigationHeaderViewHolder(navigationHeaderView);
        setupDrawerLayout();
    }

    @Override
    public void dropView(Activity view) {
       // Deregistering before super.dropView stops page changes from reaching a presenter whose
       // view is gone. deleteObserver does nothing when setupCurrentPageObserver was never called.
       drawerPresenterDelegate.getCurrentPageObservable().deleteObserver(this);
       super.dropView(view);
    }

    public void setupCurrentPageObserver() {
        drawerPresenterDelegate.getCurrentPageObservable().addObserver(this);
    }

    /**
     * Calls update at once, so this must not run before onLoad has created the toggle and found
     * the drawer layout.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        update();
    }

    public boolean isLocked() {
        return locked;
    }

    private void update() {
        drawerToggle.setDrawerIndicatorEnabled(!locked);
        int lockMode = locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED;
        drawerLayout.setDrawerLockMode(lockMode);
    }

    private void setupDrawerLayout() {
        this.drawerToggle = new ActionBarDrawerToggle(getView(), drawerLayout, R.string.open_drawer, R.string.close_drawer);
        // Registering the toggle as the drawer listener keeps its indicator in step with the
        // drawer opening and closing.
        drawerLayout.setDrawerListener(drawerToggle);
        navigationView.setNavigationItemSelectedListener(this);
        setupNonTintableItemsAppearance();
    }

    private void setupNonTintableItemsAppearance() {
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            MenuItem menuItem = navigationView.getMenu().getItem(i);
            // Items in non_tintable_group get tint mode DST, which keeps the icon's own pixels and
            // ignores the tint the NavigationView applies, so these icons show their original
            // colors.
            if (navigationView.getMenu().getItem(i).getGroupId() == R.id.non_tintable_group) {
                Drawable wrappedIcon = DrawableCompat.wrap(menuItem.getIcon());
                DrawableCompat.setTintMode(wrappedIcon, PorterDuff.Mode.DST);
                menuItem.setIcon(wrappedIcon);
            }
        }
    }

    public void removeItemFromDrawer(int itemId) {
        navigationView.getMenu().removeItem(itemId);
    }

    private void highlightSlidePageMenuItem(int newSlidePage) {
        int navigationItemId = drawerPresenterDelegate.getNavigationItemIdByPage(newSlidePage);
        // findItem returns null for an id no longer in the menu, so the item mapped to the page
        // must not have been taken out with removeItemFromDrawer.
        navigationView.getMenu().findItem(navigationItemId).setChecked(true);
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerPresenterDelegate.onNavigationItemSelected(item);
        drawerLayout.closeDrawer(navigationView);
        // Returning true tells NavigationView to show the item as selected.
        return true;
    }

    public void setProfileImageVisibility(boolean value) {
        // INVISIBLE rather than GONE keeps the header's layout space when a field is hidden.
        viewHolder.profileImageView.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSynchronizationAccountTextViewValue(String value) {
        // Setting a value also reveals the field, undoing an earlier
        // setSynchronizationAccountVisibility(false).
        viewHolder.synchronizationAccountTextView.setVisibility(View.VISIBLE);
        viewHolder.synchronizationAccountTextView.setText(value);
    }

    public void setSynchronizationAccountVisibility(boolean value) {
        viewHolder.synchronizationAccountTextView.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    public void setUserNicknameTextViewValue(String value) {
        viewHolder.userNicknameTextView.setVisibility(View.VISIBLE);
        viewHolder.userNicknameTextView.setText(value);
    }

    public void setUserNicknameVisibility(boolean value) {
        viewHolder.userNicknameTextView.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnHeaderClickListener(View.OnClickListener listener) {
        viewHolder.headerView.setOnClickListener(listener);
    }

    @Override
    public void update(Observable observable, Object o) {
        // The cast holds because setupCurrentPageObserver only ever registers this presenter with
        // a CurrentPageObservable.
        highlightSlidePageMenuItem(((CurrentPageObservable) observable).getCurrentPage());
    }

    @dagger.Module(complete = false, library = true)
    public static class DrawerModule {

        @Provides @Singleton
        protected DrawerPresenter provideDrawerPresenter(DrawerPresenterDelegate drawerPresenterDelegate) {
            return new DrawerPresenter(drawerPresenterDelegate);
        }
    }
}
