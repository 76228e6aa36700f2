// Obfuscated name for Volley's Response: its listener (b_2) and error listener (a_2).
package com.b.a;

public class o {
    public interface b_2<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(t error);
    }
}
