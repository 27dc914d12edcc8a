/*
 * Runs Google's OAuth 2.0 authorization-code flow inside a WebView dialog and returns the code as
 * the popup's String result. show builds the authorization URL from a localhost redirect, the
 * "code" response type and the client ID from the info, then loads it. The nested client watches
 * page loads. A finished URL carrying a code dismisses the popup and reports that code. Access
 * denial, or a load error on a URL outside the redirect, dismisses the popup and shows a toast
 * without a result.
 */
package org.jalmeno.yar.mandala.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.GoogleAuthorizationInfo;

public class GoogleAuthorizationPopup implements Popup<GoogleAuthorizationInfo, String> {
	private static final String OAUTH_URL = "https://accounts.google.com/o/oauth2/auth";
	private static final String RESPONSE_TYPE_PARAMETER = "code";
	/**
	 * Also used as a substring test: load errors on URLs containing it are not treated as
	 * failures, so the code can still be read in onPageFinished.
	 */
	private static final String REDIRECT_URI_PARAMETER = "http://localhost";

	private final Context context;
	private Dialog dialog;
	private PopupPresenter popupPresenter;

	public GoogleAuthorizationPopup(Context context) {
		this.context = context;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void show(GoogleAuthorizationInfo info, boolean fullscreen, PopupPresenter popupPresenter) {
		this.popupPresenter = popupPresenter;

		dialog = new Dialog(getContext());
		dialog.setContentView(R.layout.google_authorization_dialog);
		WebView webView = (WebView) dialog.findViewById(R.id.authorization_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(
				Uri.parse(OAUTH_URL)
						.buildUpon()
						.appendQueryParameter("redirect_uri", REDIRECT_URI_PARAMETER)
						.appendQueryParameter("response_type", RESPONSE_TYPE_PARAMETER)
						.appendQueryParameter("client_id", info.getGoogleClientId())
						.appendQueryParameter("scope", "openid email")
						.build()
						.toString()
		);

		webView.setWebViewClient(new AuthorizationWebViewClient());

		dialog.show();
	}

	@Override
	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	@Override
	public void dismiss(boolean animate) {
		dialog.dismiss();
	}

	@Override
	public Context getContext() {
		return context;
	}

	class AuthorizationWebViewClient extends WebViewClient {
		/**
		 * Ensures the code is reported only once, even if several finished pages carry code= in
		 * their URL.
		 */
		private boolean authComplete = false;

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Only errors outside the redirect are handled, by dismissing the popup and showing a
			// message.
			if (!failingUrl.contains(REDIRECT_URI_PARAMETER)) {
				popupPresenter.dismiss();
				// A host-lookup failure shows the app's own message; any other error shows the
				// WebView's description.
				if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
					Toast.makeText(getContext(), R.string.send_request_issue, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getContext(), description, Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Example: a finished URL ending in ?code=abc yields abc from getQueryParameter.
			if (url.contains("code=") && !authComplete) {
				authComplete = true;
				popupPresenter.dismiss();
				String authCode = Uri.parse(url).getQueryParameter("code");
				popupPresenter.onDismissed(authCode);
			} else if (url.contains("error=access_denied")) {
				// A denial dismisses the popup with a toast and never calls onDismissed.
				authComplete = true;
				popupPresenter.dismiss();
				Toast.makeText(getContext(), R.string.access_denied_error, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
