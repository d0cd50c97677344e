/*
 * Tests ApiTask against the local backend. One test checks that arguments with spaces, form
 * symbols and non-ASCII text reach the backend unchanged. The other drives the redeem screen
 * through a backend error answer and then through a stopped server.
 */
package com.dortetro;

import static org.junit.Assert.*;

import app.api.ApiTask;
import app.api.PrefsManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

public class ApiTaskTest extends AppTestBase {

    JSONObject call(String method, String... params) throws Exception {
        String[] got = new String[1];
        // Stores the result only for the matching method, else "", so got[0] becomes non-null once
        // onPostExecute has run; waitFor pumps the main looper until then.
        new ApiTask(context, (r, m) -> got[0] = m.equals(method) ? r : "", method, false).execute(params);
        waitFor(() -> got[0] != null);
        return new JSONObject(got[0]);
    }

    @Test
    public void paramsReachTheBackendUnchanged() throws Exception {
        // The name and the URL mix &, +, =, ?, spaces, ₹, ä and €, so any missed escaping or
        // charset slip corrupts the stored values.
        String name = "Ravi ₹ Kumar & Sons", img = "https://lh3.example.com/a/photo of ravi+1=s96-c?x=ä&y=€/" + "z".repeat(40);
        assertFalse(call("login", "g-42", name, "ravi@example.com", img).getBoolean("error"));
        assertEquals(name, server.users.get("g-42").name);
        assertEquals(img, server.users.get("g-42").img);
        JSONObject u = call("check_login", "g-42").getJSONArray("data").getJSONObject(0);
        assertEquals(name, u.getString("user_name"));
    }

    @Test
    public void errorAnswerShowsItsMsgAndNoConnectionAsksToRetry() throws Exception {
        signedInUser().balance = new BigDecimal("10.00");
        new PrefsManager(context).putPref("user_balance", "50.00");
        RedeemActivity a = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        a.idEditText.setText("9876543210");
        a.redeemButton.performClick();
        waitFor(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        // An error answer leaves the locally stored balance as it was and starts no next screen.
        assertEquals("50.00", pref("user_balance"));
        assertNull(nextStarted(a));
        // With the server stopped, ApiTask's empty result must lead to the retry toast.
        server.stop();
        a.redeemButton.performClick();
        waitFor(() -> "Please Retry".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(a));
        server.start();
    }
}
