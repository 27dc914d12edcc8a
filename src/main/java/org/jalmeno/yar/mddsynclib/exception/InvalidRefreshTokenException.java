package org.jalmeno.yar.mddsynclib.exception;

import java.io.IOException;

/**
 * The server refused the stored refresh token, so the account has to be authorized again.
 */
public class InvalidRefreshTokenException extends IOException {
}
