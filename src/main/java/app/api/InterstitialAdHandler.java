/*
 * Interstitial ad listener for a RedeemActivity that reacts only to dismissal; every other
 * callback is empty.
 */
package app.api;

import com.dortetro.RedeemActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdHandler implements InterstitialAdListener {

    public final RedeemActivity activity;

    public InterstitialAdHandler(RedeemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Starts loading the next ad as soon as the shown one is closed, so the activity's
     * interstitialAd may be loaded again by its next use.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
