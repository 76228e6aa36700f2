// Obfuscated name for Volley's Volley helper: makes a started request queue.
package com.b.a.a;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.b.a.n;

public class m {
    public static n a(Context context) {
        return new n(Volley.newRequestQueue(context));
    }
}
