/*
 * Wraps one URL; the private constructor makes withUrl the only way to build one, and the URL
 * never changes.
 */
package com.dorvitro.lightsdk.util.http;

/**
 * A GET request to one URL.
 */
public class Request {

    private final String mUrl;

    private Request(String url) {
        mUrl = url;
    }

    public static Request withUrl(String url) {
        return new Request(url);
    }

    public String getUrl() {
        return mUrl;
    }
}
