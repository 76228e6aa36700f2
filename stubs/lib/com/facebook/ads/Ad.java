// Stand-in for the Facebook Audience Network ad SDK (not served): an ad that can be loaded.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
