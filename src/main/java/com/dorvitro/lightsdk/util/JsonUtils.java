package com.dorvitro.lightsdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * The key's value as a string: empty when the key is missing, null when json does not parse.
     */
    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
