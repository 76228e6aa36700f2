// ExoPlayer stand-in: utilities.
package com.google.android.exoplayer2.util;

import android.content.Context;

public class Util {
    /** The user agent. */
    public static String getUserAgent(Context context, String applicationName) {
        // Omits the app version and library tag.
        return applicationName + " (Linux; Android " + android.os.Build.VERSION.RELEASE + ")";
    }
}
