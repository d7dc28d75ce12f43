/* Stand-in for Google+ sign-in: its API and scope, and the account API that signs out. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public final class c {

    public static final Object b = "plus";
    public static final Object c = "plus.login";
    public static final Account f = new Account();

    public static final class Account {
        /** clearDefaultAccount: the next sign-in may pick the account again. */
        public void a(GoogleApiClient client) {
        }
    }
}
