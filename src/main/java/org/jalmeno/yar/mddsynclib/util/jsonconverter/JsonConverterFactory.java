/*
 * Lets Retrofit calls use JSONObject as a request body and as a response type. Retrofit asks this
 * factory for a converter for each type, and it answers only for JSONObject. A response is read
 * whole into a string and parsed; a request is serialized with toString and sent with the JSON
 * media type.
 */
package org.jalmeno.yar.mddsynclib.util.jsonconverter;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts request and response bodies to and from {@link JSONObject}. A body that is not a JSON
 * object gives a {@link JsonParseException}.
 */
public final class JsonConverterFactory extends Converter.Factory {

    /**
     * Parsed once and shared by every request converter.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse(MDDSynchronizer.JSON);

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    private JsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so another
        // converter factory is tried. The check is by identity, so only JSONObject itself matches.
        if (type != JSONObject.class) {
            return null;
        }
        return new Converter<ResponseBody, JSONObject>() {
            @Override
            public JSONObject convert(ResponseBody value) throws IOException {
                try {
                    return new JSONObject(value.string());
                } catch (JSONException e) {
                    // JsonParseException is unchecked, so callers catch it next to IOException, as
                    // the authorization task does.
                    throw new JsonParseException(e);
                } finally {
                    // The body is closed whether parsing worked or not.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != JSONObject.class) {
            return null;
        }
        return new Converter<JSONObject, RequestBody>() {
            @Override
            public RequestBody convert(JSONObject value) {
                return RequestBody.create(MEDIA_TYPE, value.toString());
            }
        };
    }
}
