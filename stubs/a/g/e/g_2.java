// Stand-in for AndroidX NotificationCompat.BigTextStyle (obfuscated a.g.e.g_2): the big text.
package a.g.e;

public class g_2 {
    CharSequence bigText;

    // bigText
    public g_2 a(CharSequence text) {
        bigText = text;
        return this;
    }
}
