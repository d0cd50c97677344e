// Stand-in for Google Play services' sign-in intent factory: opens the local AccountChooserActivity.
package app.services.auth.api.signin.account.client.internal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SignInIntents {

    public static final Logger LOGGER = new Logger();

    public static class Logger {
        public void log(String message) {
            Log.d("SignInIntents", message);
        }
    }

    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        return new Intent(context, AccountChooserActivity.class);
    }
}
