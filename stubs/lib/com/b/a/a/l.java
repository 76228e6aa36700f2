// Obfuscated name for Volley's StringRequest: hands on to the real Volley.
package com.b.a.a;

import com.android.volley.toolbox.StringRequest;
import com.b.a.o;
import com.b.a.t;

public class l extends StringRequest {
    public l(int method, String url, o.b_2<String> listener, o.a_2 errorListener) {
        super(method, url, listener::a, error -> errorListener.a(new t(error)));
    }
}
