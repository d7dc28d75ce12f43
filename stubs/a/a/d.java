/* Stand-in for the Universal Tween Engine's TweenAccessor: reads and writes a target's values. */
package a.a;

public interface d {

    /** getValues: fills values and returns how many it wrote. */
    int a(Object target, int type, float[] values);

    /** setValues */
    void b(Object target, int type, float[] values);
}
