/*
 * Wraps the app's default SharedPreferences to store string values by key. Reads fall back to an
 * empty string, writes are applied asynchronously, and clear() drops a fixed set of user session
 * keys.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {

    public SharedPreferences prefs;

    public PrefsManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getPref(String key)
    {
        // A missing key returns "", so callers cannot tell an absent value from a stored empty
        // one.
        return prefs.getString(key, "");
    }

    public void clear()
    {
        // Each key is removed with its own edit and apply. Keys not named here are kept.
        prefs.edit().remove("id").apply();
        prefs.edit().remove("user_id").apply();
        prefs.edit().remove("user_name").apply();
        prefs.edit().remove("user_email").apply();
        prefs.edit().remove("user_img").apply();
        prefs.edit().remove("user_balance").apply();
        prefs.edit().remove("refer_submit").apply();

        prefs.edit().remove("user_spin").apply();
        prefs.edit().remove("user_question").apply();
    }

    public void putPref(String key, String value)
    {
        prefs.edit().putString(key, value).apply();
    }
}
