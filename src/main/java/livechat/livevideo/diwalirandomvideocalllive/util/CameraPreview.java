/*
 * SurfaceView that binds its camera to the surface holder and starts the preview when the surface
 * is created. setCamera swaps the camera and runs that same step directly.
 */
package livechat.livevideo.diwalirandomvideocalllive.util;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** Shows a camera's preview. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /** Shows the new camera's preview. */
    public void setCamera(Camera camera) {
        this.camera = camera;
        // Runs the creation step by hand, so the new camera binds to the current holder without
        // waiting for a callback; the old camera is not stopped or released here.
        surfaceCreated(getHolder());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // setPreviewDisplay must come before startPreview; an IOException is only logged, and
            // the preview does not start.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Size changes leave the running preview as it is.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Losing the surface does not stop or release the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
