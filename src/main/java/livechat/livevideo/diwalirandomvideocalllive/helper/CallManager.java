/*
 * Process-wide singleton that registers itself with the QuickBlox RTC client when it is first
 * created, so incoming sessions reach it from then on. Each new session replaces the stored one
 * and opens the find-user screen from the activity that App marks as current.
 */
package livechat.livevideo.diwalirandomvideocalllive.helper;

import android.content.Context;

import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;

import livechat.livevideo.diwalirandomvideocalllive.App;
import livechat.livevideo.diwalirandomvideocalllive.activities.FindUserAc;

/** Holds the current call session; a session arriving from the call service becomes it. */
public class CallManager implements QBRTCClient.SessionCallbacks {
    private static CallManager instance;
    private QBRTCSession currentSession;

    private CallManager(Context context) {
        QBRTCClient.getInstance(context).addSessionCallbacksListener(this);
    }

    /**
     * synchronized, so two first calls cannot create two instances and register two listeners.
     */
    public static synchronized CallManager getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity.
            instance = new CallManager(context.getApplicationContext());
        }
        return instance;
    }

    public QBRTCSession getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(QBRTCSession session) {
        currentSession = session;
    }

    @Override
    public void onReceiveNewSession(QBRTCSession session) {
        currentSession = session;
        // Launches from App.currentActivity, which the screen in front must have set.
        FindUserAc.launch(App.getInstance().currentActivity, true);
    }
}
