// Stand-in for AndroidX DrawerArrowDrawable (obfuscated a.b.m.a.d_2): three bars that turn into a back arrow as progress goes to 1.
package a.b.m.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class d_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    public d_2(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Fixed at 24dp here, whereas AndroidX DrawerArrowDrawable reads its size and bar lengths
        // from the drawerArrowStyle theme attribute.
        size = Math.round(24 * density);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        paint.setColor(a.getColor(0, Color.BLACK));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        float half = b.width() * 0.375f, gap = b.height() * 0.25f, p = progress;
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        // the outer bars: parallel at 0; at 1 they meet the middle bar's left end as the arrow head
        float endX = cx + half - p * half;
        float endDy = gap + p * (half - gap);
        canvas.drawLine(cx - half, cy - gap * (1 - p), endX, cy - endDy, paint);
        canvas.drawLine(cx - half, cy + gap * (1 - p), endX, cy + endDy, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
