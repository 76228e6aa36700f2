package livechat.livevideo.diwalirandomvideocalllive.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.quickblox.chat.QBChatService;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;

import java.util.Collections;

import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.config.AppInitializer;
import livechat.livevideo.diwalirandomvideocalllive.helper.CallManager;
import livechat.livevideo.diwalirandomvideocalllive.helper.PrefManager;
import livechat.livevideo.diwalirandomvideocalllive.service.WatchService;
import livechat.livevideo.diwalirandomvideocalllive.services.CallService;
import livechat.livevideo.diwalirandomvideocalllive.util.PrefsHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartnerSearchTest extends Base {
    /** Another phone registers with call-service id 77 and waits for a partner. */
    private static void partnerWaits(String androidId) throws Exception {
        // Order matters: the server refuses an update for a phone it has not registered, so
        // registering comes before setting call id 77 and joining the queue.
        post("register", "android_id=" + androidId + "&name=Bo&gender=1");
        post("update_user", "android_id=" + androidId + "&user_id=77&name=Bo");
        post("find_user", "android_id=" + androidId);
    }

    private ActivityController<FindUserAc> search(int watchedVideos) {
        // The count is put before setup so the search can read it when a match comes. In these
        // tests 3 leads to the call screen and 5 to the video screen.
        new PrefManager(app).setInt("watched video", watchedVideos);
        return Robolectric.buildActivity(FindUserAc.class, new Intent(app, FindUserAc.class).putExtra("isRunForCall", false)).setup();
    }

    @Test
    public void matchStartsCallThatHangUpEnds() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        partnerWaits("phone-b1");
        signIn("phone-a1");
        FindUserAc search = search(3).get();
        assertEquals("DemoChat", search.getTitle());
        // The first service the search starts is the watch service.
        assertEquals(WatchService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        String[] next = new String[1];
        // Polls until the search launches something; the one-slot array lets the lambda keep the
        // class name it found.
        waitFor(() -> (next[0] = startedActivity(search)) != null);
        assertEquals(CallActivity.class.getName(), next[0]);
        QBRTCSession session = CallManager.getInstance(app).getCurrentSession();
        // The only opponent is 77, the call id the partner sent in update_user, and the last push
        // was addressed to that id.
        assertEquals(Collections.singletonList(77), session.getOpponents());
        assertTrue(QBPushNotifications.sent.get(QBPushNotifications.sent.size() - 1).startsWith("77: "));
        // Both phones are out of the queue once they are matched.
        assertTrue(server.queue.isEmpty());

        CallActivity call = Robolectric.buildActivity(CallActivity.class, new Intent(app, CallActivity.class)).setup().get();
        // Setting up the call screen starts the session. Hang-up then ends it and clears the
        // manager's current session.
        assertEquals(QBRTCSession.State.STARTED, session.getState());
        call.findViewById(R.id.hang_up).performClick();
        assertEquals(QBRTCSession.State.HUNG_UP, session.getState());
        assertNull(CallManager.getInstance(app).getCurrentSession());
        assertTrue(call.isFinishing());
    }

    @Test
    public void fifthVideoMatchOpensVideoScreenAndAsksMissingPermissions() throws Exception {
        partnerWaits("phone-b2");
        signIn("phone-a2");
        FindUserAc search = search(5).get();
        // With no camera or audio grants, the permission screen is started first and the video
        // screen next.
        waitFor(() -> PermissionsAt.class.getName().equals(startedActivity(search)));
        assertEquals(NewVideoCallActivity.class.getName(), startedActivity(search));
    }

    @Test
    public void leavingSearchLeavesQueue() throws Exception {
        signIn("phone-a3");
        ActivityController<FindUserAc> search = search(3);
        waitFor(() -> server.queue.contains("phone-a3"));
        // Pausing the search alone takes the phone out of the queue.
        search.pause();
        waitFor(() -> !server.queue.contains("phone-a3"));
    }

    @Test
    public void incomingSessionOpensIncomingCall() throws Exception {
        AppInitializer.init(app);
        signIn("phone-a4");
        FindUserAc search = search(3).get();
        QBRTCSession session = new QBRTCSession(Collections.singletonList(12));
        // The incoming session from opponent 12 makes the search start an intent. That intent is
        // handed back to the search, and the call screen built from the next intent accepts the
        // session.
        QBRTCClient.getInstance(app).receiveNewSession(session);
        search.onNewIntent(shadowOf(search).getNextStartedActivity());
        Robolectric.buildActivity(CallActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        assertEquals(QBRTCSession.State.ACCEPTED, session.getState());
    }

    @Test
    public void loggedOutChatShowsSignalErrorAndLogsInAgain() throws Exception {
        partnerWaits("phone-b5");
        signIn("phone-a5");
        // Logging out of chat before the search opens leads to the signal-error toast.
        QBChatService.getInstance().logout();
        search(3);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.dlg_signal_error), ShadowToast.getTextOfLatestToast());
        Intent service;
        // The watch service is also started, so the loop skips intents until it reaches the call
        // service.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(CallService.class.getName()));
        // Robolectric only records started services, so the service is created and run by hand;
        // that run logs chat back in.
        Robolectric.buildService(CallService.class, service).create().startCommand(0, 1);
        waitFor(() -> QBChatService.getInstance().isLoggedIn());
    }

    @Test
    public void removedTaskLeavesQueue() throws Exception {
        // No activity runs here, so leaving the queue can only come from the watch service's
        // task-removed handling.
        PrefsHelper.putString(PrefsHelper.ANDROID_ID, "phone-a6", app);
        post("register", "android_id=phone-a6&name=Asha&gender=2");
        post("find_user", "android_id=phone-a6");
        assertTrue(server.queue.contains("phone-a6"));
        WatchService service = Robolectric.buildService(WatchService.class).create().get();
        // Removing the task makes the service stop itself, and the queue empties asynchronously.
        service.onTaskRemoved(null);
        assertTrue(shadowOf(service).isStoppedBySelf());
        waitFor(() -> !server.queue.contains("phone-a6"));
    }
}
