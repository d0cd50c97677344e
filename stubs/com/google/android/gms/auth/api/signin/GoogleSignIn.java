// Stand-in for Google Play services' GoogleSignIn: the signed-in account stored by the local account chooser.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

import app.services.auth.api.signin.account.client.internal.AccountChooserActivity;

public class GoogleSignIn {

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AccountChooserActivity.PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, prefs.getString("email", null), prefs.getString("name", null), null);
    }
}
