/*
 * Shows CheckUpdateFragment's interstitial the moment it finishes loading; every other ad callback
 * is empty, so errors and dismissals are ignored.
 */
package app.tabs;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class CheckUpdateAdListener implements InterstitialAdListener {
    public final CheckUpdateFragment fragment;

    public CheckUpdateAdListener(CheckUpdateFragment fragment) {
        this.fragment = fragment;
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
        // Reads the interstitial through the fragment's field, which CheckUpdateFragment assigns
        // before registering this listener and calling loadAd.
        fragment.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
