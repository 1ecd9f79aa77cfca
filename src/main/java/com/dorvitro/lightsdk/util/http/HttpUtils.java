/*
 * Sends a request off the main thread. A new thread opens the URL, reads the whole body into
 * memory and decodes it as UTF-8. A Handler on the main looper then delivers either the Response
 * or the IOException to the callback. Callers such as SDKLinkHelper therefore get their answer on
 * the main thread, after call has already returned.
 */
package com.dorvitro.lightsdk.util.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * Sends the request on a new thread and hands the answer to the callback on the main thread.
     */
    public static void call(final Request request, final ResponseCallback callback) {
        // Created on the calling thread but bound to the main looper, so the posts run on the main
        // thread whichever thread calls.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, n);
                        }
                    } finally {
                        // Runs in finally, so the connection is closed even when reading throws.
                        connection.disconnect();
                    }
                    // Decoding after the whole body is read keeps a multi-byte UTF-8 character
                    // from being split at a 4096-byte buffer edge.
                    final Response response = new Response(body.toString("UTF-8"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(e);
                        }
                    });
                }
            }
        }).start();
    }
}
