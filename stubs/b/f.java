/* Stand-in for RxJava 1's Scheduler: runs work somewhere. */
package b;

public abstract class f {

    public abstract void a(Runnable work);
}
