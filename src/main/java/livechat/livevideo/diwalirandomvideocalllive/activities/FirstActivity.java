/*
 * Shows an interstitial and a banner ad, then fills the screen with one of seven texts and one of
 * eleven backgrounds, each chosen at random. Both the on-screen back button and the system back
 * key pass through the StartAppAd back handler before the screen closes.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

import livechat.livevideo.diwalirandomvideocalllive.AddClass.AdLoader;
import livechat.livevideo.diwalirandomvideocalllive.AddClass.InterstitialAdManager;
import livechat.livevideo.diwalirandomvideocalllive.R;

public class FirstActivity extends AppCompatActivity {
    String[] texts;
    int[] backgroundIds;
    TextView textView;
    ImageView backgroundView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        InterstitialAdManager.showInterstitial(this);
        AdLoader.loadBannerAd(this, (ViewGroup) findViewById(R.id.ad_view));


        // Seven strings, so nextInt(7) below picks an index from 0 to 6.
        texts = new String[]{getResources().getString(R.string.text1), getResources().getString(R.string.text2),
                getResources().getString(R.string.text3), getResources().getString(R.string.text4), getResources().getString(R.string.text5), getResources().getString(R.string.text6), getResources().getString(R.string.text7),};


        // Eleven drawables, picked independently of the text, so any text can appear over any
        // background.
        backgroundIds = new int[]{R.drawable.d11, R.drawable.d22, R.drawable.d33, R.drawable.d44, R.drawable.d55, R.drawable.d66, R.drawable.d77
                , R.drawable.d88, R.drawable.d99, R.drawable.d100, R.drawable.d111};
        textView = (TextView) findViewById(R.id.txt);
        backgroundView = (ImageView) findViewById(R.id.img);
        Random random = new Random();
        textView.setText(texts[random.nextInt(texts.length)]);
        backgroundView.setBackgroundResource(backgroundIds[random.nextInt(backgroundIds.length)]);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed so this button also passes through the ad SDK.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ad SDK receives the back press first, and then super closes the screen.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
