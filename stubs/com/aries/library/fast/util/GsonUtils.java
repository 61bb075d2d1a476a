// Replacement for the modified FastLib's GsonUtils: JSON text to a bean, through Gson.
package com.aries.library.fast.util;

import com.aries.library.fast.http.base.Convert;

public class GsonUtils {

    /** null for empty or malformed JSON. */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return Convert.fromJson(json, cls);
    }
}
