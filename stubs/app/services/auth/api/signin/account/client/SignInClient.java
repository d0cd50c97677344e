// Stand-in for Google Play services' GoogleSignInClient: holds context and options, signs out locally.
package app.services.auth.api.signin.account.client;

import android.content.Context;

import app.services.auth.api.signin.account.client.internal.AccountChooserActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SignInClient {

    public final Context context;
    public final GoogleSignInOptions options;

    public SignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    // only the plain sign-in intent exists here
    public int implementationType() {
        return 1;
    }

    /**
     * Unlike the library's, this gives no Task back.
     */
    public void signOut() {
        context.getSharedPreferences(AccountChooserActivity.PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
