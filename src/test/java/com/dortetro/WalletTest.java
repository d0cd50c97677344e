/*
 * Robolectric tests of the tab at index 3, whose view pager holds a transactions page (child 0)
 * and a redeems page (child 1). The first test gives the server user a balance, one transaction
 * and one pending redeem. It waits for them to appear, switches pages with the tab strip and
 * checks that the redeem button starts RedeemActivity. The second checks the empty views for a
 * user with no history. The last drives the two history adapters directly through their create and
 * bind methods, so row text is checked without a list.
 */
package com.dortetro;

import static org.junit.Assert.*;

import a.q.c.q;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.model.RedeemHistory;
import app.api.model.Transaction;
import app.redeem.ui.RedeemHistoryAdapter;
import app.redeem.ui.TransactionHistoryAdapter;

import com.facebook.ads.AdView;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class WalletTest extends HomeTabBase {

    /**
     * Pages are the pager's children in adapter order, so 0 is transactions and 1 is redeems.
     */
    static View page(MainActivity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.viewpager)).getChildAt(i);
    }

    @Test
    public void walletShowsBalanceAndHistoryAndOpensRedeem() throws Exception {
        var u = signedInUser();
        u.balance = new BigDecimal("75.50");
        u.transactions.add(Map.of("title", "Spin reward", "time", "2026-01-01 10:00:00", "amount", "5.00"));
        // Status "0" is what the redeems page shows as Pending; the last test maps "1" to Success
        // and "2" to Cancel.
        u.redeems.add(Map.of("title", "₹50 Paytm Redeem", "time", "2026-01-02 20:00:00", "amount", "50.00", "status", "0"));
        open(3);
        MainActivity a = main;
        View t = page(a, 0), r = page(a, 1);
        TextView bal = a.findViewById(R.id.user_balance);
        waitFor(() -> bal.getText().toString().equals("75.50") && shows(t, "Spin reward") && shows(r, "Pending"));
        assertEquals("75.50", pref("user_balance"));
        // Stored times are shown 5h30m later as dd-MM-yyyy hh:mm a: 10:00 becomes 03:30 PM, and
        // the redeem's 20:00 below rolls past midnight to 01:30 AM the next day.
        assertTrue(shows(t, "5.00") && shows(t, "01-01-2026 03:30 PM"));
        assertTrue(((ViewGroup) a.findViewById(R.id.fragment_container).findViewById(R.id.banner_ad_fb)).getChildAt(0) instanceof AdView);
        ((ViewGroup) a.findViewById(R.id.viewpagertab)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, r.getVisibility());
        assertEquals(View.GONE, t.getVisibility());
        assertTrue(shows(r, "₹50 Paytm Redeem") && shows(r, "50.00") && shows(r, "03-01-2026 01:30 AM"));
        a.findViewById(R.id.redeem_btn).performClick();
        assertEquals(RedeemActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void noHistoryShowsEmptyViews() throws Exception {
        signedInUser();
        open(3);
        MainActivity a = main;
        for (int i = 0; i < 2; i++) {
            View p = page(a, i);
            // Each page shows no_history and hides its list when the user has no records.
            waitFor(() -> p.findViewById(R.id.no_history).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, p.findViewById(R.id.transaction_history_list).getVisibility());
        }
    }

    View row(q.f_2 ad, int i) {
        // The same create-then-bind steps q's fill runs for each row, with viewType 0 and a
        // throwaway LinearLayout as parent.
        q.d0 h = ad.b(new LinearLayout(context), 0);
        ad.b(h, i);
        return h.a_5;
    }

    @Test
    public void rowsShowUnparsedTimeAsItIsAndRedeemStatus() {
        RedeemHistory ok = new RedeemHistory(), no = new RedeemHistory();
        ok.status = "1";
        // A time that does not parse, such as "soon" or the slash form below, is shown unchanged
        // instead of reformatted.
        ok.time = "soon";
        no.status = "2";
        no.time = "2026-01-01 10:00:00";
        RedeemHistoryAdapter ra = new RedeemHistoryAdapter(context, List.of(ok, no));
        assertTrue(shows(row(ra, 0), "Success") && shows(row(ra, 0), "soon"));
        assertTrue(shows(row(ra, 1), "Cancel"));
        Transaction t = new Transaction();
        t.time = "2026/01/01";
        assertTrue(shows(row(new TransactionHistoryAdapter(context, List.of(t)), 0), "2026/01/01"));
    }
}
