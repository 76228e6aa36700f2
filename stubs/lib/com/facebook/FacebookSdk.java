// Stand-in for the Facebook SDK's initialiser (a sign-in and ad service, not rebuilt): nothing to set up here.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    /**
     * Does nothing, unlike the real initialiser.
     */
    public static void sdkInitialize(Context context) {
    }
}
