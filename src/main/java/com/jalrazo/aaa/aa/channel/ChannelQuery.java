/*
 * Asks a remote channel service which ad configuration to use for a gid. The HTTP POST and JSON
 * parsing run on a new thread, and the result is handed back on the looper given to the
 * constructor. Each query with a callback ends in exactly one onResult call. That call carries a
 * filled AdConfig, or null when inputs are missing, the request fails or the status is not zero.
 * The service URL (channel_url), username and aid are read from SdkConfig's static fields, which
 * must already be set.
 */
package com.jalrazo.aaa.aa.channel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ad.sdk.AdConfig;
import com.ad.sdk.SdkConfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChannelQuery {
    /**
     * Bound to the caller's looper so onResult always runs there and never on the worker thread.
     */
    private final Handler handler;

    public ChannelQuery(Looper looper) {
        handler = new Handler(looper);
    }

    private void deliver(final ChannelCallback callback, final AdConfig config) {
        if (callback == null) return;

        // Posting instead of calling directly moves the result from the worker thread to the
        // handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(config);
            }
        });
    }

    public void query(final String gid, final ChannelCallback callback) {
        // Missing input short-circuits to a null result with no network traffic; with a null
        // callback, deliver does nothing.
        if (callback == null
                || TextUtils.isEmpty(gid)
                || TextUtils.isEmpty(SdkConfig.jhUsername)
                || TextUtils.isEmpty(SdkConfig.jhAppId)) {
            deliver(callback, null);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AdConfig cfg = null;
                    try {
                        // Any network failure returns null, which skips parsing and leaves cfg
                        // null.
                        String source = postRequest(SdkConfig.jhUsername, SdkConfig.jhAppId, gid);
                        Log.e("#", "### source=" + source);
                        if (!TextUtils.isEmpty(source)) {
                            JSONObject root = new JSONObject(source);
                            // optInt yields 0 when status is absent, so a body without it counts
                            // as success; any other value delivers null.
                            if (root.optInt("status") == 0) {
                                List<String> platformIds = new ArrayList<>();
                                cfg = new AdConfig();
                                int zt = root.optInt("zt");
                                // zt 1 fills appId and adType, and any other value, including a
                                // missing zt, fills placement and extraParams; the kind is
                                // recorded in platformIds.
                                if (zt == 1) {
                                    platformIds.add("1");
                                    cfg.appId = root.optString("appid");
                                    cfg.adType = root.optString("gid");
                                } else {
                                    platformIds.add("2");
                                    cfg.placement = root.optString("appid");
                                    cfg.extraParams = root.optString("gid");
                                }

                                // A non-empty "other" entry is applied the same way and overwrites
                                // fields of the same kind.
                                JSONObject child = root.optJSONObject("other");
                                if (child != null && child.length() > 0) {
                                    zt = child.optInt("zt");
                                    if (zt == 1) {
                                        platformIds.add("1");
                                        cfg.appId = child.optString("appid");
                                        cfg.adType = child.optString("gid");
                                    } else {
                                        platformIds.add("2");
                                        cfg.placement = child.optString("appid");
                                        cfg.extraParams = child.optString("gid");
                                    }
                                }

                                // For example, a root with zt 1 and an "other" with zt 0 give
                                // slotKey "1,2" with all four fields set. Two zt 1 entries give
                                // "1,1", and the values from "other" are kept.
                                cfg.slotKey = TextUtils.join(",", platformIds);
                            }
                        }
                    } catch (Exception e) {
                        // A JSON parse failure happens before cfg is created, so the callback
                        // receives null.
                        e.printStackTrace();
                    } finally {
                        // The finally block guarantees delivery, so the callback fires once even
                        // after an exception.
                        deliver(callback, cfg);
                    }
                }
            }).start();
        }
    }

    private String postRequest(String username, String aid, String gid) {
        HttpURLConnection conn = null;
        try {
            // Each field is URL-encoded as UTF-8 and joined into a form body that matches the
            // Content-Type set below.
            String rawData = ""
                    + "username=" + URLEncoder.encode(username, "utf-8")
                    + "&aid=" + URLEncoder.encode(aid, "utf-8")
                    + "&gid=" + URLEncoder.encode(gid, "utf-8");
            Log.e("#", "### rawData=" + rawData);

            URL url = new URL(SdkConfig.channelUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            conn.connect();

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(rawData);
            dos.flush();
            dos.close();

            // For an HTTP error status, getInputStream throws, which lands in the catch and yields
            // null.
            InputStream is = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String line;
            StringBuffer buffer = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
                // A newline follows every line, so the text ends with one, which the JSON parser
                // ignores.
                buffer.append("\n");
            }
            reader.close();
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (conn != null) {
                    // Runs on every path, whether the request succeeded or failed.
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
