/*
 * Builds a new Retrofit instance on every call from whatever BASE_URL holds at that moment, so
 * changing the field affects later clients but not ones already built.
 */
package livechat.livevideo.diwalirandomvideocalllive.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /** The app's server. */
    public static String BASE_URL = "https://api-host.example/api/";

    /** Answers reach their callbacks on the main thread. */
    public static Retrofit getClient() {
        // Gson maps JSON bodies into types such as ApiResponse. Retrofit requires the base URL to
        // end with a slash.
        return new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
