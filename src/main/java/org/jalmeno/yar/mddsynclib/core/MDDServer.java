/*
 * Retrofit interface of the MDD server calls, each returning a Call of JSONObject, so a converter
 * able to produce JSONObject must be registered. The feed, delete, profile-read and
 * notification-delete calls pass the access token as a query parameter; the others send no token
 * parameter, so any credentials travel in their body or form.
 */
package org.jalmeno.yar.mddsynclib.core;

import java.util.Map;

import org.jalmeno.yar.mddsynclib.util.MDDAuthEndpointEnum;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Calls of the MDD server API. Paths are relative to the server address, which ends with "/".
 */
public interface MDDServer {
    /**
     * Header name used only by the refresh-token authenticate call; no other method sends it.
     */
    String CLIENT_HEADER = "X-MDD-Client";

    /**
     * OAuth 2.0 refresh token grant. The header carries "clientId;trigger;;version".
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<JSONObject> authenticate(@Header(CLIENT_HEADER) String clientInfo, @FieldMap Map<String, String> form);

    /**
     * OAuth 2.0 password grant.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<JSONObject> authenticate(@FieldMap Map<String, String> form);

    /**
     * The enum value fills {endpoint} through Retrofit's string conversion, toString by default.
     */
    @POST("v1/auth/{endpoint}")
    Call<JSONObject> authenticate(@Path("endpoint") MDDAuthEndpointEnum endpoint, @Body JSONObject credentials);

    /**
     * Absolute URL, so this request goes to Google whatever base URL the server client uses; the
     * map supplies every grant field.
     */
    @FormUrlEncoded
    @POST("https://oauth2.googleapis.com/token")
    Call<JSONObject> retrieveGoogleAccessToken(@FieldMap Map<String, String> form);

    /**
     * Sends the ID token as a query parameter and returns Google's JSON description of it.
     */
    @GET("https://oauth2.googleapis.com/tokeninfo")
    Call<JSONObject> retrieveGoogleAccountInfo(@Query("id_token") String idToken);

    /**
     * Account creation sends all account fields in the JSON body.
     */
    @POST("v1/user")
    Call<JSONObject> registerMDDAccount(@Body JSONObject account);

    @POST("v1/user/password")
    Call<JSONObject> resetMDDPassword(@Body JSONObject account);

    /**
     * @param path  "means" or "schedule"
     * @param feed  "feed" or "contextfeed"
     */
    @GET("v1/{path}/{feed}")
    Call<JSONObject> retrieveRecords(@Path("path") String path, @Path("feed") String feed,
                                     @Query("access_token") String accessToken, @Query("sequence") int sequence,
                                     @Query("app") String app, @Query("offset") int offset);

    /**
     * The trailing slash stays in the request path, so entity "means" posts to v1/means/.
     */
    @POST("v1/{entity}/")
    Call<JSONObject> insertRecord(@Path("entity") String entity, @Body JSONObject record);

    /**
     * externalId fills {id}; Retrofit URL-encodes both path values.
     */
    @PUT("v1/{entity}/{id}")
    Call<JSONObject> updateRecord(@Path("entity") String entity, @Path("id") String externalId,
                                  @Body JSONObject record);

    /**
     * A DELETE here carries no body, so the token travels in the query string.
     */
    @DELETE("v1/{entity}/{id}")
    Call<JSONObject> deleteRecord(@Path("entity") String entity, @Path("id") String externalId,
                                  @Query("access_token") String accessToken);

    /**
     * Reading takes the token in the query; sendProfile below puts the whole profile in the body
     * instead.
     */
    @GET("v1/profile")
    Call<JSONObject> retrieveProfile(@Query("access_token") String accessToken);

    @PUT("v1/profile")
    Call<JSONObject> sendProfile(@Body JSONObject profile);

    /**
     * The notification to register is sent entirely in the JSON body.
     */
    @POST("v1/notification")
    Call<JSONObject> registerNotification(@Body JSONObject notification);

    /**
     * Removes the notification registration for ownerId, authorised by the access token in the
     * query.
     */
    @DELETE("v1/notification/{owner}")
    Call<JSONObject> deleteNotification(@Path("owner") String ownerId, @Query("access_token") String accessToken);
}
