package org.jalmeno.yar.mddsynclib.core;

/**
 * Source of the application's MDD credentials and of the signed-in account's state.
 */
public interface AuthenticationDataSource {
    String getClientId();

    String getClientSecret();

    String getGoogleClientId();

    /**
     * @return the stored refresh token, or null when no account is signed in
     */
    String getRefreshToken();

    void saveRefreshToken(String refreshToken);

    String getAuthorizationType();

    void saveAuthorizationType(String authorizationType);

    String getCurrentAccountLogin();

    void saveCurrentAccountLogin(String login);

    int getCurrentUserId();

    boolean isAutomaticSynchronizationEnabled();
}
