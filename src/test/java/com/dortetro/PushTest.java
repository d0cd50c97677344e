/*
 * Delivers a push message with title and body extras to MyFirebaseMessagingService and checks the
 * notification it posts. The notification must carry the same title and text and use channel
 * databuddy_lite, which must also be created. It must use the active-notifications icon, and
 * tapping it must open SplashScreen.
 */
package com.dortetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTestBase {

    @Test
    public void messageIsNotifiedAndOpensSplash() {
        Intent msg = new Intent().putExtra("title", "Bonus day").putExtra("body", "Spins are doubled");
        // The message travels as plain Intent extras passed to the service through startCommand.
        Robolectric.buildService(MyFirebaseMessagingService.class, msg).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Bonus day", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Spins are doubled", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("databuddy_lite", n.getChannelId());
        // The channel must actually exist, not only be named on the notification.
        assertNotNull(nm.getNotificationChannel("databuddy_lite"));
        assertEquals(R.drawable.ic_notifications_active_black_24dp, n.getSmallIcon().getResId());
        assertEquals(SplashScreen.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
