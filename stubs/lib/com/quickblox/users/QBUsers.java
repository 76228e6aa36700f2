// QuickBlox stand-in: its users, held in memory; answers on the main thread.
package com.quickblox.users;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps signed-up users in this process's memory, not on the QuickBlox server, so they vanish when
 * it ends.
 */
public class QBUsers {
    private static final Map<String, QBUser> users = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Gives the user the next id; a taken login fails with 422. */
    public void signUp(final QBUser user, final QBEntityCallback<QBUser> callback) {
        synchronized (users) {
            if (users.containsKey(user.getLogin())) {
                main.post(() -> callback.onError(new QBResponseException(422, "login has already been taken")));
                return;
            }
            // Ids follow the local user count, not the server.
            user.setId(users.size() + 1);
            users.put(user.getLogin(), user);
            passwords.put(user.getLogin(), user.getPassword());
        }
        main.post(() -> callback.onSuccess(user, null));
    }

    public void signIn(final QBUser user, final QBEntityCallback<QBUser> callback) {
        final QBUser found = find(user);
        main.post(() -> {
            if (found == null) callback.onError(new QBResponseException(401, "Unauthorized"));
            else callback.onSuccess(found, null);
        });
    }

    /** The signed-up user with this login and password, or null. */
    public static QBUser find(QBUser user) {
        synchronized (users) {
            String password = passwords.get(user.getLogin());
            return password != null && password.equals(user.getPassword()) ? users.get(user.getLogin()) : null;
        }
    }
}
