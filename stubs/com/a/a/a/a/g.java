/* Stand-in for the key-value preferences store: values as JSON (Gson) in SharedPreferences. */
package com.a.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class g {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public g(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /** get, or the default where the key holds nothing */
    public <T> T a(String key, Class<T> type, T defaultValue) {
        String json = preferences.getString(key, null);
        return json == null ? defaultValue : gson.fromJson(json, type);
    }

    /** put */
    public void a(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /** remove */
    public void a(String key) {
        preferences.edit().remove(key).apply();
    }
}
