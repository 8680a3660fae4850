/*
 * Click listener shared by the full-screen video controls. It picks its action from kind and runs
 * it on the target activity.
 */
package fendanex.github.io.spacexboard.features.videos;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * For kinds 0 and 1 this must be a VideoFullScreenActivity, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 0: leave full screen, 1: switch to picture-in-picture
        switch (this.kind) {
            case 0:
                ((VideoFullScreenActivity) this.target).finish();
                return;
            case 1:
                ((VideoFullScreenActivity) this.target).enterPictureInPictureMode();
                return;
            default:
                throw null;
        }
    }
}
