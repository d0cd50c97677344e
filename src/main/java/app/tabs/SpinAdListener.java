/*
 * Reacts to interstitial ad events for a SpinFragment. Only dismissal does anything: it requests a
 * fresh ad on the fragment's interstitialAd, so a later spin-button press can find one already
 * loaded. Every other callback is empty.
 */
package app.tabs;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class SpinAdListener implements InterstitialAdListener {

    public final SpinFragment spinFragment;

    public SpinAdListener(SpinFragment spinFragment) {
        this.spinFragment = spinFragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        spinFragment.interstitialAd.loadAd();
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
