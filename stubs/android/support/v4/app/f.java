/*
 * Stand-in for the support library's FragmentActivity (Google's repository only), on the
 * framework's Activity and FragmentManager. Added fragments go into the content view.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentTransaction;

public class f extends Activity {

    /** getSupportFragmentManager */
    public final Fragments d() {
        return new Fragments(getFragmentManager());
    }

    public static final class Fragments {
        private final android.app.FragmentManager manager;

        Fragments(android.app.FragmentManager manager) {
            this.manager = manager;
        }

        /** findFragmentById */
        public e a(int id) {
            return (e) manager.findFragmentById(id);
        }

        /** beginTransaction */
        public Transaction a() {
            return new Transaction(manager.beginTransaction());
        }
    }

    public static final class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        /** add, into the content view */
        public Transaction a(e fragment) {
            transaction.add(android.R.id.content, fragment);
            return this;
        }

        /** remove */
        public Transaction b(e fragment) {
            transaction.remove(fragment);
            return this;
        }

        /** commit */
        public int d() {
            return transaction.commit();
        }
    }
}
