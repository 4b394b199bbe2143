/*
 * Answers connectivity questions through the system ConnectivityManager and looks up the device's
 * public IP with a blocking HTTP GET. isNetworkConnected and isWifiConnected read only local
 * system state, while getOuterIp opens a network connection and so must run off the main thread.
 * getOuterIp follows the same app.api.url system property as BaseHttpUrl, so both point at one
 * server when that property is set.
 */
package com.client.ytkorean.library_base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkUtil {

    /**
     * 判断的网络是否连接（包括移动网络和wifi）
     *
     * @param context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // The result is true as soon as any listed network, mobile or wifi, reports connected;
            // a missing manager or list gives false.
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
            if (networkInfos != null) {
                for (NetworkInfo ni : networkInfos) {
                    if (ni.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断的wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Only the active network counts, so wifi that is connected but not active yields
            // false.
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取外网IP
     *
     * @return
     */
    public static String getOuterIp() {
        String res = "";
        try {
            String serverUrl = "http://pv.sohu.com/cityjson?ie=utf-8";
            // The app.api.url setting (see BaseHttpUrl) keeps this lookup on that server too.
            String setting = System.getProperty("app.api.url");
            if (setting != null && !setting.isEmpty()) {
                serverUrl = setting + "cityjson?ie=utf-8";
            }
            URL url = new URL(serverUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Any status other than 200 skips parsing and returns the initial empty string.
            if (conn.getResponseCode() == 200) {
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                StringBuilder text = new StringBuilder();
                // res doubles as the line buffer, so after the loop it is null until the JSON
                // field is read.
                while ((res = reader.readLine()) != null) {
                    text.append(res).append("\n");
                }
                in.close();

                // The body may wrap the object in other text, so only the first "{" through the
                // first "}" is parsed; for example, x = {"cip":"a"}; yields {"cip":"a"}. A missing
                // "{" starts the cut at 0, and a missing "}" gives an empty substring that
                // JSONObject rejects.
                int start = text.indexOf("{");
                int end = text.indexOf("}");

                String json = null;
                if (TextUtils.isEmpty(text))
                    return "";
                if (!TextUtils.isEmpty(text))
                    json = text.substring(Math.max(start, 0), end + 1);
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optString gives an empty string when "cip" is absent; if parsing throws,
                        // res stays null from the read loop.
                        res = jsonObject.optString("cip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Connection and read failures are only printed, so the caller gets whatever res held
            // at that point.
            e.printStackTrace();
        }
        return res;
    }
}
