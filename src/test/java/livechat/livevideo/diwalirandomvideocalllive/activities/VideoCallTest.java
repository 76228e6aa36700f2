/*
 * Tests the screen that plays a picked video as a fake call. Two cameras are registered before
 * each test. The first test lets the make-call screen pick a video, then checks that the screen
 * fetched it from the server, closed when playback ended and released the player on destroy. The
 * second keeps the screen open with a missing video and drives the preview size, camera switch,
 * mute, speaker and block dialog, then hangs up into the after-call screen.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Arrays;

import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.config.VideoConfig;
import livechat.livevideo.diwalirandomvideocalllive.helper.PrefManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest extends Base {
    @Before
    public void backAndFrontCameras() {
        // Using the id as the facing makes camera 0 back-facing and camera 1 front-facing.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    @Test
    public void playsPickedVideoAndClosesAtItsEnd() throws Exception {
        Robolectric.setupActivity(CallKaro_Activity.class);
        // Waiting for the count to reach 2 ensures VideoConfig holds the picked video before the
        // call screen reads it.
        waitFor(() -> new PrefManager(app).getInt("watched video", 0) == 2);
        // Only camera 0 is left, with default info (back-facing), so the screen has to open it.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<NewVideoCallActivity> controller = Robolectric.buildActivity(NewVideoCallActivity.class).setup();
        NewVideoCallActivity call = controller.get();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        waitFor(call::isFinishing);
        // The path is built from name and file, so alpha with alpha.mp4 gives
        // /videos_newly/videos/alpha/alpha.mp4.
        assertTrue(server.requests.contains("/videos_newly/videos/" + VideoConfig.videoName + "/" + VideoConfig.videoFile));
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) call.findViewById(R.id.video_view)).getPlayer();
        // Running the rest of the lifecycle must release the player.
        controller.pause().stop().destroy();
        assertTrue(player.released);
    }

    private static int shownImage(ImageView view) {
        // Returns the resource id of the drawable the image view shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void controlsWorkAndHangUpOpensAfterCallScreen() throws Exception {
        // The server has no such video, so reading it fails and playback never reports the ended
        // state that would close the screen.
        VideoConfig.videoName = "missing";
        NewVideoCallActivity call = Robolectric.setupActivity(NewVideoCallActivity.class);
        int width = call.getResources().getDisplayMetrics().widthPixels;
        // The preview is 30% of the screen width, truncated: a width of 1000 px gives 300.
        assertEquals((int) (width * 0.3), call.findViewById(R.id.cPreview).getLayoutParams().width);

        // The front camera (1) opens first, and each swipe switches between 1 and 0.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        call.findViewById(R.id.swipe).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // The private camera field is read to check that the preview restarted on the switched
        // camera.
        Camera camera = ReflectionHelpers.getField(call, "camera");
        assertNotNull(shadowOf(camera).getPreviewDisplay());
        assertTrue(shadowOf(camera).isPreviewing());
        call.findViewById(R.id.swipe).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        ImageView mute = call.findViewById(R.id.unmute);
        mute.performClick();
        assertEquals(R.drawable.mute, shownImage(mute));
        mute.performClick();
        assertEquals(R.drawable.unmute, shownImage(mute));

        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) call.findViewById(R.id.video_view)).getPlayer();
        // A volume other than 1 checks that unsilencing restores the earlier level.
        player.setVolume(0.6f);
        ImageView speaker = call.findViewById(R.id.speaker);
        speaker.performClick();
        assertEquals(0f, player.getVolume(), 0f);
        assertEquals(R.drawable.silent, shownImage(speaker));
        speaker.performClick();
        assertEquals(0.6f, player.getVolume(), 0f);
        assertEquals(R.drawable.speaker, shownImage(speaker));

        // The block dialog closes on either answer.
        for (int answer : new int[]{R.id.yes, R.id.no}) {
            call.findViewById(R.id.block).performClick();
            Dialog block = ShadowDialog.getLatestDialog();
            assertTrue(block.isShowing());
            block.findViewById(answer).performClick();
            assertFalse(block.isShowing());
        }

        // Lets pending work run, so a finish triggered by the dialogs would show before the check.
        settle();
        assertFalse(call.isFinishing());
        // Hang-up finishes the screen; the after-call screen is built here from the intent it
        // started.
        call.findViewById(R.id.disconect).performClick();
        assertTrue(call.isFinishing());
        FirstActivity after = Robolectric.buildActivity(FirstActivity.class, shadowOf(call).getNextStartedActivity()).setup().get();
        String text = ((TextView) after.findViewById(R.id.txt)).getText().toString();
        // The shown text is one of the after-call screen's own texts.
        assertTrue(Arrays.asList(after.texts).contains(text));
        assertNotNull(after.findViewById(R.id.img).getBackground());
        after.findViewById(R.id.back).performClick();
        assertTrue(after.isFinishing());
    }
}
