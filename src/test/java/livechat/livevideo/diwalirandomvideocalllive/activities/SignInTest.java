/*
 * Checks the login flow against the test server. A first sign-in registers the phone with name and
 * gender, logs in to chat and stores the call user. A repeat sign-in from the same phone keeps the
 * same call id. An empty name or no network shows an alert without any request, and a failed
 * register or update brings the form back.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;

import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.api.ApiClient;
import livechat.livevideo.diwalirandomvideocalllive.core.utils.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends Base {
    @Test
    public void newUserIsRegisteredLoggedInAndSentToMakeCall() throws Exception {
        signIn("phone-signup");
        // The server record stores the call user's id as a string in callId.
        AppServer.User onServer = server.users.get("phone-signup");
        assertEquals("Asha", onServer.name);
        assertEquals(2, onServer.gender);
        QBUser user = SessionManager.getInstance().getUser();
        assertEquals(String.valueOf(user.getId()), onServer.callId);
        // The call password is not the text UserPass followed by the server id.
        assertNotEquals("UserPass" + onServer.id, user.getPassword());
        // The stored room name is DemoChat.
        assertEquals("DemoChat", SessionManager.getInstance().get("current_room_name"));
        assertTrue(QBChatService.getInstance().isLoggedIn());
    }

    @Test
    public void secondSignInFromSameDeviceSignsInAfter422() throws Exception {
        signIn("phone-again");
        int callId = SessionManager.getInstance().getUser().getId();
        // Logging out and signing in again with the same phone reuses the existing call user. Its
        // id matches the first one and the server's stored callId.
        QBChatService.getInstance().logout();
        signIn("phone-again");
        assertEquals(callId, (int) SessionManager.getInstance().getUser().getId());
        assertEquals(String.valueOf(callId), server.users.get("phone-again").callId);
        assertTrue(QBChatService.getInstance().isLoggedIn());
    }

    @Test
    public void emptyNicknameOrNoNetworkShowsAlertAndStays() throws Exception {
        Login_Activity login = Robolectric.setupActivity(Login_Activity.class);
        // The request count is taken first, so the test can show that neither click reached the
        // server.
        int requests = server.requests.size();
        // Clicking with an empty nickname shows the username alert.
        login.findViewById(R.id.ivLetsGO).performClick();
        assertEquals("Username Requires", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        ((EditText) login.findViewById(R.id.user_name)).setText("Asha");
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.findViewById(R.id.ivLetsGO).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Requires!", shadowOf(alert).getTitle());
        // The form stays visible and no activity is started.
        assertEquals(View.VISIBLE, login.findViewById(R.id.userContainer).getVisibility());
        assertEquals(requests, server.requests.size());
        assertEquals(null, startedActivity(login));
    }

    @Test
    public void failedRegisterOrUpdateShowsFormAgain() throws Exception {
        Login_Activity login = Robolectric.setupActivity(Login_Activity.class);
        View form = login.findViewById(R.id.userContainer);
        ((EditText) login.findViewById(R.id.user_name)).setText("Asha");
        ApiClient.BASE_URL = server.url(); // answers 404 with no body
        // The register call fails, so the form comes back along with the error alert.
        login.findViewById(R.id.ivLetsGO).performClick();
        waitFor(() -> form.getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The server refuses an update for a phone it doesn't know.
        ApiClient.BASE_URL = server.url() + "api/";
        // The form is hidden first so that seeing it again proves the failed update restored it.
        form.setVisibility(View.GONE);
        login.loginWithUserId(5);
        waitFor(() -> form.getVisibility() == View.VISIBLE);
    }
}
