// Stand-in for AndroidX NotificationCompat.Builder (obfuscated a.g.e.h): gathers the fields and builds a platform Notification.
package a.g.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class h {
    public final Notification O = new Notification();   // its icon is the small icon
    public PendingIntent f;                             // content intent
    public int l;                                       // priority
    private final Context context;
    private final String channelId;
    private int color, defaults;
    private Bitmap largeIcon;
    private CharSequence title, text;
    private g_2 style;
    private boolean autoCancel;

    public h(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // setColor
    public h a(int color) {
        this.color = color;
        return this;
    }

    // setLargeIcon
    public h a(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    // setContentTitle
    public h b(CharSequence title) {
        this.title = title;
        return this;
    }

    // setContentText
    public h a(CharSequence text) {
        this.text = text;
        return this;
    }

    // setStyle
    public h a(g_2 style) {
        this.style = style;
        return this;
    }

    // setAutoCancel
    public h a(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    // setDefaults
    public h b(int defaults) {
        this.defaults = defaults;
        return this;
    }

    // build
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(O.icon)
                .setColor(color)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setAutoCancel(autoCancel)
                .setDefaults(defaults)
                .setPriority(l);
        if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        return builder.build();
    }
}
