/*
 * Turns an unsuccessful Retrofit response into an IOException. Its message holds the status code,
 * the status message and, when it can be read, the error body.
 */
package org.jalmeno.yar.mddsynclib.util;

import java.io.IOException;

import retrofit2.Response;

/**
 * Builds exceptions that describe unexpected server answers.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    public static IOException createExceptionFromBadServerResponse(Response<?> response) {
        String errorBody = null;
        try {
            if (response.errorBody() != null) {
                errorBody = response.errorBody().string();
            }
        } catch (IOException ignored) {
        }
        // A failure to read the error body is ignored, so the exception is still built without it.
        // For example, code 500 with message Internal Server Error and no body gives "Bad server
        // response: 500 Internal Server Error".
        return new IOException("Bad server response: " + response.code() + " " + response.message()
                + (errorBody == null ? "" : " " + errorBody));
    }
}
