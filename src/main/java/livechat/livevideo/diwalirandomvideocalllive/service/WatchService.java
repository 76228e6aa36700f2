package livechat.livevideo.diwalirandomvideocalllive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import e.b_2;
import e.d_2;
import e.l;
import livechat.livevideo.diwalirandomvideocalllive.api.ApiClient;
import livechat.livevideo.diwalirandomvideocalllive.api.ApiService;
import livechat.livevideo.diwalirandomvideocalllive.model.ApiResponse;
import livechat.livevideo.diwalirandomvideocalllive.util.PrefsHelper;

/** Takes the user out of the server's queue when the app's task is removed. */
public class WatchService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        ApiClient.getClient().a(ApiService.class).leaveQueue(PrefsHelper.getString(PrefsHelper.ANDROID_ID, "", this)).a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, l<ApiResponse> response) {
            }

            @Override
            public void a(b_2<ApiResponse> call, Throwable t) {
            }
        });
        stopSelf();
    }
}
