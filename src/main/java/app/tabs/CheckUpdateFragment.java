/*
 * Offers a button that opens the store listing for this app, and loads an interstitial that
 * CheckUpdateAdListener shows as soon as it is ready. The ad is created in onCreateView and
 * destroyed in onDestroyView.
 */
package app.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.dortetro.R;
import com.facebook.ads.InterstitialAd;


public class CheckUpdateFragment extends Fragment {
    public Button updateButton;
    public InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_check_update, container, false);
        interstitialAd = new InterstitialAd(h(), h().getString(R.string.fb_int_Ad));
        // The listener reads interstitialAd back from this fragment, so the field must be assigned
        // before the listener is set and loading begins.
        interstitialAd.setAdListener(new CheckUpdateAdListener(this));
        interstitialAd.loadAd();
        updateButton = view.findViewById(R.id.check_update_btn);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URI is built from this app's own package name, so the same code opens the
                // right listing under any package id.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + h().getPackageName())));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        interstitialAd.destroy();
    }
}
