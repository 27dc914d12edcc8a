package org.jalmeno.yar.mandala.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.screen.WebPageScreen;
import org.jalmeno.yar.mandala.widget.CustomLinearLayout;

/**
 * Shows one web page inside the app.
 */
public class WebPageView extends CustomLinearLayout<WebPageScreen.Presenter> {
    @Inject
    protected WebPageScreen.Presenter presenter;

    public WebPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url) {
        WebView webView = findViewById(R.id.web_view);
        // Links on the page open in this view, not in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public WebPageScreen.Presenter getPresenter() {
        return presenter;
    }
}
