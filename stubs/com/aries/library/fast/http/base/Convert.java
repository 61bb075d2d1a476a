// Replacement for the modified FastLib's Convert: JSON text to an object of the given Type, through Gson.
package com.aries.library.fast.http.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class Convert {

    /** null for empty or malformed JSON. */
    public static <T> T fromJson(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
