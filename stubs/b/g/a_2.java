/* Stand-in for RxJava 1's Schedulers: a() runs work on background threads. */
package b.g;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 {

    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "rx-io");
        thread.setDaemon(true);
        return thread;
    });

    private static final b.f io = new b.f() {
        @Override
        public void a(Runnable work) {
            pool.execute(work);
        }
    };

    public static b.f a() {
        return io;
    }
}
