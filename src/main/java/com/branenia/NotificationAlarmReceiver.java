package com.branenia;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.z;

import java.util.Calendar;

/**
 * Handles the 12-hour alarm and posts the morning or evening message depending on the hour it
 * runs.
 */
public class NotificationAlarmReceiver extends BroadcastReceiver {


    /**
     * A new receiver instance is made for each broadcast, so this id starts at 0 every time and
     * the increment has no lasting effect.
     */
    int notificationId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        final z.c notificationBuilder = new z.c(context)
                .c(2)
                .a(true)
                .a(contentIntent);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.d(context.getResources().getColor(R.color.app_bg));
            notificationBuilder.a(R.mipmap.ic_launcher);
            notificationBuilder.a(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        } else {
            notificationBuilder.a(R.mipmap.ic_launcher);
        }

        notificationBuilder.b(7);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);

        // Only hours 10 and 22 post anything; an alarm delivered late in any other hour is
        // silently skipped.
        if (currentHour == 10) {
            notificationBuilder.a(new z.b().b(context.getString(R.string.msg_first)).a(context.getResources().getString(R.string.app_name)));
            notificationBuilder.a(context.getResources().getString(R.string.app_name)).b(context.getString(R.string.msg_first));
            notificationManager.notify(notificationId, notificationBuilder.a());
            notificationId++;
        } else {
            if (currentHour == 22) {
                notificationBuilder.a(new z.b().b(context.getString(R.string.msg_sec)).a(context.getResources().getString(R.string.app_name)));
                notificationBuilder.a(context.getResources().getString(R.string.app_name)).b(context.getString(R.string.msg_sec));
                notificationManager.notify(notificationId, notificationBuilder.a());
                notificationId++;
            }
        }
    }
}
