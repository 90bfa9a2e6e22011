package com.lorrator.pushnotifications;

public class PushNotifications {
    /**
     * Set once MyBroadcastReceiver has posted a notification.
     */
    public static boolean send;
}
