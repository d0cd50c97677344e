// Stand-in for SmartTabLayout's FragmentPagerItem: a page's title and the fragment class and arguments that make it.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentPagerItem {
    final String title;
    final Class<? extends Fragment> clazz;
    final Bundle args;

    FragmentPagerItem(String title, Class<? extends Fragment> clazz, Bundle args) {
        this.title = title;
        this.clazz = clazz;
        this.args = args;
    }

    // The width ratio is not kept: every page fills the pager.
    public static FragmentPagerItem of(String title, float width, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, clazz, args);
    }

    Fragment instantiate() {
        try {
            Fragment fragment = clazz.getDeclaredConstructor().newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
