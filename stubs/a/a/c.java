/*
 * Stand-in for the Universal Tween Engine's Tween: moves both values of a target (accessor type 3)
 * from where they are when the tween first runs to the given values, over 500 ms, through its
 * easing i_3 (linear when unset).
 */
package a.a;

import java.util.HashMap;
import java.util.Map;

public class c {

    private static final Map<Class<?>, d> accessors = new HashMap<>();
    private static final float DURATION = 500f;

    /** The easing equation. */
    public f i_3;

    private final Object target;
    private final d accessor;
    private final float[] start = new float[2];
    private final float[] end = new float[2];
    private float elapsed = -1;

    private c(Object target) {
        this.target = target;
        this.accessor = accessors.get(target.getClass());
    }

    /** registerAccessor */
    public static void a(Class<?> type, d accessor) {
        accessors.put(type, accessor);
    }

    /** to: a tween of both values of the target */
    public static c a(Object target) {
        return new c(target);
    }

    /** target */
    public c a(float x, float y) {
        end[0] = x;
        end[1] = y;
        return this;
    }

    /** start, in the given manager */
    public c a(g manager) {
        manager.add(this);
        return this;
    }

    /** Advances by delta milliseconds; returns whether the tween has finished. */
    boolean update(float delta) {
        if (elapsed < 0) {
            accessor.a(target, 3, start);
            elapsed = 0;
        }
        elapsed += delta;
        float t = Math.min(1f, elapsed / DURATION);
        float progress = i_3 == null ? t : i_3.a(t);
        float[] values = {start[0] + (end[0] - start[0]) * progress, start[1] + (end[1] - start[1]) * progress};
        accessor.b(target, 3, values);
        return t >= 1f;
    }
}
