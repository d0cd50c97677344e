/*
 * Acts as the start screen. 500 ms after each resume it checks for a Wi-Fi or mobile connection
 * and shows a retry dialog if there is none. Otherwise it looks up the last Google account, going
 * to LoginActivity when there is none and sending the account id as a check_login ApiTask when
 * there is one. onResult compares the reply's app version with the bundled one and blocks with an
 * update dialog on a mismatch. Otherwise it either sends the user to LoginActivity or caches the
 * user's profile in prefs and opens MainActivity.
 */
package com.dortetro;

import a.b.k.l;
import a.b.k.m;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiTask;
import app.api.PrefsManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends m implements ApiTask.ResultCallback {
    public PrefsManager prefs;
  /**
   * Returns true if any network whose type name is WIFI or MOBILE (case ignored) is connected.
   * Other types do not count, and an empty array gives false.
   */
  public static boolean isNetworkAvailable(SplashScreen activity)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo []infos=connectivityManager.getAllNetworkInfo();
      boolean wifi=false;
      boolean mobile=false;
      for (NetworkInfo info:infos){
          if (info.getTypeName().equalsIgnoreCase("WIFI"))
              if (info.isConnected())
                  wifi=true;
          if (info.getTypeName().equalsIgnoreCase("MOBILE"))
              if (info.isConnected())
                  mobile=true;
      }
      return (wifi || mobile);
    }
    public final void checkAccount(){
        // getLastSignedInAccount returns null when no account has signed in on this device, which
        // leads to LoginActivity with no server call.
        GoogleSignInAccount account= GoogleSignIn.getLastSignedInAccount(this);
        if(account==null){
            // NEW_TASK with CLEAR_TASK takes the splash off the back stack, so there is no
            // finish() call on this path.
            Intent toLogin=new Intent(SplashScreen.this,LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(toLogin);
            overridePendingTransition(R.anim.slid_right, R.anim.slid_right_out);
        }else {

            // The Google account id is the only argument; onResult handles the reply tagged
            // check_login.
            new ApiTask(SplashScreen.this,SplashScreen.this,getString(R.string.check_login),false).execute(account.getId());
        }
    }
    /**
     * Retry calls recreate(), which rebuilds the activity, so onResume runs again and repeats the
     * delayed network check. Exit only finishes this activity.
     */
    public final void showNoInternetDialog() {
            l.a_2 builder = new l.a_2(SplashScreen.this);

            // Set Properties for dialog
            builder.a_5.r =false;
            builder.a_5.f ="No Internet";
            builder.a_5.h =
                    "Please turn on your mobile data or wifi for use this application.";

            // Set Retry Button
            builder.a_5.i = "Retry";
            builder.a_5.k =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recreate();
                        }
                    };

            builder.a_5.l = "Exit";
            builder.a_5.n =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    };
            l dialog=builder.a();
            dialog.show();
    }

    /**
     * Update opens this package's store listing through a market: URI, and Exit finishes the
     * activity.
     */
    public final void showUpdateDialog(){
        l.a_2 builder = new l.a_2(SplashScreen.this);

        // Set Properties for dialog
        builder.a_5.r =false;
        builder.a_5.f ="Update Available";
        builder.a_5.h =
                "A new version of this app is available on play store.You need to update this app for farther use.";

        builder.a_5.i = "Update";
        builder.a_5.k =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "market://details?id=" + getPackageName())));
                    }
                };

        builder.a_5.l = "Exit";
        builder.a_5.n =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                };

       l dialog=builder.a();
        dialog.show();
    }
    @Override
    public void onResult(String result, String taskCode) {
        // The reply must carry a boolean error, an app_version string and a data array. Only an
        // exact string match with get_app_version goes on, so "1.2" against "1.2.0" shows the
        // update dialog.
        if (taskCode.equals(getString(R.string.check_login))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.getBoolean("error")) {
                    String appVersion = jsonObject.getString("app_version");
                    if (appVersion.equals(getString(R.string.get_app_version))){
                        // An empty data array sends the user to LoginActivity without caching
                        // anything.
                        if (jsonObject.getJSONArray("data").length()==0){
                            Intent toLogin=new Intent(SplashScreen.this,LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(toLogin);
                            overridePendingTransition(R.anim.slid_right, R.anim.slid_right_out);
                        }else {
                            // Only the first element is read. Each field is looked up under the
                            // same key string as the preference it fills, so the reply's field
                            // names must equal these string resources. A missing field throws
                            // JSONException part way through, and the fields before it stay
                            // stored.
                            JSONObject jsonUserData = jsonObject.getJSONArray("data").getJSONObject(0);
                            prefs.putPref(getString(R.string.user_id), jsonUserData.getString(getString(R.string.user_id)));
                            prefs.putPref(getString(R.string.id), jsonUserData.getString(getString(R.string.id)));
                            prefs.putPref(getString(R.string.user_name), jsonUserData.getString(getString(R.string.user_name)));
                            prefs.putPref(getString(R.string.user_email), jsonUserData.getString(getString(R.string.user_email)));
                            prefs.putPref(getString(R.string.user_img), jsonUserData.getString(getString(R.string.user_img)));
                            prefs.putPref(getString(R.string.user_balance), jsonUserData.getString(getString(R.string.user_balance)));
                            prefs.putPref(getString(R.string.refer_submit), jsonUserData.getString(getString(R.string.refer_submit)));
                            prefs.putPref(getString(R.string.user_spin), jsonUserData.getString(getString(R.string.user_spin)));
                            prefs.putPref(getString(R.string.user_question), jsonUserData.getString(getString(R.string.user_question)));

                            // finish() removes the splash, so back from MainActivity leaves the
                            // app instead of rerunning these checks.
                            startActivity(new Intent(this, MainActivity.class));
                            overridePendingTransition(R.anim.slid_left, R.anim.slid_left_out);
                            finish();
                        }
                    }else {
                        showUpdateDialog();
                    }
                } else {
                    // A server error shows its msg and leaves the splash as it is; the check only
                    // runs again on the next resume.
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                Toast.makeText(this, "Please Retry", Toast.LENGTH_SHORT).show();

            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        prefs=new PrefsManager(this);
        // Tapping this text opens the URI held in the softbeta string resource.
        TextView softbeta=findViewById(R.id.softbeta);
        softbeta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.softbeta))));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check lives in onResume, not onCreate, so it repeats whenever the screen comes back
        // to the foreground, for example after recreate() or a return from the store. The 500 ms
        // delay holds the splash on screen briefly before any dialog or navigation.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetworkAvailable(SplashScreen.this)){
                    checkAccount();
                }else {
                    showNoInternetDialog();
                }
            }
        },500);
    }

}
