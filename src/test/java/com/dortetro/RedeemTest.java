/*
 * Robolectric tests of RedeemActivity against the test server. open sets the server user's balance
 * and the "user_balance" preference to the same string, builds the activity through setup() and
 * idles so pending work runs. One test covers the field error for an empty detail, the error
 * dialog and absent redeem record at 49.99, and the back button finishing the activity. The other
 * redeems at exactly 50.00 and checks the stored record, the zeroed balance and that MainActivity
 * is started next.
 */
package com.dortetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;

import app.api.PrefsManager;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

public class RedeemTest extends AppTestBase {

    RedeemActivity open(String balance) {
        signedInUser().balance = new BigDecimal(balance);
        new PrefsManager(context).putPref("user_balance", balance);
        RedeemActivity a = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        idle();
        return a;
    }

    @Test
    public void emptyDetailAndLowBalanceAreRefusedAndBackFinishes() {
        RedeemActivity a = open("49.99");
        EditText id = a.findViewById(R.id.redeem_id);
        assertTrue(((ViewGroup) a.findViewById(R.id.banner_ad_fb)).getChildAt(0) instanceof AdView);
        assertTrue(a.interstitialAd.isAdLoaded());
        a.redeemButton.performClick();
        assertEquals("Please Enter Your Detail", id.getError().toString());
        // The click leaves the interstitial unloaded; only after idle lets pending work run is it
        // loaded again.
        assertFalse(a.interstitialAd.isAdLoaded());
        idle();
        assertTrue(a.interstitialAd.isAdLoaded());
        id.setText("9876543210");
        a.redeemButton.performClick();
        assertEquals("Error", shadowOf(appDialog()).getTitle().toString());
        // 49.99 is refused with no record, while 50.00 in the next test goes through, so 50 is the
        // threshold being exercised.
        assertTrue(server.users.values().iterator().next().redeems.isEmpty());
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void redeemIsSentAndOpensMain() throws Exception {
        RedeemActivity a = open("50.00");
        a.idEditText.setText("9876543210");
        a.redeemButton.performClick();
        waitFor(() -> "Redeem Success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00", pref("user_balance"));
        Map<String, Object> r = server.users.values().iterator().next().redeems.get(0);
        // Joining the four fields with '|' lets one assertion check title, amount, status "0" and
        // detail together.
        assertEquals("₹50 Paytm Redeem|50.00|0|9876543210",
                r.get("title") + "|" + r.get("amount") + "|" + r.get("status") + "|" + r.get("detail"));
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
