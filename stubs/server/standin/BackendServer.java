package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.TreeMap;

/**
 * Stand-in of the SDK's backend server (not the real one), on 127.0.0.1. It checks each request's
 * sign with the app key and decodes its base64 "data". Login is answered with a user id and a
 * token made from the player's open id, and a purchase notice with the order that the purchase
 * carries; a bad sign gets code 1, any other fault code 2.
 */
public class BackendServer {

    private final HttpServer mServer;
    private final String mAppKey;

    public BackendServer(int port, String appKey) throws IOException {
        mAppKey = appKey;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery()).toString();
        } catch (Exception e) {
            answer = "{\"code\":2,\"msg\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, String query) throws JSONException, NoSuchAlgorithmException {
        TreeMap<String, String> params = new TreeMap<>();
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        String sign = params.remove("sign");
        StringBuilder signed = new StringBuilder();
        params.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
        if (!md5(signed + mAppKey).equals(sign)) {
            return new JSONObject().put("code", 1).put("msg", "sign error");
        }
        JSONObject data = new JSONObject(decode(params.get("data")));
        JSONObject result = new JSONObject();
        if (path.equals("/user/login.php")) {
            String openId = data.getString("openId");
            result.put("user_id", "hw_" + openId)
                    .put("token", md5(openId + params.get("time") + mAppKey))
                    .put("open_app_id", params.get("open_app_id"));
            if (params.containsKey("huawei_track_id")) {
                result.put("track_id", decode(params.get("huawei_track_id")));
            }
        } else if (path.equals("/pay/huawei/notify.php")) {
            JSONObject purchase = new JSONObject(data.getString("inAppPurchaseData"));
            result.put("order_id", purchase.getString("developerPayload"));
        } else {
            return new JSONObject().put("code", 2).put("msg", "no such path " + path);
        }
        return new JSONObject().put("code", 0).put("data", result);
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
