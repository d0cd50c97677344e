/*
 * Shows AppsFragment's interstitial as soon as it finishes loading and ignores every other ad
 * event.
 */
package app.tabs;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class OffersAdListener implements InterstitialAdListener {
    public final AppsFragment host;

    public OffersAdListener(AppsFragment fragment) {
        // Keeps the fragment so onAdLoaded can reach its interstitialAd field, which AppsFragment
        // assigns before attaching this listener.
        host = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        host.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
