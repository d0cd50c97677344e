/*
 * Drives SplashScreen through its launch outcomes. A known signed-in user is refreshed from the
 * backend and sent to MainActivity. A missing account, or one the backend does not know, goes to
 * LoginActivity. A different backend version raises an update dialog, and no network raises a
 * dialog whose negative button closes the splash.
 */
package com.dortetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;

import app.api.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.Duration;

public class LaunchTest extends AppTestBase {

    SplashScreen launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Lets 500 ms of main-looper time pass, so delayed tasks posted during setup get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return splash;
    }

    Intent started(SplashScreen splash) throws InterruptedException {
        // Backend answers arrive from a background thread, so this polls until the splash has
        // started something.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return nextStarted(splash);
    }

    @Test
    public void knownUserIsStoredAndOpensMain() throws Exception {
        signedInUser().balance = new BigDecimal("12.50");
        // With the prefs cleared, the stored balance 12.50 and name asha can only come from the
        // backend answer.
        new PrefsManager(context).clear();
        SplashScreen splash = launch();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals("12.50", pref("user_balance"));
        assertEquals("asha", pref("user_name"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAccountOrUnknownUserOpensLogin() throws Exception {
        SplashScreen splash = launch();
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
        // The softbeta view opens the link held in the string resource of the same name.
        splash.findViewById(R.id.softbeta).performClick();
        assertEquals(context.getString(R.string.softbeta), nextStarted(splash).getDataString());

        signedInUser();
        // The account is still signed in on the device but is unknown to the backend, which must
        // also lead to login.
        server.users.clear();
        assertEquals(LoginActivity.class.getName(), started(launch()).getComponent().getClassName());
    }

    @Test
    public void otherAppVersionAsksForUpdate() throws Exception {
        signedInUser();
        // The backend now reports version 2.0, which the test expects to differ from the installed
        // app.
        server.appVersion = "2.0";
        SplashScreen splash = launch();
        waitFor(() -> appDialog() != null);
        assertEquals("Update Available", shadowOf(appDialog()).getTitle().toString());
        appDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.dortetro", nextStarted(splash).getDataString());
    }

    @Test
    public void noNetworkShowsRetryDialog() throws Exception {
        // Every network is marked disconnected, so the splash finds no connection.
        for (NetworkInfo info : connectivity().getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        SplashScreen splash = launch();
        // There is no waitFor here, because the dialog is expected right after launch.
        assertEquals("No Internet", shadowOf(appDialog()).getTitle().toString());
        appDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
    }
}
