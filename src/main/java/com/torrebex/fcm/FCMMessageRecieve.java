/*
 * Firebase messaging service that turns data-payload pushes into tapped-to-open system
 * notifications, but only while a user id is stored in Pref. onMessageReceived checks that gate
 * and reads the "type" key, parseNotification maps the type to a target screen and builds a back
 * stack for it, and showNotification creates the channel, posts the notification and plays the
 * default notification sound. Each notification gets a random id, so new pushes add to the shade
 * rather than replace earlier ones.
 */
package com.torrebex.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torrebex.R;
import com.torrebex.inbox.ActivityInbox;
import com.torrebex.propertydetail.ActivityPropertyDetails;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;

import java.util.Map;

public class FCMMessageRecieve extends FirebaseMessagingService {

    public static final String EXTRA_START_NOTIFICATION = "extraStartNotification";
    private Pref pref;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Any exception while reading prefs or building the notification is swallowed, so a
        // malformed push is simply dropped.
        try {

            pref = new Pref(this);
            // An empty or missing "userid" means nobody is signed in, and the message is ignored.
            if (!pref.getString("userid", "").equals("")) {

                // Only the data map is read; the type must be non-empty or nothing is shown.
                String notificationType = remoteMessage.getData().get("type");
                if (!TextUtils.isEmpty(notificationType))
                    parseNotification(remoteMessage.getData(), notificationType);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Each known type builds an Intent carrying the push's property_id as "notpropid", and wraps
     * it in a TaskStackBuilder so that Back from the opened screen goes to its declared parent.
     * The push's "alert" value becomes the notification text.
     */
    private void parseNotification(Map<String, String> data, String type) {


        switch (type) {

            // Opens the property details screen.
            case "view_contact":

                Intent intent = new Intent(this, ActivityPropertyDetails.class);
                intent.putExtra("notpropid", data.get("property_id"));
                TaskStackBuilder addstackBuilder = TaskStackBuilder.create(this);
                addstackBuilder.addNextIntentWithParentStack(intent);
                showNotification(addstackBuilder, data.get("alert"));
                break;

            // Opens the inbox screen, as reply_query does.
            case "send_query":
                Intent intent1 = new Intent(this, ActivityInbox.class);
                intent1.putExtra("notpropid", data.get("property_id"));
                TaskStackBuilder addstackBuilder1 = TaskStackBuilder.create(this);
                addstackBuilder1.addNextIntentWithParentStack(intent1);
                showNotification(addstackBuilder1, data.get("alert"));
                break;

            case "reply_query":
                Intent intent2 = new Intent(this, ActivityInbox.class);
                intent2.putExtra("notpropid", data.get("property_id"));
                TaskStackBuilder addstackBuilder2 = TaskStackBuilder.create(this);
                addstackBuilder2.addNextIntentWithParentStack(intent2);
                showNotification(addstackBuilder2, data.get("alert"));
                break;

            case "property_published":
                Intent intent3 = new Intent(this, ActivityPropertyDetails.class);
                intent3.putExtra("notpropid", data.get("property_id"));
                TaskStackBuilder addstackBuilder3 = TaskStackBuilder.create(this);
                addstackBuilder3.addNextIntentWithParentStack(intent3);
                showNotification(addstackBuilder3, data.get("alert"));
                break;



            // Any other type produces no notification.
            default:
                break;
        }

    }

    private void showNotification(TaskStackBuilder stackBuilder, String messageBody) {

        // The random id is used both for notify and as the PendingIntent request code.
        final int notiId = Templates.getRandomNotificationId();

        Bitmap icon = BitmapFactory.decodeResource(this.getBaseContext().getResources(),
                R.drawable.ic_launcher);

        // Must equal NOTIFICATION_CHANNEL_ID below, otherwise on Android 8.0+ the notification is
        // posted to a channel that was never created and is not shown.
        String CHANNEL_ID = "realtynotification";
        // PRIORITY_MAX and vibrate defaults apply only below Android 8.0; from 8.0 onwards the
        // channel's settings govern instead.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle("Lane55")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE);

        // The notification's id is the request code, so each notification keeps its own
        // PendingIntent and extras, even when several open the same screen.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notiId, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String NOTIFICATION_CHANNEL_ID = "realtynotification";
        // Channels exist only from API 26. Creating one on every notification is harmless because
        // re-creating an existing channel id does not reset settings the user has changed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {


            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "General Notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Lane55");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // Pattern reads as a 0 ms delay, 1000 ms vibrate, 500 ms pause, 1000 ms vibrate.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notiId, notificationBuilder.build());
        // Plays the sound separately after posting, so the sound comes in addition to whatever the
        // channel itself plays.
        ringtone();
    }



    /**
     * Plays the device's default notification sound. A failure, including a null Ringtone when no
     * sound can be resolved, is caught and logged so it never stops the notification.
     */
    public void ringtone(){
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
