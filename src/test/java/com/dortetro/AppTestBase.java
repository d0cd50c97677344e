package com.dortetro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import a.b.k.l;

import app.api.PrefsManager;
import app.services.auth.api.signin.account.client.internal.AccountChooserActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The host around the app: the backend stand-in, the device's media, and the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public final Context context = RuntimeEnvironment.getApplication();
    public ApiServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so users and settings from one test never reach the next.
        server = new ApiServer(ApiServer.PORT, ApiServer.OFFERS);
        server.start();
        // Every media source reports a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // the device's networks carry their type names, as on a phone
        for (NetworkInfo info : connectivity().getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    public ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: backend answers arrive from ApiTask's background thread. */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of about 10 ms, roughly 3 seconds. A condition already true skips the
        // loop.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000L);
        }
        // Checked once more, so a condition that became true in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits as a user does: ApiTask's progress dialog takes the taps until its answer is in. */
    public static void waitForAnswers() {
        // Tasks started with showProgress false never count here.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Google account picked on this device, known to the backend, and stored as the app stores it after check_login. */
    public ApiServer.User signedInUser() {
        // Picking through the chooser makes GoogleSignIn report this account. Its id becomes the
        // backend key.
        Robolectric.buildActivity(AccountChooserActivity.class).setup().get().pick("asha@example.com");
        String userId = GoogleSignIn.getLastSignedInAccount(context).getId();
        // The id is one past the current user count, e.g. 1 for the first user, so ids stay
        // distinct only while users are only added.
        ApiServer.User user = new ApiServer.User(server.users.size() + 1, userId, "asha", "asha@example.com",
                context.getString(R.string.default_img));
        server.users.put(userId, user);
        PrefsManager prefs = new PrefsManager(context);
        prefs.putPref("id", String.valueOf(user.id));
        prefs.putPref("user_id", userId);
        prefs.putPref("user_name", user.name);
        prefs.putPref("user_email", user.email);
        prefs.putPref("user_img", user.img);
        // These keys must match what the app writes after check_login. refer_submit "1" keeps the
        // refer dialog from opening.
        prefs.putPref("user_balance", user.balance.toPlainString());
        prefs.putPref("refer_submit", "1");
        prefs.putPref("user_spin", String.valueOf(user.spins));
        prefs.putPref("user_question", String.valueOf(user.questions));
        return user;
    }

    public static String pref(String key) {
        return new PrefsManager(RuntimeEnvironment.getApplication()).getPref(key);
    }

    /** The app's own dialog shown last (ApiTask's progress dialogs aside). */
    public static l appDialog() {
        l found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The last showing match wins; dismissed dialogs are skipped.
            if (dialog instanceof l && dialog.isShowing()) found = (l) dialog;
        }
        return found;
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        // Exact match on the displayed text, searched depth-first through every nested group.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
