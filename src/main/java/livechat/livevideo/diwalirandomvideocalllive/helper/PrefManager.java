/*
 * Wraps the "pref_manager" shared preferences file with string and int setters and an int getter;
 * setInt behaves exactly like putInt.
 */
package livechat.livevideo.diwalirandomvideocalllive.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        // This file is separate from the ones PrefsHelper and SessionManager use, so the same key
        // does not clash.
        preferences = context.getSharedPreferences("pref_manager", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes asynchronously; reads through these preferences see the value at once.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
