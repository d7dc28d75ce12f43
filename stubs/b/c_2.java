/*
 * Stand-in for RxJava 1's Observable, for the single-value chains this app builds: a value from a
 * Callable (or a timer), delayed, computed on the subscribeOn scheduler, delivered on the observeOn
 * scheduler; when the subscription ends (after completion or error, or when unsubscribed) the
 * doOnUnsubscribe actions run on the unsubscribeOn scheduler.
 */
package b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class c_2 {

    private final Callable<?> source;
    private long delayMillis;
    private f subscribeOn, observeOn, unsubscribeOn;
    private final List<b.c.a_2> unsubscribeActions = new ArrayList<>();

    private c_2(Callable<?> source) {
        this.source = source;
    }

    /** fromCallable */
    public static c_2 a(Callable<?> callable) {
        return new c_2(callable);
    }

    /** timer */
    public static c_2 a(b.d.a.g timer) {
        c_2 observable = new c_2(() -> 0L);
        observable.subscribeOn = timer.scheduler;
        observable.delayMillis = timer.unit.toMillis(1);
        return observable;
    }

    /** delay by one time unit */
    public c_2 a(TimeUnit unit) {
        delayMillis += unit.toMillis(1);
        return this;
    }

    /** observeOn */
    public c_2 a(f scheduler) {
        observeOn = scheduler;
        return this;
    }

    /** subscribeOn */
    public c_2 b(f scheduler) {
        subscribeOn = scheduler;
        return this;
    }

    /** unsubscribeOn */
    public c_2 c(f scheduler) {
        unsubscribeOn = scheduler;
        return this;
    }

    /** doOnUnsubscribe */
    public c_2 a(b.c.a_2 action) {
        unsubscribeActions.add(action);
        return this;
    }

    /** subscribe */
    public j a(final d_2 observer) {
        final Runnable runActions = () -> {
            for (b.c.a_2 action : unsubscribeActions) {
                action.a();
            }
        };
        final j subscription = new j(() -> run(unsubscribeOn, runActions));
        run(subscribeOn, () -> {
            Object value = null;
            Throwable error = null;
            try {
                value = source.call();
                if (delayMillis > 0) {
                    Thread.sleep(delayMillis);
                }
            } catch (Throwable e) {
                error = e;
            }
            final Object result = value;
            final Throwable failure = error;
            run(observeOn, () -> {
                if (subscription.b()) {
                    return;
                }
                if (failure != null) {
                    observer.a(failure);
                } else {
                    observer.a(result);
                    observer.Q_();
                }
                subscription.P_();
            });
        });
        return subscription;
    }

    private static void run(f scheduler, Runnable work) {
        if (scheduler == null) {
            work.run();
        } else {
            scheduler.a(work);
        }
    }
}
