/*
 * Interstitial ad listener tied to a QuizAdapter; only dismissal does anything.
 */
package app.redeem.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class AdDismissListener implements InterstitialAdListener {

    public final QuizAdapter adapter;

    public AdDismissListener(QuizAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Starts loading a new ad into adapter.ad once the shown one is closed, so a later quiz tap
     * may find one loaded.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        adapter.ad.loadAd();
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
