/*
 * Checks that a lookup whose context yields no service leaves the handle unset. It also checks
 * that the first lookup which finds the service sets the handle for every later instance, even one
 * made from the same serviceless context.
 */
package com.bravodex.devicemanager;

import static org.junit.Assert.*;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Needs DevicePolicyManager fresh: surefire's reuseForks=false gives it a fork of its own. */
@RunWith(RobolectricTestRunner.class)
public class NullLookupTest {
    @Test public void onlyTheFirstSuccessfulLookupSetsTheHandle() {
        ContextWrapper noService = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public Object getSystemService(String name) { return null; }
        };
        TelephonyPolicy unset = DevicePolicyManager.getInstance(noService).getTelephonyPolicy();
        assertThrows(NullPointerException.class, unset::isTelephoneEnabled);
        assertTrue(DevicePolicyManager.getInstance(RuntimeEnvironment.getApplication()).getTelephonyPolicy().enableTelephone(true));
        // This now succeeds with the null-returning context because the lookup just above stored
        // the handle.
        assertTrue(DevicePolicyManager.getInstance(noService).getTelephonyPolicy().isTelephoneEnabled());
    }
}
