/*
 * Runs one call on the session that CallManager holds, so a session must be set before start is
 * called. A null session fails at the first use in onCreate. Hanging up ends the session, clears
 * it from CallManager and closes the screen.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quickblox.videochat.webrtc.QBRTCSession;

import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.helper.CallManager;

/** The call with the current session's opponent: starts it, or accepts it when incoming. */
public class CallActivity extends AppCompatActivity {
    public static void start(Context context, boolean isIncoming) {
        // The extra name here must match the one read in onCreate.
        context.startActivity(new Intent(context, CallActivity.class).putExtra("isIncoming", isIncoming));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // If this is the first use in the process, it also registers CallManager as the listener
        // for incoming sessions.
        final CallManager callManager = CallManager.getInstance(this);
        final QBRTCSession session = callManager.getCurrentSession();
        ((TextView) findViewById(R.id.opponent)).setText("In call with user " + TextUtils.join(", ", session.getOpponents()));
        // A missing extra defaults to false, so a launch without it starts an outgoing call.
        if (getIntent().getBooleanExtra("isIncoming", false)) {
            session.acceptCall();
        } else {
            session.startCall();
        }
        findViewById(R.id.hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.hangUp();
                // After this, getCurrentSession returns null until a new session arrives or is
                // set.
                callManager.setCurrentSession(null);
                finish();
            }
        });
    }
}
