/*
 * Tests the apps tab's offer list against the backend's three offers. The tab lists only offers
 * whose package is not installed, with Offer Three before Offer One, and shows an empty view once
 * all are installed. Starting an offer stores its package as installing_app and opens its Play
 * Store page. After that package is installed, resuming MainActivity credits the amount, shows a
 * toast and clears installing_app.
 */
package com.dortetro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import app.api.model.AppOffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.ApiServer;

public class OffersTest extends HomeTabBase {

    /**
     * Registers a bare PackageInfo with the shadow package manager, which is enough for an
     * installed check by package name.
     */
    void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void offersNotInstalledNewestFirstElseEmptyView() throws Exception {
        signedInUser();
        install("com.example.offer.two");
        ViewGroup s = open(0);
        // Offer two is installed, so 2 of the 3 offers remain as rows.
        waitFor(() -> rows().getChildCount() == 2);
        View first = rows().getChildAt(0);
        assertEquals("Offer Three", text(first, R.id.row_app_name));
        assertEquals("₹ 2.00", text(first, R.id.row_app_amount));
        assertEquals("Install Offer Three and play one level", text(first, R.id.row_app_desc));
        assertEquals("Offer One", text(rows().getChildAt(1), R.id.row_app_name));

        install("com.example.offer.one");
        install("com.example.offer.three");
        // The test relies on pause and resume to make the screen re-check installed packages; with
        // all three installed, the empty view replaces the list.
        ctl.pause().resume();
        waitFor(() -> s.findViewById(R.id.no_offer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.offers_list).getVisibility());
    }

    @Test
    public void detailStartThenInstalledAppIsRewarded() throws Exception {
        ApiServer.User user = signedInUser();
        open(0);
        // Nothing is installed here, so all three offers are rows, and row 0 is Offer Three.
        waitFor(() -> rows().getChildCount() == 3);
        rows().getChildAt(0).findViewById(R.id.row_install_button).performClick();
        Intent intent = nextStarted(main);
        assertEquals(AppDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The whole offer is passed as the Serializable extra "data".
        assertEquals("Offer Three", ((AppOffer) intent.getSerializableExtra("data")).name);

        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        View v = detail.getWindow().getDecorView();
        assertEquals("Offer Three", text(v, R.id.app_name));
        assertEquals("Complete this offer & get ₹2.00", text(v, R.id.app_amount));
        assertEquals("Install Offer Three and play one level", text(v, R.id.app_desc));
        assertEquals("1. Install the app. 2. Finish the first level.", text(v, R.id.offer_detail));
        detail.findViewById(R.id.start_offer_btn).performClick();
        // installing_app records which package to check for when the user returns.
        assertEquals("com.example.offer.three", pref("installing_app"));
        Intent view = nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.offer.three", view.getDataString());

        install("com.example.offer.three");
        // Resuming after the install triggers the reward: the backend balance ends at 2.00 and
        // installing_app is reset to "".
        ctl.pause().resume();
        waitFor(() -> "2.00 added for installing Offer Three".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("2.00"), user.balance);
        assertEquals("", pref("installing_app"));
    }
}
