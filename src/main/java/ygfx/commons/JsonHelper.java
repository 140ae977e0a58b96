package ygfx.commons;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson parsing of JSON text held inside records.
 */
public class JsonHelper {

    /** Parses json into type; null or empty text gives null. Malformed text throws. */
    public static <T> T deserialize(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
