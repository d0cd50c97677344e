/*
 * Walks the bottom tabs 1, 2, 3, 4 and back to 0. For each tab it checks that the tab's marker
 * view appears and the previous tab's marker is gone.
 */
package com.dortetro;

import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import org.junit.Test;

public class HomeTabsTest extends HomeTabBase {

    @Test
    public void appsFirstThenEachTabSwapsTheScreen() throws Exception {
        signedInUser();
        ViewGroup s = open(0);
        waitFor(() -> s.findViewById(R.id.row_app_name) != null);
        int[] ids = {R.id.row_app_name, R.id.spin_btn, R.id.question, R.id.viewpager, R.id.refer_code, R.id.row_app_name};
        for (int i = 1; i < ids.length; i++) {
            int id = ids[i];
            // i % 5 turns the fifth step into a tap on tab 0, which must bring the apps list back.
            tap(i % 5);
            waitFor(() -> s.findViewById(id) != null);
            assertNull(s.findViewById(ids[i - 1]));
        }
    }
}
