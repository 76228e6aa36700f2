/*
 * Shows a string resource as a long toast through the application context, so no activity is
 * needed.
 */
package livechat.livevideo.diwalirandomvideocalllive.core.utils;

import android.widget.Toast;

import livechat.livevideo.diwalirandomvideocalllive.App;

public class DialogUtil {
    public static void show(int messageId) {
        Toast.makeText(App.getInstance(), messageId, Toast.LENGTH_LONG).show();
    }
}
