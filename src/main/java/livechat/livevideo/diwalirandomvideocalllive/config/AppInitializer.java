package livechat.livevideo.diwalirandomvideocalllive.config;

import android.content.Context;

import livechat.livevideo.diwalirandomvideocalllive.helper.CallManager;

public class AppInitializer {
    /** Once per process: the call manager starts listening for incoming calls. */
    public static void init(Context context) {
        // Creating the manager is what registers it for session callbacks.
        CallManager.getInstance(context);
    }
}
