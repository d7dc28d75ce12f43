/* Stand-in for RxAndroid's AndroidSchedulers: a() runs work on the main thread's Looper. */
package b.a.b;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {

    public static b.f a() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new b.f() {
            @Override
            public void a(Runnable work) {
                handler.post(work);
            }
        };
    }
}
