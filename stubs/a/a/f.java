/* Stand-in for the Universal Tween Engine's TweenEquation: maps elapsed time 0..1 to progress. */
package a.a;

public abstract class f {

    public abstract float a(float t);
}
