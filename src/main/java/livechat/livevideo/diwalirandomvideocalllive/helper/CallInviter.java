package livechat.livevideo.diwalirandomvideocalllive.helper;

import com.quickblox.messages.QBPushNotifications;

import java.util.List;

public class CallInviter {
    /** Tells the opponents by push that a call is coming. */
    public static void notifyOpponents(List<Integer> opponentIds, String callerName) {
        // The text is built from callerName, so a null name gives "null is calling you".
        QBPushNotifications.createEvent(opponentIds, callerName + " is calling you");
    }
}
