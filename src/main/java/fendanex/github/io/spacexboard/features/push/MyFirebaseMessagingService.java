/*
 * Receives refreshed Firebase messaging registration tokens and only logs each one at info level.
 */
package fendanex.github.io.spacexboard.features.push;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        Log.i("MyFirebaseMessagingService", "Firebase token: " + token);
    }
}
