/* Stand-in for Remote Config's fetch answer: a status, the values by namespace, the throttle end. */
package com.google.android.gms.internal.config;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.i;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class aq implements i {

    private final Status status;
    private final Map<String, Map<String, String>> values;
    private final long throttleEndTimeMillis;

    public aq(Status status, Map<String, Map<String, String>> values, long throttleEndTimeMillis) {
        this.status = status;
        this.values = values;
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }

    public Status b() {
        return status;
    }

    /** The keys of each namespace. */
    public Map<String, Set<String>> d() {
        Map<String, Set<String>> keys = new HashMap<>();
        for (Map.Entry<String, Map<String, String>> namespace : values.entrySet()) {
            keys.put(namespace.getKey(), namespace.getValue().keySet());
        }
        return keys;
    }

    public String a(String key, String namespace) {
        return values.get(namespace).get(key);
    }

    /** The experiments: none here. */
    public List<byte[]> c() {
        return Collections.emptyList();
    }

    /** The time until which fetches are throttled. */
    public long a() {
        return throttleEndTimeMillis;
    }
}
