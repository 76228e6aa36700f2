/*
 * Keeps one interstitial in a static field shared by all callers. Each show attempt replaces it
 * with a fresh load, whether or not anything was shown.
 */
package livechat.livevideo.diwalirandomvideocalllive.AddClass;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class InterstitialAdManager {
    private static InterstitialAd interstitial;

    public static void loadInterstitial(Context context) {
        // The application context is used, so an activity passed in is not held by the static
        // field.
        interstitial = new InterstitialAd(context.getApplicationContext(), AdIds.interstitialAdId);
        interstitial.loadAd();
    }

    /** Shows the loaded interstitial, if any, then loads the next one. */
    public static void showInterstitial(Activity activity) {
        // Nothing shows until an earlier load has finished.
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
        }
        loadInterstitial(activity);
    }
}
