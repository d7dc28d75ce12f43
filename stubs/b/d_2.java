/* Stand-in for RxJava 1's Observer: a(value) next, a(error), Q_() completed. */
package b;

public interface d_2 {
    void a(Object value);

    void a(Throwable e);

    void Q_();
}
