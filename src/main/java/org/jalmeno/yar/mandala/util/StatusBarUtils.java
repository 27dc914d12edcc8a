/*
 * Applies system-bar insets to a root view and paints a colored strip behind the status bar.
 * setupStatusBar installs an insets listener. Each time insets arrive, the listener pads the
 * view's bottom by the bottom bar inset and pushes the view down with a top margin equal to the
 * status bar inset. It then makes sure a tagged view of the requested color sits in the window's
 * decor view.
 */
package org.jalmeno.yar.mandala.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class StatusBarUtils {

    private static final String TAG_STATUS_BAR = "status_bar";

    /**
     * The root view's layout params must be MarginLayoutParams, or the cast inside the listener
     * throws. Returning CONSUMED stops the insets from being dispatched on to child views.
     */
    public static void setupStatusBar(View rootView, Window window, int statusBarColor) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, windowInsetsCompat) -> {
            Insets systemWindowInsets = windowInsetsCompat
                    .getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(0, 0, 0, systemWindowInsets.bottom);
            ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            mlp.topMargin = systemWindowInsets.top;
            applyStatusBarColor(window, statusBarColor,
                    systemWindowInsets.top);
            view.setLayoutParams(mlp);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private static void applyStatusBarColor(Window window, int color, int heightInPx) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // The tag lets repeated inset passes reuse one strip instead of adding a new view each
        // time. An existing strip keeps the height it was created with; only its color and
        // visibility are refreshed.
        View statusBarView = decorView.findViewWithTag(TAG_STATUS_BAR);
        if (statusBarView != null) {
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(color);
        } else {
            decorView.addView(createStatusBarView(window, color, heightInPx));
        }
    }

    private static View createStatusBarView(Window window, int color, int heightInPx) {
        View statusBarView = new View(window.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, heightInPx);
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(color);
        statusBarView.setTag(TAG_STATUS_BAR);
        return statusBarView;
    }
}
