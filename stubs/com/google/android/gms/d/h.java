/* Stand-in for Play services' TaskCompletionSource. */
package com.google.android.gms.d;

public final class h {

    private final g task = new g();

    /** getTask */
    public g a() {
        return task;
    }

    /** setResult */
    public void a(Object result) {
        task.complete(result, null);
    }

    /** setException */
    public void a(Exception exception) {
        task.complete(null, exception);
    }
}
