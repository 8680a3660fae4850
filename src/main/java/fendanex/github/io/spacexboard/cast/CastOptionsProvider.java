/*
 * Gives the Cast framework its configuration through OptionsProvider callbacks, which the
 * framework calls with a context. The result depends only on the cast_app_id string resource.
 */
package fendanex.github.io.spacexboard.cast;

import android.content.Context;

import fendanex.github.io.spacexboard.R;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

/**
 * Builds the cast options from the receiver id resource and default media options.
 */
public final class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        String receiverApplicationId = context.getString(R.string.cast_app_id);
        // Notification and media options keep the builders' defaults.
        NotificationOptions notificationOptions = new NotificationOptions.Builder().build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder().setNotificationOptions(notificationOptions).build();
        // Only the receiver id and media options are set; every other CastOptions setting keeps
        // its builder default.
        return new CastOptions.Builder().setReceiverApplicationId(receiverApplicationId).setCastMediaOptions(mediaOptions).build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returns null, so no session providers are added beyond the Cast one.
        return null;
    }
}
