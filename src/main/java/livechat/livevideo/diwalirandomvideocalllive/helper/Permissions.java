/*
 * Camera and microphone permissions for a video call, in one array.
 */
package livechat.livevideo.diwalirandomvideocalllive.helper;

import android.Manifest;

public class Permissions {
    public static final String[] CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
}
