/* Stand-in for Remote Config's stored config: values by namespace and key, and the fetch time b. */
package com.google.android.gms.internal.config;

import java.util.List;
import java.util.Map;

public final class l {

    private final Map<String, Map<String, String>> values;
    public final long b;

    public l(Map<String, Map<String, String>> values, long fetchTimeMillis, List<byte[]> experiments) {
        this.values = values;
        this.b = fetchTimeMillis;
    }

    /** Whether it holds no values. */
    public boolean a() {
        return values.isEmpty();
    }

    public String a(String key, String namespace) {
        Map<String, String> namespaceValues = values.get(namespace);
        return namespaceValues == null ? null : namespaceValues.get(key);
    }
}
