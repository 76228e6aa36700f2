/*
 * Shows a pulsing call screen with ads and, on creation and on every resume, fetches a remote
 * video list to pick one random entry into the static VideoConfig fields. onCreate and onResume
 * both call loadRandomVideo, so a first start runs two fetches and bumps the watched counter
 * twice. The call button hands off to FindUserAc, and leaving with back also finishes the stored
 * Login_Activity instance.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Random;

import livechat.livevideo.diwalirandomvideocalllive.AddClass.AdLoader;
import livechat.livevideo.diwalirandomvideocalllive.AddClass.InterstitialAdManager;
import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.RippleBackground;
import livechat.livevideo.diwalirandomvideocalllive.helper.PrefManager;
import livechat.livevideo.diwalirandomvideocalllive.config.VideoConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallKaro_Activity extends AppCompatActivity {
    // make call btn icon
    ImageView makeCallButton;
    RippleBackground rippleBackground;
    PrefManager prefs;

    @Override
    protected void onResume() {
        super.onResume();
        loadRandomVideo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_call_activity);
        prefs = new PrefManager(this);

        InterstitialAdManager.showInterstitial(this);
        AdLoader.loadBannerAd(this, findViewById(R.id.ad_view));
        AdLoader.loadNativeAd(getApplicationContext(), findViewById(R.id.NativeContainer), findViewById(R.id.ad_img));

        loadRandomVideo();

        rippleBackground = findViewById(R.id.content);
        // The ripple keeps pulsing for the life of the screen; nothing here stops it.
        rippleBackground.startRippleAnimation();
        makeCallButton = findViewById(R.id.make_call);
        makeCallButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindUserAc.launch(CallKaro_Activity.this, false);
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        // The static login instance is finished here, so pressing back does not return to the
        // login screen.
        if(Login_Activity.instance != null){
            Login_Activity.instance.finish();
        }
        super.onBackPressed();
    }

    // Fetches the video list and picks a random entry; every attempt counts as a watched video.
    private void loadRandomVideo() {
        // Each fetch has its own queue, stopped when its answer or error comes.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest request = new StringRequest(Request.Method.GET, VideoConfig.videoListUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The counter is bumped before parsing, so a malformed reply still counts; a
                // stored 3 becomes 4.
                int watchedCount = prefs.getInt("watched video", 0) + 1;
                prefs.setInt("watched video", watchedCount);

                Log.e("Make_Call_Activity", "onResponse: " + watchedCount);

                try {
                    // The reply must be an object holding a "Randomvideo" array; otherwise a
                    // JSONException is caught below and VideoConfig keeps its earlier values.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("Randomvideo");
                    Random random = new Random();
                    // nextInt(length) gives an index from 0 to length minus 1; with 5 entries any
                    // of indexes 0 to 4 may be chosen.
                    JSONObject jsonObject = jsonArray.getJSONObject(random.nextInt(jsonArray.length()));
                    String VideoName = jsonObject.getString("Video_Name");
                    // The split is on a literal dot and keeps the text before the first one, so
                    // "clip.mp4" gives "clip" and "a.b.mp4" gives "a"; a name without a dot is
                    // kept whole.
                    VideoConfig.videoName = VideoName.split("\\.")[0];
                    VideoConfig.videoFile = VideoName;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestQueue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch is counted the same way but leaves the previously chosen video in
                // VideoConfig.
                int watchedCount = prefs.getInt("watched video", 0) + 1;
                prefs.setInt("watched video", watchedCount);
                requestQueue.stop();
            }
        });
        requestQueue.add(request);
    }
}
