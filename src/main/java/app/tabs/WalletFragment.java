/*
 * Shows the user's wallet. The balance cached in PrefsManager appears at once; a get_balance
 * ApiTask then refreshes it, and onResult writes the server value back to preferences and to the
 * text view. onCreateView also loads a banner and an interstitial, which WalletAdListener shows
 * once loaded. It wires the redeem button to RedeemActivity and fills a ViewPager with
 * Transactions and Redeems tabs backed by TransactionHistoryFragment and RedeemHistoryFragment.
 */
package app.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortetro.R;
import com.dortetro.RedeemActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiTask;
import app.api.PrefsManager;

public class WalletFragment extends Fragment implements ApiTask.ResultCallback {

    public TextView balanceText;
    public Button redeemButton;
    public SmartTabLayout tabLayout;
    public PrefsManager session;
    public LinearLayout bannerAdContainer;
    public InterstitialAd interstitialAd;
    public AdView adView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);

        this.session = new PrefsManager(h());

        balanceText = view.findViewById(R.id.user_balance);
        redeemButton = view.findViewById(R.id.redeem_btn);

        // Shows the value cached from the last successful fetch until the get_balance response
        // replaces it.
        balanceText.setText(session.getPref(getString(R.string.user_balance)));


        //FB banner
        bannerAdContainer = view.findViewById(R.id.banner_ad_fb);
        adView = new AdView(h(), h().getResources().getString(R.string.fb_b1), AdSize.BANNER_HEIGHT_50);
        // Empties the container so the new AdView is its only child.
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(adView);
        adView.loadAd();

        // FB Interstitial Init.
        interstitialAd = new InterstitialAd(h(), h().getString(R.string.fb_int_Ad));
        // WalletAdListener calls show() as soon as this load completes, so the interstitial
        // appears when the wallet opens.
        interstitialAd.setAdListener(new WalletAdListener(WalletFragment.this));
        // Load an ad
        interstitialAd.loadAd();


        // Two tabs, each with width weight 1.0F and an empty Bundle, built from the given fragment
        // classes.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                k(), FragmentPagerItems.with(h())
                .add(FragmentPagerItem.of("Transactions", 1.0F, TransactionHistoryFragment.class, new Bundle()))
                .add(FragmentPagerItem.of("Redeems", 1.0F, RedeemHistoryFragment.class, new Bundle()))
                .create());

        ViewPager viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.viewpagertab);


        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(), RedeemActivity.class);
                startActivity(intent);
                // Called right after startActivity so the slide animations apply to that
                // transition.
                h().overridePendingTransition(R.anim.slid_left, R.anim.slid_left_out);

            }
        });

        viewPager.setAdapter(adapter);
        // The pager gets its adapter before setViewPager, because the tab strip builds its tabs
        // from that adapter.
        tabLayout.setViewPager(viewPager);

        // Starts the refresh; the response arrives in onResult with get_balance as the method.
        new ApiTask(h(), this, getString(R.string.get_balance), true).execute(this.session.getPref(getString(R.string.user_id)));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the ad objects that onCreateView created.
        adView.destroy();
        interstitialAd.destroy();
    }

    @Override
    public void onResult(String result, String method) {
        // Only get_balance responses are handled.
        if (method.equals(getString(R.string.get_balance))) {
            try {
                JSONObject responseObject = new JSONObject(result);
                boolean error = responseObject.getBoolean("error");
                if (!error) {
                    final String user_balance = responseObject.getString(getString(R.string.user_balance));

                    // Saved so the next onCreateView, and other readers of this preference, start
                    // from the latest balance.
                    this.session.putPref(getString(R.string.user_balance), user_balance);
                    this.balanceText.setText(user_balance);
                }else{
                    // On a server error the cached balance stays on screen and the server's msg is
                    // shown.
                    final String error_msg = responseObject.getString("msg");
                    Toast.makeText(h(), error_msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Malformed JSON, or a missing error or balance field, leaves the cached balance
                // shown.
                e.printStackTrace();
                Toast.makeText(h(), "Please Retry", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
