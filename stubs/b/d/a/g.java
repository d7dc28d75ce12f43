/* Stand-in for RxJava 1's one-shot timer: emits 0 once, one time unit after subscription, on its scheduler. */
package b.d.a;

import java.util.concurrent.TimeUnit;

public final class g {

    public final TimeUnit unit;
    public final b.f scheduler;

    public g(TimeUnit unit, b.f scheduler) {
        this.unit = unit;
        this.scheduler = scheduler;
    }
}
