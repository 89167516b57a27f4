/*
 * A Retrofit converter that reads each response body as one JSON object and checks its status. A
 * status of "1" maps the whole object to the requested type with the app's shared Gson. Any other
 * status throws a ResultException built from the server's fields.
 */
package com.branobex.travel.app.net.converter;

import com.branobex.travel.app.util.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the envelope {status, msg, tip, data}. A status other than "1" is thrown as a
 * ResultException with status, msg, tip and the data re-serialised as JSON.
 */
public class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(JsonUtil.getGson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // The body must be a JSON object; getAsJsonObject throws IllegalStateException
                    // for an array or a primitive.
                    JsonObject json = new JsonParser().parse(value.charStream()).getAsJsonObject();
                    String status = text(json.get("status"));
                    if (!"1".equals(status)) {
                        ResultException e = new ResultException(status, text(json.get("msg")), text(json.get("tip")));
                        JsonElement data = json.get("data");
                        // Primitive data keeps its plain text (a string without quotes); an object
                        // or array is stored as its JSON text.
                        if (data != null && !data.isJsonNull()) e.setData(data.isJsonPrimitive() ? data.getAsString() : data.toString());
                        throw e;
                    }
                    return gson.fromJson(json, type);
                } finally {
                    // Closed in finally, so the body is released both on success and when the
                    // ResultException is thrown.
                    value.close();
                }
            }
        };
    }

    /** Status "1" also when the server sends the number 1. */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        // Numbers are cut to a long, so 1.0 also gives "1".
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return String.valueOf(e.getAsNumber().longValue());
        // Strings come back as they are and booleans as "true" or "false".
        return e.getAsString();
    }
}
