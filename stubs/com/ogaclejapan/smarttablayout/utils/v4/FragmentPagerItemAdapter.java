// Stand-in for SmartTabLayout's FragmentPagerItemAdapter: each page's fragment is made from its item and its view
// created through the given FragmentManager.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

public class FragmentPagerItemAdapter {
    private final FragmentManager manager;
    private final FragmentPagerItems items;

    public FragmentPagerItemAdapter(FragmentManager manager, FragmentPagerItems items) {
        this.manager = manager;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    // Makes the page's fragment and puts its view into the container.
    public View instantiateItem(ViewGroup container, int position) {
        return manager.add(items.get(position).instantiate(), container);
    }
}
