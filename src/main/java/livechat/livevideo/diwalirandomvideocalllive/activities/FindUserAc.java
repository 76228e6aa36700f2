/*
 * Waits for the matchmaking server to pair this device with an opponent, then opens a QuickBlox
 * WebRTC video session and hands off to a call screen. onResume stores false in the shared
 * CALL_STARTED preference and starts a polling loop. A poll that reports a match sets the flag to
 * true and calls startCall, and a true flag ends the loop. onPause and onDestroy cancel the
 * pending poll, clear the flag and ask the server to take this device out of its queue. If the
 * screen is launched with isRunForCall set and CallManager already holds a session, it skips
 * waiting and goes straight to a call screen.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import ir.alirezabdn.wp7progress.WP7ProgressBar;

import java.util.ArrayList;

import livechat.livevideo.diwalirandomvideocalllive.App;
import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.core.base.activity.BaseActivity;
import livechat.livevideo.diwalirandomvideocalllive.api.ApiClient;
import livechat.livevideo.diwalirandomvideocalllive.api.ApiService;
import livechat.livevideo.diwalirandomvideocalllive.core.utils.DialogUtil;
import livechat.livevideo.diwalirandomvideocalllive.core.utils.SessionManager;
import livechat.livevideo.diwalirandomvideocalllive.helper.CallInviter;
import livechat.livevideo.diwalirandomvideocalllive.helper.CallManager;
import livechat.livevideo.diwalirandomvideocalllive.helper.PermissionChecker;
import livechat.livevideo.diwalirandomvideocalllive.helper.PrefManager;
import livechat.livevideo.diwalirandomvideocalllive.helper.Permissions;
import livechat.livevideo.diwalirandomvideocalllive.model.ApiResponse;
import livechat.livevideo.diwalirandomvideocalllive.service.WatchService;
import livechat.livevideo.diwalirandomvideocalllive.services.CallService;
import livechat.livevideo.diwalirandomvideocalllive.util.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindUserAc extends BaseActivity {
    /**
     * Read for the "watched video" count, which decides which call screen opens.
     */
    PrefManager prefs2;
    /**
     * Created while the activity is constructed on the main thread, so the polling runnable also
     * runs on the main thread.
     */
    Handler handler = new Handler();
    private static final String TAG = "FindUserAc";

    /**
     * Set from the isRunForCall extra in readIntentExtras and onNewIntent. When true, the screen
     * tries to return to a session that CallManager already holds.
     */
    private boolean runForCall;

    private CallManager callManager;
    private QBUser currentUser;

    /**
     * Starts this screen. Passing true for isRunForCall makes it reopen an existing session
     * instead of searching, if one exists.
     */
    public static void launch(Context context, boolean isRunForCall) {
        Intent intent = new Intent(context, FindUserAc.class);
        intent.putExtra("isRunForCall", isRunForCall);
        context.startActivity(intent);
    }

    private PermissionChecker permissionChecker;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opponents);
        prefs2 = new PrefManager(this);

        App.getInstance().currentActivity = this;


        startService(new Intent(this, WatchService.class));


        // Must run before the runForCall check below, because it assigns callManager. Without it,
        // getCurrentSession would be called on a null field.
        readIntentExtras();
        showCurrentRoom();

        WP7ProgressBar wp7ProgressBar = (WP7ProgressBar) findViewById(R.id.progressBar);
        wp7ProgressBar.showProgressBar();
        // If the screen is not resuming a call, or no session exists, it stays open and polling
        // begins in onResume.
        if (runForCall) {
            if (callManager.getCurrentSession() != null) {
                // Every fifth watched video opens NewVideoCallActivity instead of CallActivity.
                if (prefs2.getInt("watched video", 0) % 5 != 0) {
                    CallActivity.start(this, true);
                    finish();
                } else {
                    startActivity(new Intent(FindUserAc.this, NewVideoCallActivity.class));
                    finish();
                }
            }
        }

        // Created in onCreate, so it exists before onResume's first poll response reaches
        // lacksPermissions.
        permissionChecker = new PermissionChecker(getApplicationContext());

    }

    /**
     * The pending poll. It is replaced every round, so removeCallbacks only cancels the newest
     * one.
     */
    Runnable statusRunnable;
    /**
     * Counts rounds since the last reset.
     */
    int attemptCount = 0;

    // Asks the server for an opponent and reschedules itself every six seconds until a call starts.
    private void scheduleStatusCheck() {
        attemptCount++;
        // On round 10, or whenever the stored retry limit is the string "0", the counter returns
        // to 0 and this round sends no request. For example, rounds 1 to 9 poll, round 10 is
        // skipped, and counting restarts. CALL_STARTED defaults to true, so no request goes out
        // until a false value is stored, which onResume does first.
        if (!PrefsHelper.getBoolean(PrefsHelper.CALL_STARTED, true, this) && (attemptCount == 10 || PrefsHelper.getString(PrefsHelper.RETRY_LIMIT, "10", this).equals("0"))) {
            attemptCount = 0;
        } else if (!PrefsHelper.getBoolean(PrefsHelper.CALL_STARTED, true, this)) {
            pollOpponents();
        }
        // The next round is scheduled even when this round skipped its poll. The runnable re-reads
        // CALL_STARTED when it runs, so a match found in the meantime ends the loop.
        statusRunnable = new Runnable() {
            @Override
            public void run() {
                if (FindUserAc.this != null && !PrefsHelper.getBoolean(PrefsHelper.CALL_STARTED, true, FindUserAc.this)) {
                    try {
                        scheduleStatusCheck();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        handler.postDelayed(statusRunnable, 6000);
    }

    void pollOpponents() {

        // Sends the Android ID that Login_Activity saved. A network failure is ignored and the
        // next round tries again.
        ApiClient.getClient().create(ApiService.class).findUser(PrefsHelper.getString(PrefsHelper.ANDROID_ID, "", this)).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // Any exception in this block, including one from a null body, is caught below
                    // and only printed.
                    if (response.body().getStatus() != null && response.body().getStatus()) {
                        // The flag is re-checked and set before startCall, so a second matching
                        // response cannot open another session. If chat is not logged in, nothing
                        // starts this round and polling continues.
                        if (ensureChatLoggedIn() && !PrefsHelper.getBoolean(PrefsHelper.CALL_STARTED, true, FindUserAc.this)) {
                            PrefsHelper.putBoolean(PrefsHelper.CALL_STARTED, true, FindUserAc.this);
                            startCall(true, response.body().getData().getOpponentId());
                        }
                        // Runs after every matching response, whether or not a call started.
                        // Missing call permissions open PermissionsAt with isOutgoingCall false.
                        if (permissionChecker.lacksPermissions(Permissions.CALL_PERMISSIONS)) {
                            checkPermissions(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().inForeground = true;
        // Cleared on every resume so that scheduleStatusCheck sends its first request immediately.
        PrefsHelper.putBoolean(PrefsHelper.CALL_STARTED, false, this);
        scheduleStatusCheck();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            // Uses the extras of the new intent. callManager was already set in onCreate, so the
            // same routing as onCreate applies.
            runForCall = intent.getExtras().getBoolean("isRunForCall");
            if (runForCall) {
                if (callManager.getCurrentSession() != null) {
                    if (prefs2.getInt("watched video", 0) % 5 != 0) {
                        CallActivity.start(this, true);
                        finish();
                    } else {
                        startActivity(new Intent(FindUserAc.this, NewVideoCallActivity.class));
                        finish();
                    }
                }
            }
        }
    }

    private void checkPermissions(boolean isOutgoingCall) {
        PermissionsAt.start(this, isOutgoingCall, Permissions.CALL_PERMISSIONS);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            runForCall = bundle.getBoolean("isRunForCall");
        }
        // currentUser supplies the caller name sent with the invitation in startCall.
        currentUser = SessionManager.getInstance().getUser();
        callManager = CallManager.getInstance(getApplicationContext());
    }

    private void showCurrentRoom() {
        // Shows the room name that Login_Activity saved from the user's first tag.
        setTitle(SessionManager.getInstance().get("current_room_name"));
    }

    /**
     * Returns true only while the QuickBlox chat connection is logged in. Otherwise it shows an
     * error dialog, starts CallService for the stored user, and returns false.
     */
    private boolean ensureChatLoggedIn() {
        if (QBChatService.getInstance().isLoggedIn()) {
            return true;
        } else {
            DialogUtil.show(R.string.dlg_signal_error);
            startCallService();
            return false;
        }
    }

    private void startCallService() {
        if (SessionManager.getInstance().getUser() != null) {
            CallService.start(this, SessionManager.getInstance().getUser());
        }
    }

    private void startCall(boolean isVideoCall, String opponentId) {
        Log.d(TAG, "startCall()");
        ArrayList<Integer> opponentsList = new ArrayList<>();
        // Integer.valueOf throws NumberFormatException for a non-numeric id. On the poll path,
        // that exception is caught in onResponse.
        opponentsList.add(Integer.valueOf(opponentId));
        // The only caller passes true, so a video conference is created.
        QBRTCTypes.QBConferenceType conferenceType = isVideoCall ? QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO : QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_AUDIO;

        QBRTCSession newQbRtcSession = QBRTCClient.getInstance(getApplicationContext()).createNewSessionWithOpponents(opponentsList, conferenceType);
        // Stored in CallManager, which is where the isRunForCall routing in onCreate and
        // onNewIntent looks for a session.
        CallManager.getInstance(FindUserAc.this).setCurrentSession(newQbRtcSession);
        CallInviter.notifyOpponents(opponentsList, currentUser.getFullName());
        // Uses the same every-fifth-video split as onCreate. Here CallActivity gets false, while
        // the resume paths pass true.
        if (prefs2.getInt("watched video", 0) % 5 != 0) {
            CallActivity.start(this, false);
            finish();
        } else {
            startActivity(new Intent(FindUserAc.this, NewVideoCallActivity.class));
            finish();
        }
        Log.d(TAG, "conferenceType = " + conferenceType);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending round so no poll runs after the screen is destroyed.
        handler.removeCallbacks(statusRunnable);
        PrefsHelper.putBoolean(PrefsHelper.CALL_STARTED, false, this);
        removeStatusListener();
        super.onDestroy();
    }

    void removeStatusListener() {
        // Asks the server to remove this device from the matching queue and ignores the response.
        // It runs on every pause and again on destroy.
        ApiClient.getClient().create(ApiService.class).leaveQueue(PrefsHelper.getString(PrefsHelper.ANDROID_ID,"",FindUserAc.this)).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling runs only while the screen is in front; onResume starts it again.
        handler.removeCallbacks(statusRunnable);
        PrefsHelper.putBoolean(PrefsHelper.CALL_STARTED, false, this);
        removeStatusListener();
    }

}
