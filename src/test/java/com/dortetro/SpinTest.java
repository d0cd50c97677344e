/*
 * Robolectric tests of the spin tab at index 1. spin opens the tab, checks the remaining-spins
 * label, taps the button, sees it disabled while a RotateAnimation runs, and advances the main
 * looper seven seconds. The tests seed SpinFragment.random so the outcome is fixed. They then
 * check the server's spin count, the "user_spin" and "user_balance" preferences, the toasts and
 * the button state. They cover a server refusal, leaving the tab mid-spin, and the angle-to-reward
 * table.
 */
package com.dortetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import app.api.PrefsManager;
import app.tabs.SpinFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Random;

import server.ApiServer;

public class SpinTest extends HomeTabBase {

    ViewGroup s;
    View button;

    void spin(int left) {
        s = open(1);
        assertEquals("Spin Available - " + left, text(s, R.id.spin));
        button = s.findViewById(R.id.spin_btn);
        assertTrue(button.isEnabled());
        button.performClick();
        assertFalse(button.isEnabled());
        assertTrue(s.findViewById(R.id.wheel).getAnimation() instanceof RotateAnimation);
        // Seven seconds of looper time lets the delayed work started by the spin run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    @Test
    public void spinCreditsTheAnnouncedRewardAndCountsDown() throws Exception {
        ApiServer.User user = signedInUser();
        long seed = 0;
        while (new Random(seed).nextInt(360) != 0) seed++;
        SpinFragment.random.setSeed(seed);
        spin(10);
        waitFor(() -> user.spins == 9 && "9".equals(pref("user_spin")));
        // the wheel stopped after whole turns: that is 0 degrees
        assertTrue(ShadowToast.showedToast("You win ₹0.03"));
        assertEquals(new BigDecimal("0.03"), user.balance);
        assertEquals(user.balance.toPlainString(), pref("user_balance"));
        assertEquals("Spin Available - 9", text(s, R.id.spin));
        assertTrue(button.isEnabled());
        assertEquals(user.balance + " added to your wallet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalTurnsSpinsOff() throws Exception {
        signedInUser().spins = 0;
        new PrefsManager(context).putPref("user_spin", "1");
        // The preference claims one spin while the server holds zero, so the tap is allowed and
        // the server's refusal turns the label to 0 and keeps the button off.
        spin(1);
        waitFor(() -> "No spins left".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(button.isEnabled());
        assertEquals("Spin Available - 0", text(s, R.id.spin));
    }

    @Test
    public void leavingWhileTheWheelTurnsKeepsTheSpin() throws Exception {
        ApiServer.User user = signedInUser();
        s = open(1);
        s.findViewById(R.id.spin_btn).performClick();
        tap(2);
        // The wheel finishes after the user has switched to tab 2, so no spin is spent and the
        // server still holds 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(10, user.spins);
        tap(1);
        assertEquals("Spin Available - 10", text(s, R.id.spin));
    }

    @Test
    public void eachSectorHasItsReward() {
        String[] rewards = {"0.03", "0.04", "0.05", "0.06", "0.07", "0.30", "0.01", "0.02"};
        SpinFragment f = new SpinFragment();
        // Sector i covers i*45 through i*45+44; for example 225 and 269 both give rewards[5],
        // "0.30".
        for (int i = 0; i < 8; i++) {
            assertEquals(rewards[i], f.getRewardForAngle(i * 45));
            assertEquals(rewards[i], f.getRewardForAngle(i * 45 + 44));
        }
    }
}
