/*
 * Holds a response body that HttpUtils has already decoded to a string.
 */
package com.dorvitro.lightsdk.util.http;

public class Response {

    private final String mBody;

    public Response(String body) {
        mBody = body;
    }

    public String getString() {
        return mBody;
    }
}
