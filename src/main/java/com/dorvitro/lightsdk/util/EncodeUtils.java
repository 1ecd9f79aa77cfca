/*
 * Base64-encodes the string's UTF-8 bytes; NO_WRAP adds no line breaks, so the result fits in one
 * URL parameter.
 */
package com.dorvitro.lightsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncodeUtils {

    public static String base64Encode2String(String input) {
        return Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
