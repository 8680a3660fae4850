package fendanex.github.io.spacexboard.cast;

import android.content.Context;

import fendanex.github.io.spacexboard.R;

import g.b.a.c.c.g_2;
import g.b.a.c.c.r.c;
import g.b.a.c.c.r.e_2;
import g.b.a.c.c.r.k_2;
import g.b.a.c.c.r.l.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the cast options object from resource ids and fixed settings.
 */
public final class CastOptionsProvider implements e_2 {

    @Override
    public c getCastOptions(Context context) {
        ArrayList<String> buttonInCollapsedView = new ArrayList<>();
        g_2 launchOptions = new g_2();
        // The receiver application id comes from the cast_app_id string resource.
        String string = context.getString(R.string.cast_app_id);
        List<String> actions = g.b.a.c.c.r.l.g_2.M;
        int[] intArray = g.b.a.c.c.r.l.g_2.N;
        // Each resource id is looked up by name. The constructor below takes them by position, so
        // this order must match its parameters one for one.
        int intValue = g.b.a.c.c.r.l.g_2.a.a("smallIconDrawableResId");
        int intValue2 = g.b.a.c.c.r.l.g_2.a.a("stopLiveStreamDrawableResId");
        int intValue3 = g.b.a.c.c.r.l.g_2.a.a("pauseDrawableResId");
        int intValue4 = g.b.a.c.c.r.l.g_2.a.a("playDrawableResId");
        int intValue5 = g.b.a.c.c.r.l.g_2.a.a("skipNextDrawableResId");
        int intValue6 = g.b.a.c.c.r.l.g_2.a.a("skipPrevDrawableResId");
        int intValue7 = g.b.a.c.c.r.l.g_2.a.a("forwardDrawableResId");
        int intValue8 = g.b.a.c.c.r.l.g_2.a.a("forward10DrawableResId");
        int intValue9 = g.b.a.c.c.r.l.g_2.a.a("forward30DrawableResId");
        int intValue10 = g.b.a.c.c.r.l.g_2.a.a("rewindDrawableResId");
        int intValue11 = g.b.a.c.c.r.l.g_2.a.a("rewind10DrawableResId");
        int intValue12 = g.b.a.c.c.r.l.g_2.a.a("rewind30DrawableResId");
        int intValue13 = g.b.a.c.c.r.l.g_2.a.a("disconnectDrawableResId");
        int intValue14 = g.b.a.c.c.r.l.g_2.a.a("notificationImageSizeDimenResId");
        int intValue15 = g.b.a.c.c.r.l.g_2.a.a("castingToDeviceStringResId");
        int intValue16 = g.b.a.c.c.r.l.g_2.a.a("stopLiveStreamStringResId");
        int intValue17 = g.b.a.c.c.r.l.g_2.a.a("pauseStringResId");
        int intValue18 = g.b.a.c.c.r.l.g_2.a.a("playStringResId");
        int intValue19 = g.b.a.c.c.r.l.g_2.a.a("skipNextStringResId");
        int intValue20 = g.b.a.c.c.r.l.g_2.a.a("skipPrevStringResId");
        int intValue21 = g.b.a.c.c.r.l.g_2.a.a("forwardStringResId");
        int intValue22 = g.b.a.c.c.r.l.g_2.a.a("forward10StringResId");
        int intValue23 = g.b.a.c.c.r.l.g_2.a.a("forward30StringResId");
        int intValue24 = g.b.a.c.c.r.l.g_2.a.a("rewindStringResId");
        int intValue25 = g.b.a.c.c.r.l.g_2.a.a("rewind10StringResId");
        int intValue26 = g.b.a.c.c.r.l.g_2.a.a("rewind30StringResId");
        int intValue27 = g.b.a.c.c.r.l.g_2.a.a("disconnectStringResId");
        // All ids are plain ints, so swapping two of them still compiles but wires the wrong
        // resource.
        g.b.a.c.c.r.l.g_2 build = new g.b.a.c.c.r.l.g_2(actions, intArray, 10000L, null, intValue, intValue2, intValue3, intValue4,
                intValue5, intValue6, intValue7, intValue8, intValue9, intValue10, intValue11, intValue12, intValue13, intValue14, intValue15,
                intValue16, intValue17, intValue18, intValue19, intValue20, intValue21, intValue22, intValue23, intValue24, intValue25,
                intValue26, intValue27, null);
        // The receiver class is named by string, so renaming or moving that class will not update
        // this reference.
        a build1 = new a("com.google.android.gms.cast.framework.media.MediaIntentReceiver", null, null, build, false, true);
        // 0.05000000074505806 is the float 0.05f widened to double, the exact value of 0.05f.
        c build2 = new c(string, buttonInCollapsedView, false, launchOptions,
                true, build1, true, 0.05000000074505806, false, false, false);
        return build2;
    }

    @Override
    public List<k_2> getAdditionalSessionProviders(Context context) {
        // Returns null, not an empty list, when there are no additional session providers.
        return null;
    }
}
