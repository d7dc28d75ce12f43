/* Stand-in for RxJava 1's Subscription: b() unsubscribed?, P_() unsubscribe. */
package b;

public class j {

    private volatile boolean unsubscribed;
    private Runnable onUnsubscribe;

    j(Runnable onUnsubscribe) {
        this.onUnsubscribe = onUnsubscribe;
    }

    public boolean b() {
        return unsubscribed;
    }

    public synchronized void P_() {
        if (!unsubscribed) {
            unsubscribed = true;
            onUnsubscribe.run();
        }
    }
}
