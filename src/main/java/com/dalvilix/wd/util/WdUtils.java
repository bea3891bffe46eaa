package com.dalvilix.wd.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.wd.bean.AdBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;

public class WdUtils {

    /**
     * Application meta-data naming the placement config server, for example
     * "http://host:port/placement".
     */
    public static final String CONFIG_SERVER_META = "wd_config_server";

    /**
     * One shared Random, so rapid calls don't reuse a seed.
     */
    private static final Random RANDOM = new Random();

    /** The application context, for the config server setting; set when a manager starts. */
    private static Context sAppContext;

    /**
     * Keeps the application context, so no Activity is held by this static field.
     */
    public static void setAppContext(Context context) {
        sAppContext = context.getApplicationContext();
    }

    /**
     * Today as yyyyMMdd; the per-day show counters put it in their keys.
     */
    public static String getCurrentDay() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.US keeps the
        // digits ASCII. The day turns at local midnight, so the counters restart then.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * A random draw that is true with probability showRate: 1 always, 0 never.
     */
    public static boolean rate(float showRate) {
        // nextFloat lies in [0, 1): rate 1 is always true, 0 never, and 0.3 is true about 30% of
        // the time.
        return RANDOM.nextFloat() < showRate;
    }

    /**
     * Fills adBean with the placement config of openId from the config server: show limit, show
     * rate and free. An empty openId, or one the server does not know, makes the placement free.
     * A failed request throws and leaves adBean as it was.
     */
    public static void newAdBean(AdBean adBean, String openId, int versionCode) throws IOException, JSONException {
        // An empty openId needs no request; the placement is simply free.
        if (TextUtils.isEmpty(openId)) {
            adBean.setFree(true);
            return;
        }
        // sAppContext must be set first. Without the meta-data the server is null, the URL has no
        // protocol, and new URL throws MalformedURLException.
        String server = AppUtils.getApplicationMetaData(sAppContext, CONFIG_SERVER_META);
        // For example, openId "a b" with versionCode 10 adds "?openId=a+b&versionCode=10".
        URL url = new URL(server + "?openId=" + URLEncoder.encode(openId, "UTF-8") + "&versionCode=" + versionCode);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Each timeout is 10 s, so a stalled request can take about 20 s.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            // 404 means the server does not know the openId; the placement becomes free.
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                adBean.setFree(true);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("config server answered " + code + " for openId " + openId);
            }
            JSONObject config;
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes the whole body a single token.
                config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
            // All three values are read before any is set. A missing key throws JSONException and
            // leaves adBean unchanged.
            int limit = config.getInt("limit");
            float rate = (float) config.getDouble("rate");
            boolean free = config.getBoolean("free");
            adBean.setShowLimit(limit);
            adBean.setShowRate(rate);
            adBean.setFree(free);
        } finally {
            // Disconnects on every path, including 404 and errors.
            connection.disconnect();
        }
    }
}
