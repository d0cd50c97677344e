/*
 * Runs the spin-the-wheel screen. onCreateView loads banner and interstitial ads, and enables the
 * spin button only when the stored spin count is a positive number. A click disables the button
 * and rotates the wheel image to a random angle. When the animation ends, SpinAnimationListener
 * maps the resting angle through getRewardForAngle and starts an add_spin_reward ApiTask for the
 * user. onResult then saves the server's new balance and spin count through the PrefsManager and
 * decides again whether the button is enabled. currentAngle is state shared between the click
 * handler and the animation listener.
 */
package app.tabs;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dortetro.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiTask;
import app.api.PrefsManager;

public class SpinFragment extends Fragment implements ApiTask.ResultCallback {

    public TextView spinStatusText;
    public PrefsManager session;
    public InterstitialAd interstitialAd;
    public ImageView wheelImage;
    public Button spinButton;
    public LinearLayout bannerAdContainer;
    public AdView adView;
    /**
     * Spin count as text, from preferences or the server. An empty string means no spins, and any
     * other value is parsed with Integer.valueOf for the enable checks.
     */
    public String spinCount;


    // Result - Reward
    public static final String[] REWARD_STEPS = {"0.01", "0.02", "0.03", "0.04", "0.05", "0.06", "0.07", "0.30"};
    /**
     * One generator shared by all instances, used only to pick each stopping angle.
     */
    public static final Random random = new Random();

    /**
     * Absolute end angle of the last spin, 1440 to 1799 after any click. SpinAnimationListener
     * reduces it modulo 360 to read the reward.
     */
    public int currentAngle = 0;
    /**
     * Start angle of the running animation: the previous end reduced to 0..359, so each spin
     * starts where the wheel stopped.
     */
    public int previousAngle = 0;


    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spin, container, false);

        session = new PrefsManager(l());

        spinCount = session.getPref(getString(R.string.user_spin));


        //FB banner

        bannerAdContainer = view.findViewById(R.id.banner_ad_fb);
        adView = new AdView(h(), h().getResources().getString(R.string.fb_b1), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(adView);
        adView.loadAd();

        // FB Interstitial Init.

        interstitialAd = new InterstitialAd(h(), getString(R.string.fb_int_Ad));
        interstitialAd.setAdListener(new SpinAdListener(this));
        // Load an ad
        interstitialAd.loadAd();

        spinButton = view.findViewById(R.id.spin_btn);
        spinStatusText = view.findViewById(R.id.spin);
        wheelImage = view.findViewById(R.id.wheel);
        spinStatusText.setText("Spin Available - " + spinCount);


        // An empty or non-positive count disables the button with greyed text. The same three-way
        // check runs again in onResult after each reward.
        if (spinCount.equals("")) {
            spinButton.setEnabled(false);
            spinButton.setText("Spin Not Available");
            spinButton.setTextColor(Color.parseColor("#D6D6D6"));
        } else {
            if (Integer.valueOf(spinCount) > 0) {
                spinButton.setEnabled(true);
                spinButton.setText("Spin Now");
                spinButton.setTextColor(Color.WHITE);
            } else {
                spinButton.setEnabled(false);
                spinButton.setText("Spin Not Available");
                spinButton.setTextColor(Color.parseColor("#D6D6D6"));
            }
        }


        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An ad is shown only if one is already loaded. Otherwise a load is requested and
                // the spin goes ahead without an ad.
                if (interstitialAd.isAdLoaded()) {
                    // Show the ad
                    interstitialAd.show();
                } else {
                    interstitialAd.loadAd();
                }

                // we don't want to allow them spin the wheel
                spinButton.setEnabled(false);

                previousAngle = currentAngle % 360;
                // Four full turns plus a random 0..359 degrees. For example, nextInt giving 100
                // yields 1540, which comes to rest at 100 degrees.
                currentAngle = random.nextInt(360) + (360 * 4);

                RotateAnimation rotateAnimation = new RotateAnimation(previousAngle, currentAngle,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(6000);
                // Keeps the wheel at its end angle after the 6-second animation instead of
                // returning it to its layout rotation.
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());

                // The listener reads currentAngle when the animation ends. The button disabled
                // above keeps a second click from changing that value mid-spin.
                rotateAnimation.setAnimationListener(new SpinAnimationListener(SpinFragment.this));

                wheelImage.startAnimation(rotateAnimation);


            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases both ad objects created in onCreateView; a new view creates them again.
        adView.destroy();
        interstitialAd.destroy();
    }

    /**
     * Maps an angle to a reward by its 45-degree sector i, shifted by two: sectors 0 to 5 return
     * REWARD_STEPS[i + 2] and sectors 6 to 7 return REWARD_STEPS[i - 6]. For example, 260 lies in
     * sector 5 (225 to 270) and gives "0.30", while 300 lies in sector 6 and gives "0.01". An
     * angle outside 0..359 matches no sector and returns null. The parameter shadows the field of
     * the same name.
     */
    public final String getRewardForAngle(int currentAngle) {

        String result = null;
        boolean found;

        found = false;
        int i = 0;

        while (!found && i < REWARD_STEPS.length) {

            // The bounds 22.5f * 2 * i and 22.5f * (2 * i + 2) are 45i and 45(i + 1), compared as
            // floats with the lower bound inclusive.
            if (currentAngle >= (22.5f * 2 * i) && currentAngle < (22.5f * (2 * i + 2))) {
                found = true;
                if(i<6){
                    result = REWARD_STEPS[i + 2];
                }else{
                    result = REWARD_STEPS[i - 6];
                }
            }

            i++;

        }

        return result;

    }

    @Override
    public void onResult(String result, String method) {
        // Only add_spin_reward responses are handled; results for other methods are ignored.
        if (method.equals(getString(R.string.add_spin_reward))) {
            try {
                JSONObject responseObject = new JSONObject(result);
                boolean error = responseObject.getBoolean("error");
                if (!error) {

                    //sound effect
                    MediaPlayer mp = MediaPlayer.create(l(), R.raw.win_gold);
                    // Releases the player when the sound finishes, so each win creates and frees
                    // its own MediaPlayer.
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();

                    final String user_balance = responseObject.getString(getString(R.string.user_balance));

                    final String new_user_spin = responseObject.getString(getString(R.string.user_spin));
                    // Stored so this fragment's next onCreateView, and anything else reading these
                    // preferences, sees the server's figures.
                    session.putPref(getString(R.string.user_balance), user_balance);
                    session.putPref(getString(R.string.user_spin), new_user_spin);

                    spinStatusText.setText("Spin Available - " + new_user_spin);
                    spinCount = new_user_spin;

                    if (spinCount.equals("")) {
                        spinButton.setEnabled(false);
                        spinButton.setText("Spin Not Available");
                        spinButton.setTextColor(Color.parseColor("#D6D6D6"));
                    } else {
                        if (Integer.valueOf(spinCount) > 0) {
                            spinButton.setEnabled(true);
                            spinButton.setText("Spin Now");
                            spinButton.setTextColor(Color.WHITE);
                        } else {
                            spinButton.setEnabled(false);
                            spinButton.setText("Spin Not Available");
                            spinButton.setTextColor(Color.parseColor("#D6D6D6"));
                        }
                    }

                    final String success = responseObject.getString("msg");
                    Toast.makeText(l(), success, Toast.LENGTH_SHORT).show();
                } else {
                    // On a server error the count is set to "0" only in the field, not in
                    // preferences, and the button is disabled. A new view reads the stored count
                    // again.
                    final String error_msg = responseObject.getString("msg");
                    spinButton.setEnabled(false);
                    spinButton.setText("Spin Not Available");
                    spinButton.setTextColor(Color.parseColor("#8D8D8D"));
                    spinStatusText.setText("Spin Available - 0");
                    spinCount = "0";
                    Toast.makeText(l(), error_msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // The click handler disabled the button, so a JSON failure re-enables it to let
                // the user spin again.
                spinButton.setEnabled(true);
                Toast.makeText(l(), "Please Retry", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
