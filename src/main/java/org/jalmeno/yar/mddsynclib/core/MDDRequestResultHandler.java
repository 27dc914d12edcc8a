package org.jalmeno.yar.mddsynclib.core;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Receives the outcome of an authorization, registration or password reset request.
 */
public interface MDDRequestResultHandler {
    void requestFinished(boolean success, Response<JSONObject> response);
}
