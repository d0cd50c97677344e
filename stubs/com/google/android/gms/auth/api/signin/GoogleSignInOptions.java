// Stand-in for Google Play services' GoogleSignInOptions: the set of scopes asked for at sign-in.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {

    public static final String m = "email";
    public static final GoogleSignInOptions q = new GoogleSignInOptions(new HashSet<String>());

    public final Set<String> scopes;

    public GoogleSignInOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static class Builder {

        public final Set<String> a_5;

        public Builder(GoogleSignInOptions options) {
            a_5 = new HashSet<>(options.scopes);
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<>(a_5));
        }
    }
}
