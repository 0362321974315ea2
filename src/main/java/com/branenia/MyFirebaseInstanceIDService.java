/*
 * Handles refreshes of the Firebase Cloud Messaging registration token: it fetches the current
 * token, logs that it changed without logging its value, and passes it to
 * sendRegistrationToServer.
 */
package com.branenia;

import com.branenia.Utils.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.logInfo("FirebaseReceive", "Refreshed token");
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
    }
}
