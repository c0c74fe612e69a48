/*
 * Fetches the ad and module switches from the game server with one blocking HTTP GET and stores
 * them in Common's static AD_FLAG and MODULE_FLAG. A failure before the answer is parsed
 * propagates and leaves both flags as they were. Because the call blocks on the network, it must
 * not run on Android's main thread.
 */
package com.jalnedex;

import android.util.Log;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class PlatformLoginUtil {
    private static final String TAG = "PlatformLoginUtil";

    private static PlatformLoginUtil instance;

    public static PlatformLoginUtil getInstance() {
        if (instance == null) {
            instance = new PlatformLoginUtil();
        }
        return instance;
    }

    //向游戏服务器登录，取得广告开关和模块开关
    public void login() throws Exception {
        // The app and platform ids go into the query string as they are, with no URL encoding.
        URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLAFORM_ID);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The delimiter \A matches only at the start of input, so next() returns the whole body as
        // one token; an empty body makes next() throw NoSuchElementException.
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            JSONObject answer = new JSONObject(in.next());
            // getInt throws JSONException on a missing key, so an answer without module_flag
            // throws after AD_FLAG is already written.
            Common.AD_FLAG = answer.getInt("ad_flag");
            Common.MODULE_FLAG = answer.getInt("module_flag");
            Log.i(TAG, "login answer: " + answer);
        } finally {
            // Runs whether parsing succeeds or throws, so the connection is released on every
            // path.
            conn.disconnect();
        }
    }
}
