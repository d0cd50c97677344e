/*
 * Exercises LoginActivity's Google sign-in. signIn taps the button, runs the account chooser from
 * the intent the activity started, and feeds the chooser's result code back. A new account is
 * registered with starting spins and refer_submit 0 and is subscribed to the update topic. A known
 * account gets back its stored spins and refer state without a second user, and no account ends in
 * a failure toast.
 */
package com.dortetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.ViewGroup;

import app.services.auth.api.signin.account.client.internal.AccountChooserActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

public class LoginTest extends AppTestBase {

    LoginActivity login;

    /** Taps the Google button and picks the device's first account in the chooser (none: backs out). */
    void signIn() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.google_login).performClick();
        Intent intent = nextStarted(login);
        // The chooser is built from the very intent login started, so the result goes back against
        // that request.
        AccountChooserActivity chooser = Robolectric.buildActivity(AccountChooserActivity.class, intent).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        // With no account on the device nothing is picked, and the result code passed back
        // reflects that.
        if (rows.getChildCount() > 0) rows.getChildAt(0).performClick();
        // Delivers the chooser's result code to login for the same intent, with null data.
        shadowOf(login).receiveResult(intent, shadowOf(chooser).getResultCode(), null);
    }

    boolean mainStarted() {
        Intent next = shadowOf(login).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void newAccountSignsUpAndOpensMain() throws Exception {
        shadowOf(AccountManager.get(context)).addAccount(new Account("ravi@example.com", "com.google"));
        signIn();
        waitFor(this::mainStarted);
        ApiServer.User user = server.users.get(pref("user_id"));
        assertEquals("ravi", user.name);
        assertEquals("ravi@example.com", user.email);
        assertEquals(String.valueOf(user.id), pref("id"));
        assertEquals(String.valueOf(ApiServer.START_SPINS), pref("user_spin"));
        assertEquals("0", pref("refer_submit"));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("update"));
    }

    @Test
    public void knownAccountGetsItsStoredUser() throws Exception {
        shadowOf(AccountManager.get(context)).addAccount(new Account("asha@example.com", "com.google"));
        ApiServer.User user = signedInUser();
        user.referSubmit = "1";
        user.spins = 3;
        // Clearing both the chooser's prefs and the app's prefs leaves the backend as the only
        // source for spins 3 and refer_submit 1.
        context.getSharedPreferences(AccountChooserActivity.PREFS, 0).edit().clear().commit();
        new app.api.PrefsManager(context).clear();
        signIn();
        waitFor(this::mainStarted);
        assertEquals("3", pref("user_spin"));
        assertEquals("1", pref("refer_submit"));
        // Only one user exists, so the known account was not registered again.
        assertEquals(1, server.users.size());
    }

    @Test
    public void noAccountChosenFails() throws Exception {
        signIn();
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
    }
}
