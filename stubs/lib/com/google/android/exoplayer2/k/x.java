// ExoPlayer stand-in: utilities.
package com.google.android.exoplayer2.k;

import android.content.Context;

public class x {
    /** The user agent. */
    public static String a(Context context, String applicationName) {
        return applicationName + " (Linux; Android " + android.os.Build.VERSION.RELEASE + ")";
    }
}
