/*
 * Implements the sync library's AuthenticationDataSource for the weight diary. Client id and
 * secret are fixed constants, and the Google client id is taken from GoogleAuthorizationAsyncTask.
 * Account state lives in injected local settings: getters return each setting's current value, and
 * the save methods write the token, authorization type and login back. The current user id and the
 * automatic-sync flag are read-only here.
 */
package org.jalmeno.yar.weightdiary.synchronization;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.settings.qualifier.AuthorizationType;
import org.jalmeno.yar.mandala.settings.qualifier.CurrentUser;
import org.jalmeno.yar.mandala.settings.qualifier.Login;
import org.jalmeno.yar.mandala.settings.qualifier.RefreshToken;
import org.jalmeno.yar.mandala.settings.qualifier.SynchronizationEnabled;
import org.jalmeno.yar.mandala.settings.wrapper.AuthorizationTypeSetting;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting;
import org.jalmeno.yar.mddsynclib.core.AuthenticationDataSource;
import org.jalmeno.yar.mddsynclib.core.GoogleAuthorizationAsyncTask;

/**
 * The weight diary's MDD client credentials and the signed-in account, kept in local settings.
 */
public class MDDAuthenticationDataSource implements AuthenticationDataSource {
	public static final String CLIENT_ID = "weightdiary";
	public static final String CLIENT_SECRET = "weightdiary-secret";

	/**
	 * The refresh token and the login are both StringLocalSetting, told apart only by their
	 * qualifiers. Swapping an annotation would silently swap the two values.
	 */
	@Inject @RefreshToken StringLocalSetting refreshTokenSetting;
	@Inject @AuthorizationType AuthorizationTypeSetting authorizationTypeSetting;
	@Inject @Login StringLocalSetting loginSetting;
	@Inject @SynchronizationEnabled BooleanLocalSetting synchronizationEnabledSetting;
	@Inject @CurrentUser IntLocalSetting currentUserSetting;

	/**
	 * The settings arrive by field injection, so an instance made with new instead of through the
	 * graph has null settings and its getters fail.
	 */
	@Inject
	public MDDAuthenticationDataSource() {
	}

	@Override
	public String getClientId() {
		return CLIENT_ID;
	}

	@Override
	public String getClientSecret() {
		return CLIENT_SECRET;
	}

	@Override
	public String getGoogleClientId() {
		// The server's Google client id comes from the sync library's constant, not from this app.
		return GoogleAuthorizationAsyncTask.MDD_SERVER_CLIENT_ID;
	}

	@Override
	public String getRefreshToken() {
		return refreshTokenSetting.get();
	}

	@Override
	public void saveRefreshToken(String refreshToken) {
		refreshTokenSetting.set(refreshToken);
	}

	@Override
	public String getAuthorizationType() {
		return authorizationTypeSetting.get();
	}

	@Override
	public void saveAuthorizationType(String authorizationType) {
		authorizationTypeSetting.set(authorizationType);
	}

	@Override
	public String getCurrentAccountLogin() {
		return loginSetting.get();
	}

	@Override
	public void saveCurrentAccountLogin(String login) {
		loginSetting.set(login);
	}

	@Override
	public int getCurrentUserId() {
		return currentUserSetting.get();
	}

	/**
	 * Only read here; nothing in this class turns automatic synchronization on or off.
	 */
	@Override
	public boolean isAutomaticSynchronizationEnabled() {
		return synchronizationEnabledSetting.get();
	}
}
