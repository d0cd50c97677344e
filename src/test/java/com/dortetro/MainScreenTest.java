/*
 * Tests MainActivity's own chrome: the drawer header shows the signed-in user, and each drawer row
 * opens its screen or an outside link. Back first closes an open drawer and then finishes the
 * activity. The refer-code dialog rejects malformed codes and the user's own code and applies a
 * friend's, and exit signs out to LoginActivity.
 */
package com.dortetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.api.PrefsManager;

import com.facebook.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;

public class MainScreenTest extends AppTestBase {

    MainActivity main;

    MainActivity open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Taps the drawer's menu row (rows follow the header, in the menu's order) and lets its delayed action run. */
    void tapDrawerItem(int index) {
        waitForAnswers();
        ((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(1 + index).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    View navigationButton() {
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // Takes the toolbar's first ImageButton child as the navigation button, or null if there
        // is none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        return null;
    }

    @Test
    public void drawerShowsUserAndOpensEachScreen() {
        signedInUser();
        open();
        assertEquals("asha", ((TextView) main.findViewById(R.id.user_phone_textview)).getText().toString());
        assertEquals("asha@example.com", ((TextView) main.findViewById(R.id.user_email_textview)).getText().toString());
        assertNotNull(main.findViewById(R.id.bottom_navigation));
        assertTrue(((ViewGroup) main.findViewById(R.id.banner_ad_fb)).getChildAt(0) instanceof AdView);

        navigationButton().performClick();
        assertTrue(main.drawer.e(Gravity.START));
        // The expected marker view for drawer rows 0 to 3, in order: the home tabs, a pager, the
        // update button and the refer code.
        int[] screens = {R.id.bottom_navigation, R.id.viewpager, R.id.check_update_btn, R.id.refer_code};
        for (int i = 0; i < screens.length; i++) {
            tapDrawerItem(i);
            assertNotNull(main.findViewById(screens[i]));
        }
        // Row 5 must show the text Dortetro somewhere under fregment_container and leave the
        // drawer closed.
        tapDrawerItem(5);
        assertTrue(shows(main.findViewById(R.id.fregment_container), "Dortetro"));
        assertFalse(main.drawer.e(Gravity.START));
        // Rows 4 and 6 start outside intents: the telegram link and the store page.
        tapDrawerItem(4);
        assertEquals(main.getString(R.string.telegram_link), nextStarted(main).getDataString());
        tapDrawerItem(6);
        assertEquals("market://details?id=com.dortetro", nextStarted(main).getDataString());
    }

    @Test
    public void backClosesTheDrawerThenLeaves() {
        signedInUser();
        open();
        navigationButton().performClick();
        main.onBackPressed();
        assertFalse(main.drawer.e(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The refer dialog a fresh main screen shows while refer_submit is "0". */
    EditText referCode() {
        open();
        return appDialog().findViewById(R.id.referral_code);
    }

    void submitReferCode(String text) {
        EditText code = referCode();
        code.setText(text);
        appDialog().findViewById(R.id.submit).performClick();
    }

    @Test
    public void referCodeIsCheckedThenApplied() throws Exception {
        ApiServer.User friend = new ApiServer.User(7, "friend", "ravi", "ravi@example.com", "img");
        server.users.put(friend.userId, friend);
        ApiServer.User user = signedInUser();
        new PrefsManager(context).putPref("refer_submit", "0");
        referCode();
        appDialog().findViewById(R.id.dismiss).performClick();
        assertNull(appDialog());

        EditText code = referCode();
        // Five digits, 10000, fail the local check and put an error on the field.
        code.setText("10000");
        appDialog().findViewById(R.id.submit).performClick();
        assertEquals("Enter Valid Refer Code", code.getError().toString());
        // The dialog stays up after a field error, so it is dismissed by hand before the next
        // open.
        appDialog().dismiss();

        // The user's own code is 100000 + id, e.g. 100001 for id 1; the backend refuses it and
        // refer_submit stays 0.
        submitReferCode(String.valueOf(100000 + user.id));
        waitFor(() -> "You cannot use your own refer code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", pref("refer_submit"));

        // 100007 is the friend's code (id 7); applying it sets refer_submit to 1 and credits
        // REFER_BONUS to the user's backend balance.
        submitReferCode("100007");
        waitFor(() -> "Refer Code Applied".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", pref("refer_submit"));
        assertEquals(ApiServer.REFER_BONUS, user.balance);
        // With refer_submit now 1, a new main screen shows no refer dialog.
        open();
        assertNull(appDialog());
    }

    @Test
    public void exitSignsOutAndOpensLogin() {
        signedInUser();
        open();
        // Row 7 is exit: it signs out of Google, blanks user_id, shows a toast and opens
        // LoginActivity.
        tapDrawerItem(7);
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
        assertEquals("", pref("user_id"));
        assertEquals("Logout Success", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
