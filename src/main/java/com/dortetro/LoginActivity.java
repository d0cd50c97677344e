/*
 * Signs the user in with a Google account, then registers the user or loads the stored user
 * through ApiTask calls. The button builds a sign-in intent from SignInClient and starts it with
 * signInRequestCode. onActivityResult then sends the last signed-in account id to the check_login
 * call. onResult sorts ApiTask replies by method name: an empty data array marks a new user, whose
 * account fields are saved and posted to the login call, while an existing user's record is copied
 * into PrefsManager. Each successful path opens MainActivity and finishes.
 */
package com.dortetro;

import support.compat.app.CompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.api.ApiTask;
import app.api.PrefsManager;
import app.services.auth.api.signin.account.client.SignInClient;
import app.services.auth.api.signin.account.client.SignInTypeMap;
import app.services.auth.api.signin.account.client.internal.SignInIntents;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends CompatActivity implements ApiTask.ResultCallback {

    public Button googleLoginButton;
    public SignInClient signInClient;

    /**
     * onActivityResult matches this code; any other request code only shows "Error".
     */
    public int signInRequestCode = 0;
    public PrefsManager prefs;

    @Override
    public void onResult(String result, String method) {

        // The method names are resource strings that also serve as pref keys. A reply whose method
        // matches neither block is ignored.
        if (method.equals(getString(R.string.check_login))) {
            JSONObject obj;
            try {
                obj = new JSONObject(result);
                // Each reply carries a boolean "error", a "msg" shown when it is true, and, for
                // check_login, a "data" array.
                if (!obj.getBoolean("error")) {
                    // An empty array means the server holds no record for this Google id, so the
                    // account is registered.
                    if (obj.getJSONArray("data").length() == 0) {
                        // In the shown code check_login is only sent when an account exists, so
                        // acct is taken as non-null here.
                        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
                        // The photo URL is optional. Falling back to default_img keeps the stored
                        // image and the fourth login argument non-null.
                        String img = acct.getPhotoUrl() == null ? getString(R.string.default_img) : acct.getPhotoUrl().toString();
                        prefs.putPref(getString(R.string.user_id), acct.getId());
                        prefs.putPref(getString(R.string.user_name), acct.getDisplayName());
                        prefs.putPref(getString(R.string.user_email), acct.getEmail());
                        prefs.putPref(getString(R.string.user_img), img);
                        // New users start with refer_submit set to "0".
                        prefs.putPref(getString(R.string.refer_submit), "0");
                        // The arguments go in the order id, name, email, image, and the reply
                        // comes back to the login block below.
                        new ApiTask(this, this, getString(R.string.login), true)
                                .execute(acct.getId(), acct.getDisplayName(), acct.getEmail(), img);
                    } else {
                        // Only the first record is used. Its JSON keys equal the pref key strings,
                        // so each field is stored under the name it arrives with. A missing key
                        // throws at that field, and the fields already written stay saved.
                        JSONObject userData = obj.getJSONArray("data").getJSONObject(0);
                        prefs.putPref(getString(R.string.user_id), userData.getString(getString(R.string.user_id)));
                        prefs.putPref(getString(R.string.user_name), userData.getString(getString(R.string.user_name)));
                        prefs.putPref(getString(R.string.user_email), userData.getString(getString(R.string.user_email)));
                        prefs.putPref(getString(R.string.user_img), userData.getString(getString(R.string.user_img)));
                        prefs.putPref(getString(R.string.user_balance), userData.getString(getString(R.string.user_balance)));
                        prefs.putPref(getString(R.string.refer_submit), userData.getString(getString(R.string.refer_submit)));
                        prefs.putPref(getString(R.string.id), userData.getString(getString(R.string.id)));
                        prefs.putPref(getString(R.string.user_spin), userData.getString(getString(R.string.user_spin)));
                        prefs.putPref(getString(R.string.user_question), userData.getString(getString(R.string.user_question)));
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        overridePendingTransition(R.anim.slid_left, R.anim.slid_left_out);
                        finish();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply or a missing key lands here, and only the retry toast is
                // shown.
                e.printStackTrace();
                Toast.makeText(this, "Please Retry", Toast.LENGTH_SHORT).show();
            }
        }

        if (method.equals(getString(R.string.login))) {
            JSONObject obj;
            try {
                obj = new JSONObject(result);
                if (!obj.getBoolean("error")) {
                    // These three values come from the registration reply and complete the profile
                    // saved in the first block.
                    prefs.putPref(getString(R.string.id), obj.getString("id"));
                    prefs.putPref(getString(R.string.user_spin), obj.getString("user_spin"));
                    prefs.putPref(getString(R.string.user_question), obj.getString("user_question"));
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    overridePendingTransition(R.anim.slid_left, R.anim.slid_left_out);
                    finish();
                } else {
                    // When registration is rejected, the stored preferences, including the account
                    // fields written just before this request, are cleared before the server's msg
                    // is shown.
                    prefs.clear();
                    Toast.makeText(LoginActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "Please Retry", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. Success depends only on whether a last signed-in account
        // exists.
        if (requestCode == signInRequestCode) {
            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
            if (acct != null) {
                new ApiTask(LoginActivity.this, this, getString(R.string.check_login), false).execute(acct.getId());
            } else {
                Toast.makeText(this, "Login Failed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        prefs = new PrefsManager(this);
        googleLoginButton = findViewById(R.id.google_login);

        // The default sign-in options plus requestEmail make getEmail available for prefs and the
        // login call.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        GoogleSignInOptions gso = builder.build();

        // This throws at once if gso is null.
        Preconditions.checkNotNull(gso);
        signInClient = new SignInClient(this, gso);

        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInClient client = LoginActivity.this.signInClient;
                Context context = client.context;
                Intent intent;
                // the sign-in intent depends on which implementation is available
                switch (SignInTypeMap.CASES[client.implementationType() - 1]) {
                    // implementationType() counts from 1, so type 1 reads CASES[0]. A mapped value
                    // of 1 logs the fallback and gives the intent the APPAUTH_SIGN_IN action.
                    case 1: {
                        SignInIntents.LOGGER.log("getFallbackSignInIntent()");
                        intent = SignInIntents.createSignInIntent(context, client.options);
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    }
                    // Value 2 keeps the intent as createSignInIntent built it, with no action
                    // override.
                    case 2:
                        intent = SignInIntents.createSignInIntent(context, client.options);
                        break;
                    // Any other mapped value logs this and marks the intent with the NO_IMPL
                    // action.
                    default: {
                        SignInIntents.LOGGER.log("getNoImplementationSignInIntent()");
                        intent = SignInIntents.createSignInIntent(context, client.options);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    }
                }
                // The result returns to onActivityResult under signInRequestCode.
                startActivityForResult(intent, signInRequestCode);
            }
        });

        // The subscription runs on every onCreate, whether or not the user ever signs in.
        FirebaseMessaging.getInstance().subscribeToTopic("update");
    }
}
