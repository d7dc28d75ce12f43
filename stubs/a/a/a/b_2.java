/* Stand-in for the Universal Tween Engine's easing equations: b is an ease-out that overshoots a little. */
package a.a.a;

import a.a.f;

public final class b_2 {

    public static final f b = new f() {
        @Override
        public float a(float t) {
            float s = 1.70158f;
            t -= 1;
            return t * t * ((s + 1) * t + s) + 1;
        }
    };
}
