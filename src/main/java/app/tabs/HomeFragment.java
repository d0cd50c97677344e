/*
 * Hosts the bottom navigation bar and swaps the tab content inside fragment_container.
 * onCreateView builds five tab items, styles the bar, registers a listener that replaces the
 * content by tab position, and finally places an AppsFragment as the first content.
 */
package app.tabs;

import a.k.a.s;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dortetro.R;

import app.nav.item.BottomNavItem;

public class HomeFragment extends Fragment {

    public AHBottomNavigation bottomNav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        bottomNav = view.findViewById(R.id.bottom_navigation);
        // Items are created in the order Apps, Spin, Quiz, Wallet, Invite; the switch in the
        // listener maps positions 0 to 4 to fragments in that same order, so the two must change
        // together.
        BottomNavItem item1 = new BottomNavItem("Apps", R.drawable.ic_dashboard_black_24dp);
        BottomNavItem item2 = new BottomNavItem("Spin", R.drawable.ic_coupon);
        BottomNavItem item3 = new BottomNavItem("Quiz", R.drawable.ic_cup);
        BottomNavItem item4 = new BottomNavItem("Wallet", R.drawable.ic_wallet);
        BottomNavItem item5 = new BottomNavItem("Invite", R.drawable.ic_share);

        bottomNav.a(item1);
        bottomNav.a(item2);
        bottomNav.a(item3);
        bottomNav.a(item4);
        bottomNav.a(item5);

        bottomNav.setBehaviorTranslationEnabled(true);

// Change colors
        bottomNav.setDefaultBackgroundColor(Color.WHITE);
        bottomNav.setInactiveColor(Color.parseColor("#0C0C1F"));
        bottomNav.setAccentColor(Color.parseColor("#1DA4E0"));

        // Titles appear only on the active tab; the other tabs show just their icons.
        bottomNav.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        bottomNav.setColored(false);
        bottomNav.setNotificationBackgroundColor(Color.parseColor("#000000"));

// Set listeners
        bottomNav.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                s transaction;
                // Each case runs the same three steps with a new fragment; a position outside 0 to
                // 4 matches no case and leaves the content unchanged.
                switch (position) {
                    case 0:
                        transaction = k().a();
                        transaction.a(R.id.fragment_container, new AppsFragment());
                        transaction.a();
                        break;
                    case 1:
                        transaction = k().a();
                        transaction.a(R.id.fragment_container, new SpinFragment());
                        transaction.a();
                        break;
                    case 2:
                        transaction = k().a();
                        transaction.a(R.id.fragment_container, new QuizFragment());
                        transaction.a();
                        break;
                    case 3:
                        transaction = k().a();
                        transaction.a(R.id.fragment_container, new WalletFragment());
                        transaction.a();
                        break;
                    case 4:
                        transaction = k().a();
                        transaction.a(R.id.fragment_container, new InviteFragment());
                        transaction.a();
                        break;
                }

                // The listener returns true for every position, including ones no case handles.
                return true;
            }
        });
        // The first content is set here rather than through the listener, so the Apps screen shows
        // before any tab is tapped.
        s transactionHome = k().a();
        transactionHome.a(R.id.fragment_container, new AppsFragment());
        transactionHome.a();
        return view;
    }



}
