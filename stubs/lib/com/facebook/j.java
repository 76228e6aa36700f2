// Stand-in for the Facebook SDK's initialiser (obfuscated name, not served): nothing to set up here.
package com.facebook;

import android.content.Context;

public class j {
    public static void a(Context context) {
    }
}
