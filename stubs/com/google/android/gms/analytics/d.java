/* Stand-in for the Analytics HitBuilders. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class d {

    /** EventBuilder */
    public static final class a_2 {
        private final Map<String, String> hit = new HashMap<>();

        public a_2(String category, String action) {
            // Keys here are plain names, unlike Analytics' "&ec"-style parameters, and no hit type
            // is added.
            hit.put("category", category);
            hit.put("action", action);
        }

        /** setLabel */
        public a_2 a(String label) {
            hit.put("label", label);
            return this;
        }

        /** build */
        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }
}
