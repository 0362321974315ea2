/*
 * Receives the repeating alarm that MainActivity schedules every twelve hours from 10:00 and posts
 * a reminder chosen by the current hour: msg_first at hour 10, msg_sec at hour 22, and nothing at
 * any other hour. The builder first gets the shared settings: a tap opens MainActivity, the
 * notification clears itself, and it uses maximum priority with default lights, vibration and
 * sound. The hour check then only adds the title and text before posting.
 */
package com.branenia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

public class NotificationAlarmReceiver extends BroadcastReceiver {


    /**
     * Used as the notification ID and incremented after each post.
     */
    int notificationId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(context.getResources().getColor(R.color.app_bg));
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The hour is read in device local time. For example, a delivery delayed to 11:02 gives
        // currentHour 11, so neither branch runs and nothing is shown.
        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);

        if (currentHour == 10) {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.msg_first)).setBigContentTitle(context.getResources().getString(R.string.app_name)));
            notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(context.getString(R.string.msg_first));
            notificationManager.notify(notificationId, notificationBuilder.build());
            notificationId++;
        } else {
            if (currentHour == 22) {
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.msg_sec)).setBigContentTitle(context.getResources().getString(R.string.app_name)));
                notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(context.getString(R.string.msg_sec));
                notificationManager.notify(notificationId, notificationBuilder.build());
                notificationId++;
            }
        }
    }
}
