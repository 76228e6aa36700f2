/*
 * Started service whose only work is in onTaskRemoved: it posts leave_queue with the stored
 * android id and stops itself without waiting for the answer.
 */
package livechat.livevideo.diwalirandomvideocalllive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import livechat.livevideo.diwalirandomvideocalllive.api.ApiClient;
import livechat.livevideo.diwalirandomvideocalllive.api.ApiService;
import livechat.livevideo.diwalirandomvideocalllive.model.ApiResponse;
import livechat.livevideo.diwalirandomvideocalllive.util.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Takes the user out of the server's queue when the app's task is removed. */
public class WatchService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // A missing android id is sent as an empty string. Retrofit queues the call on its own
        // threads, and both callbacks ignore the outcome.
        ApiClient.getClient().create(ApiService.class).leaveQueue(PrefsHelper.getString(PrefsHelper.ANDROID_ID, "", this)).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
            }
        });
        // Stopping here does not cancel the enqueued request.
        stopSelf();
    }
}
