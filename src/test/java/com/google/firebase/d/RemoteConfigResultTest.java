/*
 * Tests that feed e one answer per status code and then check the task held by h and the state of
 * a_2: whether the task succeeds, the value config.c_3.a takes, and what config.a reads before and
 * after config.b. Every answer carries the same VALUES map and the number 1234L.
 */
package com.google.firebase.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.d.h;
import com.google.android.gms.internal.config.aq;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

/** The project's handler of fetch answers, e, through each kind of status. */
public class RemoteConfigResultTest {

    /**
     * One namespace holding a single key whose value is the string "5".
     */
    private static final Map<String, Map<String, String>> VALUES =
            Collections.singletonMap(a_2.NAMESPACE, Collections.singletonMap("interstitial_every_x_games", "5"));

    /**
     * Builds a new h, hands it with config to a new e, and passes e.a an aq made from the status
     * code, VALUES and 1234L; the h is returned so the result of its a() can be checked.
     */
    private static h answer(a_2 config, int status) {
        h source = new h();
        new e(config, source).a(new aq(new Status(status, null), VALUES, 1234L));
        return source;
    }

    @Test
    public void freshValuesAreStoredAndActivated() {
        a_2 config = new a_2();
        assertTrue(answer(config, -6505).a().isSuccessful());
        assertEquals(-1, config.c_3.a);
        // Before config.b the key still reads 0, and only after b returns true does the stored 5
        // come through.
        assertEquals(0, config.a("interstitial_every_x_games", a_2.NAMESPACE));
        assertTrue(config.b());
        assertEquals(5, config.a("interstitial_every_x_games", a_2.NAMESPACE));
    }

    @Test
    public void aThrottledFetchFailsWithItsEndTime() {
        a_2 config = new a_2();
        h source = answer(config, 6502);
        assertFalse(source.a().isSuccessful());
        // The 1234L given to aq comes back as the exception's throttleEndTimeMillis.
        assertEquals(1234L, ((d) source.a().getException()).throttleEndTimeMillis);
        assertEquals(2, config.c_3.a);
        assertFalse(config.b());
    }

    @Test
    public void aFailedFetchFailsTheTask() {
        a_2 config = new a_2();
        assertFalse(answer(config, 6500).a().isSuccessful());
        // Status 77 is checked along with 6500 on the same config, and c_3.a ends at 1 after both.
        assertFalse(answer(config, 77).a().isSuccessful());
        assertEquals(1, config.c_3.a);
        assertFalse(config.b());
    }
}
