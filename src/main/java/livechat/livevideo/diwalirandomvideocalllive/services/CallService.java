/*
 * Started service that signs a QBUser in to QuickBlox chat. start packs the user and an optional
 * PendingIntent into the intent, and onStartCommand reads them back and calls login. Its callback
 * passes the outcome to sendResult, which fires the PendingIntent with code 1002 and an intent
 * holding login_result and login_error_message.
 */
package livechat.livevideo.diwalirandomvideocalllive.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

/** Logs the user in to chat; the result goes back through the PendingIntent, if one came. */
public class CallService extends Service {
    private static final String EXTRA_USER = "user";
    private static final String EXTRA_PENDING_INTENT = "pending_intent";

    public static void start(Context context, QBUser user, PendingIntent pendingIntent) {
        Intent intent = new Intent(context, CallService.class);
        // The user goes in as Serializable, and onStartCommand reads it back with
        // getSerializableExtra.
        intent.putExtra(EXTRA_USER, user);
        intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        context.startService(intent);
    }

    public static void start(Context context, QBUser user) {
        start(context, user, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read before login so both callbacks capture it. It is null when the two-argument start
        // was used.
        final PendingIntent pendingIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
        QBChatService.getInstance().login((QBUser) intent.getSerializableExtra(EXTRA_USER), new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle params) {
                sendResult(pendingIntent, true, null);
            }

            @Override
            public void onError(QBResponseException e) {
                // The exception's message may be null, in which case login_error_message is null.
                sendResult(pendingIntent, false, e.getMessage());
            }
        });
        // If the process is killed, the system restarts the service and delivers the same intent
        // again, so login is retried with the same user and PendingIntent.
        return START_REDELIVER_INTENT;
    }

    private void sendResult(PendingIntent pendingIntent, boolean loginResult, String errorMessage) {
        if (pendingIntent == null) {
            // Without a PendingIntent, the login outcome reaches no one.
            return;
        }
        Intent result = new Intent().putExtra("login_result", loginResult).putExtra("login_error_message", errorMessage);
        try {
            // 1002 becomes the result code the receiver sees; if the PendingIntent was cancelled,
            // the error is only logged.
            pendingIntent.send(this, 1002, result);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
