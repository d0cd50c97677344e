// Stand-in for the sign-in helpers of Google Play services (obfuscated a.s.v / b.f.a.b.b.a.d.a_2):
// the stored signed-in account and a null check.
package support.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.services.auth.api.signin.account.client.internal.AccountChooserActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SupportUtils {

    public static GoogleSignInAccount lastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AccountChooserActivity.PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, prefs.getString("email", null), prefs.getString("name", null), null);
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
        return obj;
    }
}
