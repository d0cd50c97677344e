/*
 * Turns each incoming push message into a high-priority notification. Its title and body come from
 * the message's data map, and a tap opens SplashScreen. On Android O and later the channel it
 * posts to is created first.
 */
package com.dortetro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public String channelId = "databuddy_lite";
    public String channelName = "Databuddy Lite";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A missing key yields null here, and the null is still passed to the builder below.
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists changes
        // nothing, so doing it for every message is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, SplashScreen.class);

        // With a fixed request code of 100 and FLAG_UPDATE_CURRENT, all notifications share one
        // PendingIntent, which is updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        mBuilder.setColor(Color.parseColor("#1DA4E0"));
        mBuilder.setLargeIcon(bitmap);
        mBuilder.setSmallIcon(R.drawable.ic_notifications_active_black_24dp);
        mBuilder.setContentTitle(title);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(body);
        mBuilder.setStyle(bigText);
        mBuilder.setContentText(body);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // The id is the time in ms modulo Integer.MAX_VALUE, which fits an int and changes from
        // message to message. For example, 2,147,483,650 ms gives id 3. Two messages in the same
        // millisecond get the same id, and the later one replaces the earlier.
        notificationManager.notify((int)(new Date().getTime()%Integer.MAX_VALUE), mBuilder.build());

    }




}
