/* Stand-in for RxJava 1's Action0. */
package b.c;

public interface a_2 {
    void a();
}
