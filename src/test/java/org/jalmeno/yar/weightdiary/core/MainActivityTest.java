/*
 * Checks the main activity's navigation. It starts on the history page of a three-tab slide pager,
 * with the empty hint when nothing is stored. Drawer items either switch pages or push the about
 * screen into the container. Back pops a pushed screen, and from a page it finishes the activity.
 * The purchase item is dropped from the drawer once the stored purchase flag is true. Each test
 * builds its own activity and drains the main looper where posted work must land before an
 * assertion.
 */
package org.jalmeno.yar.weightdiary.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.view.AboutView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSlideScreenDrawerSwitchesAndBackPops() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.slide_pager);
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        // Nothing has been stored in this test, so the history page shows its empty layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyHistoryDataLayout).getVisibility());
        assertEquals(activity.getString(R.string.history), activity.getSupportActionBar().getTitle());

        NavigationView drawer = activity.findViewById(R.id.drawer_navigation_view);
        // Nothing is bought, and the start is not a debuggable build: the purchase stays offered.
        assertNotNull(drawer.getMenu().findItem(R.id.purchase_pro_item));
        // Flags 0 act as a plain tap; statistics selects pager index 2, the third tab, and the
        // title follows the page.
        drawer.getMenu().performIdentifierAction(R.id.statistics_navigation_item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.statistics), activity.getSupportActionBar().getTitle());

        ViewGroup container = activity.findViewById(R.id.container);
        drawer.getMenu().performIdentifierAction(R.id.about_navigation_item, 0);
        // No idle is needed here: the about screen is already the container's child right after
        // the tap.
        assertTrue(container.getChildAt(0) instanceof AboutView);
        // Back removes the about screen and leaves the pager on the page it had before,
        // statistics.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.slide_pager)).getCurrentItem());

        drawer.getMenu().performIdentifierAction(R.id.about_navigation_item, 0);
        // Choosing a page item while about is shown replaces the pushed screen, so the next Back
        // has nothing to pop and finishes the activity.
        drawer.getMenu().performIdentifierAction(R.id.plot_navigation_item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.slide_pager)).getCurrentItem());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBoughtPackageTakesThePurchaseItemAway() {
        // Only a test sets the purchase: as the billing client would after a real one.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("proFeaturesPurchased", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.drawer_navigation_view);
        assertNull(drawer.getMenu().findItem(R.id.purchase_pro_item));
    }
}
