package livechat.livevideo.diwalirandomvideocalllive.AddClass;

/** Placement ids of the ad network. */
public class AdIds {
    /**
     * Mutable statics: each ad load reads whatever value is set when it runs.
     */
    public static String extraId = "test-device";
    public static String interstitialAdId = "interstitial";
    public static String bannerAdId = "banner";
    public static String nativeAdId = "native";
}
