/*
 * Hosts the main screen after sign-in. It builds a navigation drawer whose header shows the name,
 * email and picture cached in PrefsManager, and loads a banner ad. It puts fragments into
 * fregment_container as drawer items are chosen. On start it may show a referral-code dialog.
 * onResult handles replies tagged set_refer and, on success, sets refer_submit to "1", the same
 * flag onCreate checks before showing that dialog. Choosing exit signs out of Google, wipes the
 * preferences and restarts at LoginActivity.
 */
package com.dortetro;

import a.b.k.c_2;
import a.b.k.l;
import a.b.k.m;
import a.b.m.a.d_2;
import a.k.a.s;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.api.ApiTask;
import app.api.DismissDialogListener;
import app.api.PrefsManager;
import app.api.ReferCodeSubmitListener;
import app.api.tabs.AboutFragment;
import app.tabs.CheckUpdateFragment;
import app.tabs.HomeFragment;
import app.tabs.InviteFragment;
import app.tabs.WalletFragment;

import app.services.auth.api.signin.account.client.SignInClient;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends m implements ApiTask.ResultCallback {
    /**
     * These views and the preferences wrapper are all assigned in onCreate, so nothing may use
     * them before it has run.
     */
    public DrawerLayout drawer;
    public TextView userEmailText;
    public TextView userNameText;
    public CircleImageView userImage;
    public NavigationView navigationView;
    public PrefsManager prefs;
    /**
     * Both branches pass Gravity.START, so only the drawer on the start edge takes part in back
     * handling.
     */
    @Override
    public void onBackPressed() {
        if (drawer.e(Gravity.START)) {
            drawer.a(Gravity.START);
        } else {
           f.a();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The wrapper is created first because the referral check and the drawer header both read
        // from it.
        prefs=new PrefsManager(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_HASH");
        AudienceNetworkAds.initialize(this);
        // The dialog appears only when the cached flag is exactly "0". SplashScreen copies
        // refer_submit from the server reply before this activity opens, and onResult changes it
        // to "1" after a code is accepted, so any other value skips the dialog.
        if (prefs.getPref(getString(R.string.refer_submit)).equals("0")){
            l.a_2 builder = new l.a_2(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.alert_refer_input, null);
            Button dismissbtn=dialogLayout.findViewById(R.id.dismiss);
            Button submitbtn=dialogLayout.findViewById(R.id.submit);
            final EditText referCode=dialogLayout.findViewById(R.id.referral_code);
            builder.a_5.z = dialogLayout;
            builder.a_5.y = 0;
            builder.a_5.E = false;
            builder.a_5.r=true;
            final l alertDialog = builder.a();
            // Both listeners get this activity and the already built dialog, which is why
            // builder.a() has to run before they are attached.
            dismissbtn.setOnClickListener(new DismissDialogListener(this,alertDialog));
            submitbtn.setOnClickListener(new ReferCodeSubmitListener(this,referCode,alertDialog));
            alertDialog.show();
        }
   //    init the fb banner ad
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.fb_b1),
                AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_ad_fb);
        // Clearing the container first leaves exactly one banner in it, whatever the layout held
        // before.
        adContainer.removeAllViews();
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // All three views are looked up under the same view returned for index 0 of
        // navigationView, so that view must contain all three ids.
        userNameText= navigationView.b(0).findViewById(R.id.user_phone_textview);
        userEmailText=navigationView.b(0).findViewById(R.id.user_email_textview);
        userImage=navigationView.b(0).findViewById(R.id.user_img);
        // The stored image URL is loaded with the user drawable as placeholder until the image
        // arrives; the null callback means load results are not reported back.
        RequestCreator requestCreator=Picasso.with(this).load(prefs.getPref(getString(R.string.user_img)));
        requestCreator.placeholder(R.drawable.user);
        requestCreator.into(userImage,null);
        // Name and email come straight from prefs, so they show whatever SplashScreen last stored.
        userNameText.setText(prefs.getPref(getString(R.string.user_name)));
        userEmailText.setText(prefs.getPref(getString(R.string.user_email)));
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem item) {
                // A Handler built here posts to the main thread, and the chosen action runs 300 ms
                // later. The drawer call below runs at once, and returning true lets the item show
                // as selected.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Five items each put a fresh fragment into fregment_container through a
                        // new transaction from h(), ended by a no-argument a() call. join_telegram
                        // and feedback open external URIs, exit logs out, and any other id does
                        // nothing.
                        switch (item.getItemId()){
                           case R.id.home_page:
                               s tx=h().a();
                               tx.a(R.id.fregment_container,new HomeFragment());
                               tx.a();
                               break;
                            case R.id.wallet:
                               s tx1=h().a();
                               tx1.a(R.id.fregment_container,new WalletFragment());
                                tx1.a();
                                break;
                            case R.id.check_update:
                                s tx2=h().a();
                                tx2.a(R.id.fregment_container,new CheckUpdateFragment());
                                tx2.a();
                                break;
                            case R.id.refer:
                                s tx3=h().a();
                                tx3.a(R.id.fregment_container,new InviteFragment());
                                tx3.a();
                                break;
                            case R.id.join_telegram:
                                Intent telegramLink =new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.telegram_link)));
                                startActivity(telegramLink);
                                break;
                            case R.id.about:
                                s tx4=h().a();
                                tx4.a(R.id.fregment_container,new AboutFragment());
                                tx4.a();
                                break;
                            case R.id.feedback:

                                // The market: scheme with this app's package name points at its
                                // store listing.
                                Intent rate=new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + getPackageName()));
                                startActivity(rate);
                                break;
                            case R.id.exit:
                                // Inside the Runnable, this is the anonymous class, so
                                // MainActivity.this is passed explicitly to the static wrapper.
                                logoutActivity(MainActivity.this);
                                break;

                        }

                    }
                }, 300);

                drawer.a(Gravity.START);
                return true;
            }
        });

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // earlier fragment, and adding HomeFragment again would stack a second one. home_page is
        // checked so the drawer matches.
        if (savedInstanceState == null) {
            s tx=h().a();
            tx.a(R.id.fregment_container,new HomeFragment());
            tx.a();
            navigationView.setCheckedItem(R.id.home_page);
        }

        // The toggle is built with the drawer, the toolbar and the open/close description strings
        // before the indicator is synced below.
        c_2 toggle = new c_2(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.a(toggle);
        // sync the toggle indicator with the current drawer state
        toggle.a(toggle.b.e(Gravity.START) ? 1.0F : 0.0F);
        if (toggle.e) {
            d_2 arrowDrawable = toggle.c;
            // The description string is chosen by the same start-edge drawer test that picked 1.0F
            // or 0.0F above.
            int descriptionRes = toggle.b.e(Gravity.START) ? toggle.g : toggle.f;
            // The flag is set right after the warning is logged, so this toggle writes it at most
            // once.
            if (!toggle.i && !toggle.a.b()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.a(arrowDrawable, descriptionRes);
        }
    }

    /**
     * Signing out follows a fixed order. First comes the Google sign-out with default options plus
     * email, then all cached preferences are wiped, then LoginActivity starts in a fresh task.
     * After clearing, nothing about the user stays cached until SplashScreen stores it again.
     */
    public final void logout(){
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        GoogleSignInOptions googleSignInOptions = builder.build();
        // build() output is checked here; a null would throw NullPointerException before any
        // sign-out or clearing happens.
        Preconditions.checkNotNull(googleSignInOptions);
        SignInClient signInClient = new SignInClient(this, googleSignInOptions);
        signInClient.signOut();
        prefs.clear();
        Toast.makeText(this, "Logout Success", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK discards this task, so back from the login screen
        // cannot return to the signed-out main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slid_right, R.anim.slid_right_out);
    }
    /**
     * This static entry point is used by the drawer's delayed Runnable, and it only forwards to
     * logout on the given activity.
     */
    public static void logoutActivity(MainActivity mainActivity) {
        mainActivity.logout();
    }
    @Override
    public void onResult(String result, String taskCode) {
        // Only replies tagged set_refer are handled. The reply must be a JSON object with a
        // boolean error and, when that is true, a msg string. Malformed text or a missing key
        // falls into the catch and shows Please Retry.
        if (taskCode.equals(getString(R.string.set_refer))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.getBoolean("error")){
                    // Storing "1" stops the referral dialog from opening on any later onCreate.
                    prefs.putPref(getString(R.string.refer_submit),"1");
                    Toast.makeText(this, "Refer Code Applied", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                Toast.makeText(this,"Please Retry", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
