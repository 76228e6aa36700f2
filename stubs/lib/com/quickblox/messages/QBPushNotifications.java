// QuickBlox stand-in: push events, kept in an outbox since no device receives them.
package com.quickblox.messages;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBPushNotifications {
    /** Each sent push as "userId: message". */
    public static final List<String> sent = new CopyOnWriteArrayList<>();

    public static void createEvent(List<Integer> userIds, String message) {
        for (Integer id : userIds) sent.add(id + ": " + message);
    }
}
