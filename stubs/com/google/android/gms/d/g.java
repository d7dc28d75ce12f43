/* Stand-in for Play services' Task: success listeners run once it has a result. */
package com.google.android.gms.d;

import java.util.ArrayList;
import java.util.List;

public final class g {

    private final List<e> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** addOnSuccessListener */
    public g a(e listener) {
        // Listeners run at once on the calling thread, unlike Play services, which posts them to
        // the main thread.
        if (complete && exception == null) {
            listener.a(result);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    void complete(Object value, Exception error) {
        complete = true;
        result = value;
        exception = error;
        if (error == null) {
            for (e listener : listeners) {
                listener.a(value);
            }
        }
        listeners.clear();
    }
}
