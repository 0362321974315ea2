/*
 * Checks the notifications the app posts from its twice-daily reminder alarm and from push
 * messages, read back from Robolectric's notification manager, where latest() is the last one
 * posted. The reminder is fired through the alarm the main screen registers, so that screen must
 * be set up first.
 */
package com.branenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationsTest extends JobTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification latest() {
        // Fails with an index error when nothing has been posted.
        return posted().get(posted().size() - 1);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The receiver reads the real clock: the zone is set so that it is now the given hour. */
    private void fireReminderAt(int hour) throws Exception {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // With the zone at UTC this is the gap from the current UTC hour; a fixed zone with that
        // offset makes the local hour equal the wanted one. At 13:40 UTC, hour 10 gives −3, so
        // local time reads 10:40.
        int offset = hour - Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone(offset * 60 * 60 * 1000, "reminder"));
        try {
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            // Sends the operation of the first scheduled alarm, which must exist, and runs what it
            // queued.
            shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
            idle();
        } finally {
            // The default zone is process-wide, so it is put back even when sending fails.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void reminderPostsTheMorningAndEveningMessagesAndNothingAtOtherHours() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // 15:00 is neither reminder hour, so nothing is posted; 10 and 22 bring the first and
        // second messages.
        fireReminderAt(15);
        assertTrue(posted().isEmpty());
        fireReminderAt(10);
        assertEquals(app.getString(R.string.msg_first), text(latest()));
        fireReminderAt(22);
        assertEquals(app.getString(R.string.msg_sec), text(latest()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(latest().contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushMessageBodyIsShownAsANotificationOpeningTheMainScreen() {
        Intent message = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("from", "sender").putExtra("body", "Aaj ka vichaar");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Notification notification = latest();
        assertEquals("Aaj ka vichaar", text(notification));
        assertEquals(app.getString(R.string.app_name),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // A message without a body posts nothing, so the count stays at the one notification
        // above.
        Intent dataOnly = new Intent(app, MyFirebaseMessagingService.class).putExtra("from", "sender");
        Robolectric.buildService(MyFirebaseMessagingService.class, dataOnly).create().startCommand(0, 2);
        assertEquals(1, posted().size());
    }

    @Test
    public void tokenRefreshFetchesTheToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent()).create().startCommand(0, 1);
        assertTrue(FirebaseInstanceId.getInstance().getToken().length() > 0);
    }
}
