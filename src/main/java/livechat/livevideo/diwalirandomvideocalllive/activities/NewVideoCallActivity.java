/*
 * Plays a streamed video full-screen with ExoPlayer while the device camera's live preview shows
 * in a small inset, with buttons to switch camera, flip a mute icon, silence the player, open a
 * block dialog and leave the screen. onCreate builds the player first through setupPlayer, then
 * opens a camera and wraps it in a CameraPreview view placed in the inset container. The camera
 * field is shared by onPause, onResume, the swipe button and switchCamera. releaseCamera sets it
 * to null so onResume knows to reopen one, and useFrontCamera, set only by the two lookup methods,
 * records which side is in use. When playback reaches its end the activity finishes.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.config.VideoConfig;
import livechat.livevideo.diwalirandomvideocalllive.util.CameraPreview;

public class NewVideoCallActivity extends AppCompatActivity {
    private DefaultTrackSelector trackSelector;
    private PlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Set to true in onCreate before setupPlayer reads it, so playback begins as soon as enough of
     * the stream is buffered.
     */
    private boolean playWhenReady;
    private DataSource.Factory dataSourceFactory;
    private Context context;
    /**
     * Starts true and changes only when findFrontCamera or findBackCamera finds a match. onResume
     * and switchCamera read it to choose which side to open.
     */
    private boolean useFrontCamera = true;
    private Camera camera;
    private BandwidthMeter bandwidthMeter;
    private CameraPreview cameraPreview;
    ImageView unmuteButton, speakerButton, disconnectButton, blockButton, swipeButton;
    Boolean isMuted = false, isSpeakerOff = false;
    private LinearLayout cameraContainer;
    /**
     * Holds the player volume captured just before the speaker button silences it. It only matters
     * while isSpeakerOff is true.
     */
    public float savedVolume;
    /**
     * Must be assigned in onCreate before setupPlayer runs, because setupPlayer parses it into the
     * media source.
     */
    String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_video_call_activity);
        context = this;
        // The video path is put together from the video name and file set in VideoConfig before
        // this screen starts.
        videoUrl = VideoConfig.videoHost + VideoConfig.videoName + "/" + VideoConfig.videoFile;
        //Creating BandwidthMeter
        bandwidthMeter = new DefaultBandwidthMeter();
        //Creating DataSourceFactory
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);
        //Simple boolean to handle the playback
        playWhenReady = true;
        //Calling the setup method
        setupPlayer();

        // Opens the front camera, or the back one on a device without it; the lookup sets
        // useFrontCamera to match.
        int cameraId = findFrontCamera();
        camera = Camera.open(cameraId >= 0 ? cameraId : findBackCamera());


        // The rotation belongs to this Camera object, so onResume and switchCamera set it again on
        // every camera they open.
        camera.setDisplayOrientation(90);

        cameraContainer = findViewById(R.id.cPreview);

        // Runs after cameraContainer is looked up, since it resizes that view's existing layout
        // params before the preview is added.
        setupPreviewSize();

        // The same CameraPreview instance stays in the container for the whole activity; later
        // cameras are handed to it through setCamera instead of building a new view.
        cameraPreview = new CameraPreview(context, camera);
        cameraContainer.addView(cameraPreview);


        swipeButton = findViewById(R.id.swipe);
        swipeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current camera is released before switchCamera opens the other one.
                // releaseCamera leaves useFrontCamera unchanged, so switchCamera still knows which
                // side was in use.
                if (Camera.getNumberOfCameras() > 1) {
                    releaseCamera();
                    switchCamera();
                }
            }
        });
        camera.startPreview();

        unmuteButton = findViewById(R.id.unmute);
        blockButton = findViewById(R.id.block);
        disconnectButton = findViewById(R.id.disconect);
        speakerButton = findViewById(R.id.speaker);
        unmuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isMuted) {
                    isMuted = false;
                    unmuteButton.setImageResource(R.drawable.unmute);
                } else {
                    isMuted = true;
                    unmuteButton.setImageResource(R.drawable.mute);
                }
            }
        });

        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A full-screen dialog that cannot be cancelled, so only its Yes or No text closes
                // it; both simply dismiss it.
                final Dialog dialog = new Dialog(NewVideoCallActivity.this, R.style.creativeDialogTheme);

                dialog.setContentView(R.layout.blokuser_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                dialog.setCancelable(false);
                LinearLayout adbackground = dialog.findViewById(R.id.ad_view);
                TextView yes, no;
                yes = dialog.findViewById(R.id.yes);
                no = dialog.findViewById(R.id.no);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops and releases the player before starting FirstActivity and finishing this
                // screen.
                if (player != null) {
                    player.stop();
                    player.release();
                }

                Intent myitent = new Intent(NewVideoCallActivity.this, FirstActivity.class);
                startActivity(myitent);
                finish();

            }
        });


        speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Toggles between silenced and restored volume. For example, at volume 1.0 the
                // first click saves 1.0 and sets 0.0, and the next click sets 1.0 again.
                if (isSpeakerOff) {
                    isSpeakerOff = false;
                    player.setVolume(savedVolume);
                    speakerButton.setImageResource(R.drawable.speaker);
                } else {
                    savedVolume = player.getVolume();
                    isSpeakerOff = true;
                    player.setVolume(0.0f);
                    speakerButton.setImageResource(R.drawable.silent);
                }
            }
        });

    }

    /**
     * Sizes the inset to 30% of the screen width and a 2:3 width-to-height ratio. The integer
     * division happens before the multiply: on a 1050 px screen the width is 315, and 315 / 2 =
     * 157, times 3 gives a height of 471 rather than 472.5.
     */
    private void setupPreviewSize() {
        ViewGroup.LayoutParams layoutParams = cameraContainer.getLayoutParams();
        int screenWidthPx = getResources().getDisplayMetrics().widthPixels;
        Log.d("NewVideoCallActivity", "screenWidthPx " + screenWidthPx);
        layoutParams.width = (int) ((double) screenWidthPx * 0.3);
        layoutParams.height = layoutParams.width / 2 * 3;
        cameraContainer.setLayoutParams(layoutParams);

    }



    /**
     * Returns the index of the first front-facing camera, or -1 if there is none. useFrontCamera
     * becomes true only on a match; otherwise it is left as it was.
     */
    private int findFrontCamera() {
        int cameraId = -1;
        //Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                useFrontCamera = true;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Mirrors findFrontCamera for back-facing cameras, setting useFrontCamera to false only when
     * one is found and returning -1 otherwise.
     */
    private int findBackCamera() {
        int cameraId = -1;
        //Search for the back facing camera
        //get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                useFrontCamera = false;
                break;
            }
        }
        return cameraId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause releases the camera and sets it to null, so coming back must reopen the one
        // useFrontCamera names and hand it to the existing preview view.
        if (camera == null) {
            // Reopens the side that useFrontCamera names. The lookup sets the flag again as it
            // finds that camera.
            camera = Camera.open(useFrontCamera ? findFrontCamera() : findBackCamera());
            camera.setDisplayOrientation(90);
            cameraPreview.setCamera(camera);
            Log.d("nu", "null");
        } else {
            Log.d("nu", "no null");
        }
    }

    /**
     * Expects the current camera to be already released. It opens the opposite side, and the
     * lookup flips useFrontCamera so the next call goes back the other way. If the other side has
     * no camera, nothing is opened and camera stays as the caller left it.
     */
    public void switchCamera() {
        //check which the current camera is and open the another camera
        if (useFrontCamera) {
            int backCameraId = findBackCamera();
            if (backCameraId >= 0) {
                //open the backCamera
                //refresh the preview

                camera = Camera.open(backCameraId);
                camera.setDisplayOrientation(90);
                cameraPreview.setCamera(camera);
            }
        } else {
            int frontCameraId = findFrontCamera();
            if (frontCameraId >= 0) {
                //open the frontCamera
                //refresh the preview
                camera = Camera.open(frontCameraId);
                camera.setDisplayOrientation(90);
                cameraPreview.setCamera(camera);
            }
        }
    }

    /**
     * Reads bandwidthMeter, dataSourceFactory, playWhenReady and videoUrl, so all four must be set
     * before it is called.
     */
    private void setupPlayer() {

        playerView = (PlayerView) findViewById(R.id.video_view);
        playerView.requestFocus();

        // Adaptive track selection bases its choices on the shared bandwidthMeter, which
        // dataSourceFactory also reports transfers to.
        trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        playerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);
        player.addListener(new Player.EventListener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Only the ended state is acted on, closing the screen when the video finishes;
                // every other state and callback is ignored.
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        finish();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }
        });
        // The video is streamed from a URL built in onCreate from VideoConfig.videoName and
        // VideoConfig.videoFile.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(videoUrl),
                dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        // Starts loading the stream. Because playWhenReady was set earlier, playback then starts
        // on its own.
        player.prepare(mediaSource);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed, whether it got there through the
        // video ending or the disconnect button.
        player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The camera is let go whenever the screen leaves the foreground, and onResume opens one
        // again.
        releaseCamera();
    }

    /**
     * Does nothing when camera is already null, so both the swipe button and onPause can call it.
     * Clearing the field is what tells onResume to reopen a camera.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

}
