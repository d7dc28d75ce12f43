/* Stand-in for the Universal Tween Engine's easing equations: c eases in and out (quadratic). */
package a.a.a;

import a.a.f;

public final class a_2 {

    public static final f c = new f() {
        @Override
        public float a(float t) {
            return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
        }
    };
}
