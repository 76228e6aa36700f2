/*
 * Puts ad-network views into a given container. The banner view is added before it loads. The
 * native-placement view is added only from its load callback, which also hides the placeholder
 * image.
 */
package livechat.livevideo.diwalirandomvideocalllive.AddClass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class AdLoader {
    public static void loadBannerAd(Context context, ViewGroup container) {
        // The banner is attached before loadAd, so the empty view takes its place in the container
        // even if no ad ever fills it.
        AdView banner = new AdView(context, AdIds.bannerAdId);
        container.addView(banner);
        banner.loadAd();
    }

    /** Loads a native ad into the container; adImage shows until one loads. */
    public static void loadNativeAd(Context context, final ViewGroup container, final ImageView adImage) {
        final AdView nativeAd = new AdView(context, AdIds.nativeAdId);
        nativeAd.setAdListener(new AdListener() {
            // An error is ignored, so the placeholder stays visible and the container never gets
            // this view.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adImage.setVisibility(View.GONE);
                // The view is added only once loading succeeds, which keeps an empty slot out of
                // the layout.
                container.addView(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
