/*
 * Eager singleton over the "session" shared preferences. It reaches them through the App
 * singleton, so it works only after App.onCreate has run. The user is stored as Gson JSON under
 * one key.
 */
package livechat.livevideo.diwalirandomvideocalllive.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quickblox.users.model.QBUser;

import livechat.livevideo.diwalirandomvideocalllive.App;

/** The signed-in session, kept across restarts. */
public class SessionManager {
    private static final String USER = "user";
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        // The preferences are looked up on every call rather than kept in a field.
        return App.getInstance().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        // apply writes to disk in the background, but get sees the new value at once.
        preferences().edit().putString(key, value).apply();
    }

    public String get(String key) {
        return preferences().getString(key, null);
    }

    public void saveUser(QBUser user) {
        save(USER, new Gson().toJson(user));
    }

    public QBUser getUser() {
        String json = get(USER);
        // When no user has been saved, this returns null without attempting a parse.
        return json == null ? null : new Gson().fromJson(json, QBUser.class);
    }
}
