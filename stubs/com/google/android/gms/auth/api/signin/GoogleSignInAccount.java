// Stand-in for Google Play services' GoogleSignInAccount: the signed-in account's id, email, name and photo.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    public String c;
    public String e;
    public String f;
    public Uri g;

    public GoogleSignInAccount(String id, String email, String displayName, Uri photo) {
        c = id;
        e = email;
        f = displayName;
        g = photo;
    }
}
