// Stand-in for AndroidX ViewPager: a page view per adapter item, one shown at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

public class ViewPager extends FrameLayout {
    private FragmentPagerItemAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerItemAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Makes every page at once, unlike AndroidX ViewPager, which makes only the pages near the
        // current one.
        for (int i = 0; i < adapter.getCount(); i++) adapter.instantiateItem(this, i);
        setCurrentItem(0);
    }

    public FragmentPagerItemAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        current = item;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i == item ? VISIBLE : GONE);
    }

    public int getCurrentItem() {
        return current;
    }
}
