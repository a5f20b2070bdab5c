// Stand-in for BasePopup 1.9.x's razerdp.util.SimpleAnimationUtils (not served by any registry;
// BasePopup 3.x is AndroidX-only): only its AnimationListenerAdapter, which the app uses.
package razerdp.util;

import android.view.animation.Animation;

public class SimpleAnimationUtils {

    /** Animation.AnimationListener with empty callbacks, to override only the ones needed. */
    public abstract static class AnimationListenerAdapter implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
