package com.dorvitro.lightsdk.helper;

import com.dorvitro.lightsdk.callback.LoginCallback;
import com.dorvitro.lightsdk.util.EncodeUtils;
import com.dorvitro.lightsdk.util.http.HttpUtils;
import com.dorvitro.lightsdk.util.http.Request;
import com.dorvitro.lightsdk.util.http.Response;
import com.dorvitro.lightsdk.util.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Calls to the SDK's backend server.
 */
public class SDKLinkHelper {

    private static SDKLinkHelper sSDKLinkHelper;

    public static SDKLinkHelper getInstance() {
        if (null == sSDKLinkHelper) {
            sSDKLinkHelper = new SDKLinkHelper();
        }
        return sSDKLinkHelper;
    }

    /**
     * Sends the channel's login data, base64 encoded, and its extend data to the backend. The
     * backend answers {"code": 0, "data": {...}} on success, else a code and "msg"; the data or the
     * failure goes to the callback.
     */
    public void login(String data, Map<String, String> extendData, final LoginCallback loginCallback) {
        TreeMap<String, String> parameter = SDKUrlHelper.getInstance().getPublicParameter();
        parameter.put("data", EncodeUtils.base64Encode2String(data));
        parameter.putAll(extendData);
        String url = SDKUrlHelper.getInstance().getPayUrl() + "/user/login.php?" + SDKUrlHelper.getInstance().getUrlSign(parameter);

        HttpUtils.call(Request.withUrl(url), new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject answer = new JSONObject(response.getString());
                    if (answer.getInt("code") == 0) {
                        loginCallback.onSuccess(answer.getJSONObject("data").toString());
                    } else {
                        loginCallback.onFailed(answer.optString("msg"));
                    }
                } catch (JSONException e) {
                    loginCallback.onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailed(Exception e) {
                loginCallback.onFailed(e.getMessage());
            }
        });
    }
}
