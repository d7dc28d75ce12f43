/* Stand-in for FirebaseApp: the default app is configured, in process. */
package com.google.firebase;

import java.util.Collections;
import java.util.List;

public final class b_2 {

    /** getApps */
    public static List<b_2> c() {
        return Collections.singletonList(new b_2());
    }
}
