/*
 * Drives the make-call screen against the test server. The first test checks that opening it picks
 * one of the server's two listed videos, raises the watched-video count, grows the ripple and
 * sends the call button to the partner search. The second points the video list at a dead port and
 * checks the count still rises while the preset video stays.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;

import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.config.VideoConfig;
import livechat.livevideo.diwalirandomvideocalllive.helper.PrefManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeCallTest extends Base {
    @Test
    public void picksServerVideoCountsWatchedRipplesAndCalls() throws Exception {
        Login_Activity login = Robolectric.setupActivity(Login_Activity.class);
        CallKaro_Activity makeCall = Robolectric.setupActivity(CallKaro_Activity.class);
        PrefManager prefs = new PrefManager(app);
        // The count starts unset (read as 0) and is written asynchronously, so the test polls
        // until it reaches 2.
        waitFor(() -> prefs.getInt("watched video", 0) == 2);
        assertTrue(Arrays.asList("alpha.mp4", "beta.mp4").contains(VideoConfig.videoFile));
        assertEquals(VideoConfig.videoFile.replace(".mp4", ""), VideoConfig.videoName);

        ViewGroup ripple = makeCall.findViewById(R.id.content);
        // Advancing the main looper by 1.5 s lets the ripple animation scale its first child above
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(ripple.getChildAt(0).getScaleX() > 1f);

        makeCall.findViewById(R.id.make_call).performClick();
        Intent search = shadowOf(makeCall).getNextStartedActivity();
        assertEquals(FindUserAc.class.getName(), search.getComponent().getClassName());
        // The default of true means this passes only if the extra was put as false.
        assertFalse(search.getBooleanExtra("isRunForCall", true));

        // Back from the make-call screen finishes both it and the login screen set up before it.
        makeCall.onBackPressed();
        assertTrue(login.isFinishing());
        assertTrue(makeCall.isFinishing());
    }

    @Test
    public void failedFetchStillCountsAndKeepsVideo() throws Exception {
        // Nothing listens on port 1 of the loopback, so the list fetch fails.
        VideoConfig.videoListUrl = "http://127.0.0.1:1/video_list.php";
        VideoConfig.videoName = "alpha";
        VideoConfig.videoFile = "alpha.mp4";
        PrefManager prefs = new PrefManager(app);
        prefs.setInt("watched video", 7);
        Robolectric.setupActivity(CallKaro_Activity.class);
        // The count going from 7 to 9 shows it still rises by 2 when the fetch fails.
        waitFor(() -> prefs.getInt("watched video", 0) == 9);
        assertEquals("alpha", VideoConfig.videoName);
        assertEquals("alpha.mp4", VideoConfig.videoFile);
    }
}
