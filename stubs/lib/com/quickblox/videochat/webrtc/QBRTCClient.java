// QuickBlox stand-in: creates call sessions and hands sessions that
// arrive from the service to its listeners.
package com.quickblox.videochat.webrtc;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBRTCClient {
    public interface SessionCallbacks {
        void onReceiveNewSession(QBRTCSession session);
    }

    private static final QBRTCClient instance = new QBRTCClient();
    private final List<SessionCallbacks> listeners = new CopyOnWriteArrayList<>();

    public static QBRTCClient getInstance(Context context) {
        return instance;
    }

    /**
     * The call type is dropped; QuickBlox sessions keep it.
     */
    public QBRTCSession createNewSessionWithOpponents(List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        return new QBRTCSession(opponents);
    }

    public void addSessionCallbacksListener(SessionCallbacks listener) {
        listeners.add(listener);
    }

    /** A session another user started with this one, arriving from the service. */
    public void receiveNewSession(QBRTCSession session) {
        for (SessionCallbacks listener : listeners) listener.onReceiveNewSession(session);
    }
}
