/*
 * Intercepts taps on links in a TextView: on finger-up it maps the touch point to a character
 * offset and, if a URLSpan covers that offset, passes its URL to SystemUtils.openLink with the
 * held activity. Every other event, and taps off a link, goes to LinkMovementMethod.
 */
package org.jalmeno.yar.mandala.util;

import android.app.Activity;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Opens a tapped link through SystemUtils.openLink (a Chrome custom tab or the in-app web page)
 * instead of handing it to any browser.
 */
public class WebPageLinkMovementMethod extends LinkMovementMethod {
    private final Activity activity;

    public WebPageLinkMovementMethod(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll; a tap at x=50 with 16 px left padding and no scroll gives x=34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length != 0) {
                // Only the first span at the offset is opened; returning true skips
                // LinkMovementMethod, which would otherwise click the span as well.
                new SystemUtils(activity).openLink(activity, links[0].getURL());
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
