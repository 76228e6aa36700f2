// Obfuscated name for Volley's VolleyError: hands on to the real Volley.
package com.b.a;

import com.android.volley.VolleyError;

public class t extends VolleyError {
    public t(Throwable cause) {
        super(cause);
    }
}
