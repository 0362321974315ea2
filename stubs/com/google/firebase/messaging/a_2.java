/** Stand-in for the push SDK's received message: its sender and, when it has a body, its notification part. */
package com.google.firebase.messaging;

public class a_2 {

    private final String from;
    private final Notification notification;

    a_2(String from, String body) {
        this.from = from;
        this.notification = body == null ? null : new Notification(body);
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
