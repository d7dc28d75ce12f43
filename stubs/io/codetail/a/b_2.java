/* Stand-in for CircularReveal's SupportAnimator, handing on to the framework's reveal Animator. */
package io.codetail.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

public final class b_2 {

    /** AnimatorListener: b() at the start, a() at the end. */
    public interface a_2 {
        void a();

        void b();
    }

    private final Animator animator;

    b_2(Animator animator) {
        this.animator = animator;
    }

    /** addListener */
    public void a(final a_2 listener) {
        // Only start and end are forwarded; the library's listener also hears cancel and repeat.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.b();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.a();
            }
        });
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void start() {
        animator.start();
    }
}
