// QuickBlox stand-in: the chat connection, logged in with a signed-up user.
package com.quickblox.chat;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

/**
 * Checks the login and password against QBUsers' in-memory users instead of connecting to a chat
 * server.
 */
public class QBChatService {
    private static final QBChatService instance = new QBChatService();
    private volatile boolean loggedIn;

    public static QBChatService getInstance() {
        return instance;
    }

    public void login(final QBUser user, final QBEntityCallback<Void> callback) {
        final boolean ok = QBUsers.find(user) != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            loggedIn = ok;
            if (ok) callback.onSuccess(null, null);
            else callback.onError(new QBResponseException(401, "Unauthorized"));
        });
    }

    public void logout() {
        loggedIn = false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
