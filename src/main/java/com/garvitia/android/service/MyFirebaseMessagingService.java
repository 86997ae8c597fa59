/*
 * Receives Firebase Cloud Messaging messages and discards each one, since onMessageReceived has an
 * empty body.
 */
package com.garvitia.android.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
