// Stand-in for overscroll-bouncy's RecyclerViewBouncy: the RecyclerView stand-in (no bounce).
package com.chauthai.overscroll;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerViewBouncy extends a.q.c.q {

    public RecyclerViewBouncy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
