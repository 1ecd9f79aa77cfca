package com.dorvitro.lightsdk.helper;

import com.dorvitro.lightsdk.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the signed URLs of the SDK's backend server.
 */
public class SDKUrlHelper {

    private static SDKUrlHelper sSDKUrlHelper;

    public static SDKUrlHelper getInstance() {
        if (null == sSDKUrlHelper) {
            sSDKUrlHelper = new SDKUrlHelper();
        }
        return sSDKUrlHelper;
    }

    /**
     * A new map of the parameters that every request carries: the SDK's app id and the time in
     * seconds.
     */
    public TreeMap<String, String> getPublicParameter() {
        TreeMap<String, String> parameter = new TreeMap<>();
        parameter.put("app_id", AppConfig.getInstance().getConfigValue("sdk_app_id"));
        parameter.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return parameter;
    }

    /**
     * The backend server's address.
     */
    public String getPayUrl() {
        return AppConfig.getInstance().getConfigValue("sdk_url");
    }

    /**
     * The parameters as a query string, ending with "sign": the MD5 in hex of every "key=value&",
     * sorted by key, followed by the app key.
     */
    public String getUrlSign(TreeMap<String, String> parameter) {
        StringBuilder query = new StringBuilder();
        StringBuilder signText = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : parameter.entrySet()) {
                signText.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
                query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
            signText.append(AppConfig.getInstance().getConfigValue("sdk_app_key"));
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signText.toString().getBytes(StandardCharsets.UTF_8));
            return query.append("sign=").append(String.format("%032x", new BigInteger(1, md5))).toString();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
