// Obfuscated name for Retrofit's Response: hands on to the real Retrofit; a() is the body.
package e;

public class l<T> {
    private final retrofit2.Response<T> response;

    l(retrofit2.Response<T> response) {
        this.response = response;
    }

    public T a() {
        return response.body();
    }
}
