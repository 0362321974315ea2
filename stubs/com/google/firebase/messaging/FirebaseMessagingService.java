/**
 * Stand-in for the push SDK's message service (no push service here): a message is delivered by
 * starting the service with the extras "from" (sender) and "body" (notification text), and
 * reaches onMessageReceived(...).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each delivered message. */
    public void onMessageReceived(a_2 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessageReceived(new a_2(intent.getStringExtra("from"), intent.getStringExtra("body")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
