/*
 * Turns a category, action and optional label into a Map<String, String> event and passes it to
 * the tracker held by Connect4Application; the two overloads differ only in whether a label is
 * added.
 */
package com.lanroto.connect4.common;

import com.lanroto.connect4.application.Connect4Application;

import java.util.Map;

public final class AnalyticsHelper {

    public static void trackEvent(String category, String action, String label) {
        Map<String, String> event = new com.google.android.gms.analytics.d.a_2(category, action).a(label).a();
        Connect4Application.getTracker().a(event);
    }

    public static void trackEvent(String category, String action) {
        Map<String, String> event = new com.google.android.gms.analytics.d.a_2(category, action).a();
        Connect4Application.getTracker().a(event);
    }
}
