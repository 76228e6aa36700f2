/*
 * Asks the application singleton whether a network is connected; the activity passed in is never
 * stored.
 */
package livechat.livevideo.diwalirandomvideocalllive.AddClass;

import android.app.Activity;

import livechat.livevideo.diwalirandomvideocalllive.App;

public class ActivityHelper {
    public ActivityHelper(Activity activity) {
    }

    public boolean isInternetAvailable() {
        return App.getInstance().isNetworkAvailable();
    }
}
