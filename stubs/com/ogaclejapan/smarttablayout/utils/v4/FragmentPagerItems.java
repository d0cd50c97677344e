// Stand-in for SmartTabLayout's FragmentPagerItems: the pages' list and its creator.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;

import java.util.ArrayList;

public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    public static Creator with(Context context) {
        return new Creator();
    }

    public static class Creator {
        private final FragmentPagerItems items = new FragmentPagerItems();

        public Creator add(FragmentPagerItem item) {
            items.add(item);
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
