/*
 * Static access to the "app_prefs" shared preferences, with one typed put and get per value type;
 * each call reopens the file through the context passed in. The key constants are names shared
 * with other classes; for example, WatchService reads ANDROID_ID.
 */
package livechat.livevideo.diwalirandomvideocalllive.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static final String PREF_KEY = "pref_key";
    public static final String ANDROID_ID = "android_id";
    public static final String USER_ID = "user_id";
    public static final String LOGGED_IN = "logged_in";
    public static final String CALL_STARTED = "call_started";
    public static final String RETRY_LIMIT = "retry_limit";

    private static SharedPreferences get(Context context) {
        // The same file name is used whatever context is passed, so activities and services read
        // the same values.
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void save(String key, boolean value, Context context) {
        // Same as putBoolean.
        putBoolean(key, value, context);
    }

    public static void putString(String key, String value, Context context) {
        get(context).edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value, Context context) {
        get(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue, Context context) {
        // The default is returned only when the key is absent; a key stored with another type
        // makes SharedPreferences throw ClassCastException.
        return get(context).getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return get(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return get(context).getBoolean(key, defaultValue);
    }
}
