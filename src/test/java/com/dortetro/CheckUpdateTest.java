/*
 * Opens the check-update screen from the drawer and checks that its interstitial ad loads, is
 * displayed and is dismissed, in that order. It then checks that the button opens the app's store
 * page.
 */
package com.dortetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.tabs.CheckUpdateFragment;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class CheckUpdateTest extends AppTestBase {

    @Test
    public void drawerCheckUpdateShowsAdAndOpensStorePage() {
        signedInUser();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) a.findViewById(R.id.nav_view)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Reads the field added by reflection and takes its last entry as the fragment just shown.
        List<Fragment> added = ReflectionHelpers.getField(a.h(), "added");
        InterstitialAd ad = ((CheckUpdateFragment) added.get(added.size() - 1)).interstitialAd;
        List<String> calls = new ArrayList<>();
        InterstitialAdListener l = ad.listener;
        // Wraps the ad's listener in a proxy that records each callback name and then forwards the
        // call, so the order can be asserted without changing behavior.
        ad.listener = (InterstitialAdListener) Proxy.newProxyInstance(l.getClass().getClassLoader(),
                new Class<?>[] {InterstitialAdListener.class}, (p, m, args) -> {
                    calls.add(m.getName());
                    return m.invoke(l, args);
                });
        idle();
        assertEquals(List.of("onAdLoaded", "onInterstitialDisplayed", "onInterstitialDismissed"), calls);
        assertFalse(ad.isAdLoaded());
        a.findViewById(R.id.check_update_btn).performClick();
        Intent i = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.dortetro", i.getDataString());
    }
}
