/*
 * Stand-in for Firebase Remote Config and its server. A fetch asks the stand-in server, whose
 * parameter values are the file remote_config.properties beside these stubs; its answer goes
 * through the project's own handler e, which stores the values and completes the task. b()
 * activates the fetched values, and a(key, namespace) reads the active ones.
 */
package com.google.firebase.d;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.d.g;
import com.google.android.gms.d.h;
import com.google.android.gms.internal.config.aq;
import com.google.android.gms.internal.config.ba;
import com.google.android.gms.internal.config.l;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class a_2 {

    public static final String NAMESPACE = "configns:firebase";
    private static a_2 instance;

    final ReentrantReadWriteLock e = new ReentrantReadWriteLock();
    final FetchInfo c_3 = new FetchInfo();
    /** The fetched values. */
    l b;
    private l active;
    /** Cache expiration of a fetch, in seconds. */
    public long d = 43200L;

    /** getInstance */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** setDefaults: this app sets none, so values not fetched read as 0. */
    public void c() {
    }

    /** fetch */
    public g a(ba request) {
        h taskSource = new h();
        new e(this, taskSource).a(askServer());
        return taskSource.a();
    }

    /** activateFetched */
    public boolean b() {
        e.writeLock().lock();
        try {
            if (b == null) {
                return false;
            }
            active = b;
            return true;
        } finally {
            e.writeLock().unlock();
        }
    }

    /** getLong */
    public long a(String key, String namespace) {
        e.readLock().lock();
        try {
            String value = active == null ? null : active.a(key, namespace);
            return value == null ? 0L : Long.parseLong(value.trim());
        } finally {
            e.readLock().unlock();
        }
    }

    /** Called once a fetch is handled; the values stay in memory here. */
    void d() {
    }

    /** A failed fetch: the task fails. */
    void a(h taskSource, Status status) {
        c_3.a = 1;
        taskSource.a(new Exception("fetch failed" + (status == null ? "" : ": " + status.g)));
    }

    private static aq askServer() {
        Properties parameters = new Properties();
        try (InputStream in = a_2.class.getResourceAsStream("/remote_config.properties")) {
            if (in == null) {
                return new aq(new Status(6500, "no server"), Collections.emptyMap(), 0L);
            }
            parameters.load(in);
        } catch (IOException e) {
            return new aq(new Status(6501, e.getMessage()), Collections.emptyMap(), 0L);
        }
        Map<String, String> values = new HashMap<>();
        for (String name : parameters.stringPropertyNames()) {
            values.put(name, parameters.getProperty(name));
        }
        return new aq(new Status(-6505, null), Collections.singletonMap(NAMESPACE, values), 0L);
    }

    /** The last fetch's status: -1 success, 1 failure, 2 throttled. */
    static final class FetchInfo {
        int a;
    }
}
