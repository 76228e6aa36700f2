// Obfuscated name for Retrofit's Call: hands on to the real Retrofit; a(callback) enqueues,
// the callback runs on the main thread.
package e;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class b_2<T> {
    private final Call<T> call;
    private final Handler main = new Handler(Looper.getMainLooper());

    b_2(Call<T> call) {
        this.call = call;
    }

    public void a(final d_2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                main.post(() -> callback.a(b_2.this, new l<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                main.post(() -> callback.a(b_2.this, t));
            }
        });
    }
}
