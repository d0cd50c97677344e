// Stand-in for Facebook Audience Network's banner AdView: a blank light-grey view of the banner's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    public final int heightPx;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        heightPx = (int) (size.height * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(heightPx, heightMeasureSpec));
    }

    // nothing to fetch: the banner stays blank
    public void loadAd() {
    }

    // nothing was fetched, so nothing to release
    public void destroy() {
    }
}
