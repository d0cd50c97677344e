/*
 * Lets the user ask for a fixed 50-unit redemption. It shows a banner and an interstitial ad and
 * keeps the title field read-only. On a button press it checks that the account field is filled
 * and that the cached balance is at least 50, then sends an ApiTask tagged set_redeem. onResult
 * stores the balance returned by the server and restarts MainActivity in a fresh task on success.
 */
package com.dortetro;

import a.b.k.l;
import a.b.k.m;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.api.ApiTask;
import app.api.InterstitialAdHandler;
import app.api.PrefsManager;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity extends m implements ApiTask.ResultCallback {

    public ImageView backButton;
    public PrefsManager prefs;
    public Button redeemButton;
    public EditText idEditText;
    public EditText titleEditText;
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.fb_b1),
                AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_ad_fb);
        adContainer.removeAllViews();
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // The interstitial loads at once so it may be ready by the first button press;
        // InterstitialAdHandler receives its events.
        interstitialAd=new InterstitialAd(this,getString(R.string.fb_int_Ad));
        interstitialAd.setAdListener(new InterstitialAdHandler(this));
        interstitialAd.loadAd();
        prefs=new PrefsManager(this);
        // The balance is read once here and captured by the click listener. A value stored later
        // by onResult is not seen while this screen stays open.
        String balance=prefs.getPref(getString(R.string.user_balance));
        idEditText=findViewById(R.id.redeem_id);
        titleEditText=findViewById(R.id.redee_title);
        redeemButton=findViewById(R.id.redeem_btn);
        backButton=findViewById(R.id.back_btn);
        // Back finishes the activity and plays the same slide-right animation pair used elsewhere.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slid_right, R.anim.slid_right_out);
            }
        });
        // The title is fixed text. TYPE_NULL, disabled selection and a key listener that consumes
        // every key together keep the user from editing it.
        titleEditText.setText("\u20B950 Paytm Redeem");
        titleEditText.setInputType(InputType.TYPE_NULL);
        titleEditText.setTextIsSelectable(false);
       titleEditText.setOnKeyListener(new View.OnKeyListener() {
           @Override
           public boolean onKey(View view, int i, KeyEvent keyEvent) {
               return true;
           }
       });
        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown whenever it is loaded, before the input is checked, so it
                // appears on any press whether or not the request goes out.
                if (interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }
                // An empty account field puts an error on that field and focuses it, and nothing
                // is sent.
                if (idEditText.getText().toString().length()==0){
                    idEditText.setError("Please Enter Your Detail");
                    idEditText.requestFocus();
                }else {
                     // Both sides are parsed as floats. A balance of "49.5" leads to the error
                     // dialog, while "50" or "120" sends the request.
                     if (Float.valueOf(balance) >= Float.valueOf("50")) {
                         // Arguments go in order: the user id from prefs, the amount "50", the
                         // same title text, then the entered account detail.
                         new ApiTask(RedeemActivity.this, RedeemActivity.this, getString(R.string.set_redeem), true).execute(prefs.getPref(getString(R.string.user_id)),"50","\u20B950 Paytm Redeem",idEditText.getText().toString());
                  }

            else {
                    // When the balance is too low, an error dialog opens whose Ok button only
                    // dismisses it.
                    l.a_2 builder = new l.a_2(RedeemActivity.this);

                    // Set properties for dialog
                    builder.a_5.r =true;
                    builder.a_5.f = "Error";
                    builder.a_5.h =
                            "You have not enough money for make this payment request.";

                    // Set OK button
                    builder.a_5.i = "Ok";
                    builder.a_5.k =
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            };
                    l dialog = builder.a();
                    dialog.show();
                }
                }
            }
        });

    }
    @Override
    public void onResult(String result, String taskCode) {
        // Only set_redeem replies are handled. On success the reply's user_balance field replaces
        // the cached balance before MainActivity restarts, so later reads of that preference see
        // the server's figure.
        if (taskCode.equals(getString(R.string.set_redeem))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.getBoolean("error")) {
                    Toast.makeText(RedeemActivity.this, "Redeem Success", Toast.LENGTH_SHORT).show();
                    prefs.putPref(getString(R.string.user_balance), jsonObject.getString(getString(R.string.user_balance)));
                    Intent mainActivity =new Intent(RedeemActivity.this, MainActivity.class);
                    // NEW_TASK plus CLEAR_TASK discards the current task, this screen included, so
                    // back cannot return here.
                    mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainActivity);
                    overridePendingTransition(R.anim.slid_right, R.anim.slid_right_out);
                } else {
                    Toast.makeText(RedeemActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException jsonException) {
                Toast.makeText(RedeemActivity.this, "Please Retry", Toast.LENGTH_SHORT).show();
                jsonException.printStackTrace();
            }
        }
    }
}
