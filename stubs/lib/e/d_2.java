// Obfuscated name for Retrofit's Callback: response or failure.
package e;

public interface d_2<T> {
    void a(b_2<T> call, l<T> response);

    void a(b_2<T> call, Throwable t);
}
