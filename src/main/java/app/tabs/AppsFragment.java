/*
 * Lists app-install offers from the server and requests a reward once a pending offer's app is
 * found installed. onCreateView sets up a banner, an interstitial that OffersAdListener shows as
 * soon as it loads, and the list. C() resets the offer list, starts the fetch and checks the
 * package saved under installing_app. Both requests answer through onResult, which tells them
 * apart by the string resource each request was started with. apps must exist before the fetch
 * reply arrives, since onResult clears and refills it.
 */
package app.tabs;

import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortetro.R;
import com.chauthai.overscroll.RecyclerViewBouncy;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiTask;
import app.api.PrefsManager;
import app.api.model.AppOffer;
import app.redeem.ui.OfferAppsAdapter;

public class AppsFragment extends Fragment implements ApiTask.ResultCallback {


    /**
     * Bouncy RecyclerView holding the offers; it is swapped with emptyView so only one of the two
     * is visible after each reply.
     */
    public RecyclerViewBouncy appList;
    /**
     * Offers whose apps are not yet installed, in reverse server order; created in C() and
     * refilled by onResult.
     */
    public List<AppOffer> apps;
    public LinearLayout emptyView;
    public PrefsManager prefs;
    public LinearLayout bannerContainer;
    public InterstitialAd interstitialAd;
    public AdView bannerAdb1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                               Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_apps, group, false);
        // The container is emptied before the new AdView goes in, so a recreated view never holds
        // two banners.
        bannerContainer = view.findViewById(R.id.banner_ad_fb);
        bannerAdb1 = new AdView(h(), h().getResources().getString(R.string.fb_b1), AdSize.BANNER_HEIGHT_50);
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAdb1);
        bannerAdb1.loadAd();
        // The interstitial is released in onDestroyView together with the banner.
        interstitialAd = new InterstitialAd(h(), getString(R.string.fb_int_Ad));
        interstitialAd.setAdListener(new OffersAdListener(this));
        interstitialAd.loadAd();
        prefs = new PrefsManager(h());
        appList = view.findViewById(R.id.offers_list);
        emptyView = view.findViewById(R.id.no_offer);
        // Fixed size lets the list skip re-measuring itself when the adapter's contents change.
        appList.setHasFixedSize(true);
        appList.setLayoutManager(new LinearLayoutManager(h()));
        return view;
    }

    @Override
    public void onDestroyView() {
        bannerAdb1.destroy();
        interstitialAd.destroy();
    }

    @Override
    public void C() {
        // A fresh list on each call; onResult clears it again before filling, so a reply never
        // mixes with older entries.
        apps = new ArrayList<>();
        new ApiTask(l(), this, getString(R.string.get_all_apps), true)
                .execute();
        F = true;
        // installing_app holds a package name; an empty value means no install is pending and the
        // whole check is skipped.
        if(prefs.getPref(getString(R.string.installing_app)).length()>0){
            String installingApp = prefs.getPref(getString(R.string.installing_app));
            PackageManager packageManager = h().getPackageManager();
            boolean isFound;

            try {
                // getPackageInfo throws NameNotFoundException for a package that is not on the
                // device, so the catch is the "not installed" branch.
                packageManager.getPackageInfo(installingApp, PackageManager.GET_ACTIVITIES);
                isFound = true;
            } catch (PackageManager.NameNotFoundException e) {
                isFound = false;
            }
            if(isFound==true){
                // Sends the user id and the package name; the reply comes back in onResult under
                // install_app_reward.
                new ApiTask(l(), this, getString(R.string.install_app_reward), false)
                        .execute(prefs.getPref(getString(R.string.user_id)), installingApp);
                // The pending package is cleared right after the request starts, without waiting
                // for the reply, so this method reports the same install at most once.
                prefs.prefs.edit().remove(getString(R.string.installing_app)).apply();
            }
        }
    }

    @Override
    public void onResult(String result, String from) {
        // from is the string resource the ApiTask was started with; the two checks below are
        // separate ifs, each handling one request type.
        if (from.equals(getString(R.string.get_all_apps))) {
            try {
                JSONObject resp = new JSONObject(result);
                if (!resp.getBoolean("error")) {
                    JSONArray dataArray = resp.getJSONArray("data");
                    // An empty data array shows the empty view without clearing apps or replacing
                    // the adapter.
                    if (dataArray.length() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        appList.setVisibility(View.GONE);
                    } else {
                        apps.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            AppOffer offer = new AppOffer();
                            // Every field is read with getString, so an entry missing any of these
                            // keys throws JSONException, ending the whole parse with the retry
                            // toast.
                            JSONObject jsonObject = (JSONObject) dataArray.get(i);
                            offer.amount = jsonObject.getString("app_amount");
                            offer.description = jsonObject.getString("app_desc");
                            offer.logo = jsonObject.getString("app_logo");
                            offer.name = jsonObject.getString("app_name");
                            offer.packageName = jsonObject.getString("app_package");
                            offer.url = jsonObject.getString("app_url");
                            offer.offerDetail = jsonObject.getString("app_offer_detail");
                            PackageManager packageManager = h().getPackageManager();
                            boolean isFound;

                            try {
                                packageManager.getPackageInfo(offer.packageName, PackageManager.GET_ACTIVITIES);
                                isFound = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                isFound = false;
                            }
                            // Offers whose package is already installed are dropped; three entries
                            // with one app installed leave two in apps.
                            if (!isFound) {
                                apps.add(offer);
                            }
                        }
                        // A non-empty reply can still leave apps empty when every offered app is
                        // installed, so the empty view is chosen again here.
                        if (apps.size() != 0) {
                            emptyView.setVisibility(View.GONE);
                            appList.setVisibility(View.VISIBLE);
                            // Reverses in place, so the last entry of the server array appears at
                            // the top of the list.
                            Collections.reverse(apps);
                            OfferAppsAdapter adapter = new OfferAppsAdapter(h(),apps);
                            appList.setAdapter(adapter);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            appList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With error true, the server's msg text is shown as is.
                    String msg = resp.getString("msg");
                    Toast.makeText(h(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(h(), "Please Retry", Toast.LENGTH_SHORT).show();
            }

        }
        if (from.equals(getString(R.string.install_app_reward))) {
            try {
                JSONObject resp = new JSONObject(result);
                if (!resp.getBoolean("error")) {
                    // The player releases itself when the sound completes, so no reference to it
                    // is kept.
                    MediaPlayer mp = MediaPlayer.create(h(), R.raw.win_gold);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                    String msg = resp.getString("msg");
                    Toast.makeText(h(), msg, Toast.LENGTH_SHORT).show();
                    // Clears the pending package again after a successful reward; C() already
                    // removed it when the request was sent.
                    prefs.prefs.edit().remove(getString(R.string.installing_app)).apply();
                } else {
                    String msg = resp.getString("msg");
                    Toast.makeText(h(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(h(), "Please Retry", Toast.LENGTH_SHORT).show();
            }

        }

        }
    }
