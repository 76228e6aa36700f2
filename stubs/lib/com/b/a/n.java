// Obfuscated name for Volley's RequestQueue: hands on to the real Volley.
package com.b.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class n {
    private final RequestQueue queue;

    public n(RequestQueue queue) {
        this.queue = queue;
    }

    public void a(Request<?> request) {
        queue.add(request);
    }

    public void b() {
        queue.stop();
    }
}
