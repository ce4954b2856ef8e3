/*
 * Runs a PhaseTypeSleep with a NullLogger and a one-millisecond sleepMillis parameter, then
 * requires an OK status.
 */
package com.sap.sdt.ucp.phases;

import static org.junit.Assert.assertTrue;

import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.misc.Parameter;

import org.junit.Test;

/** The sleep phase reports success once it has slept. */
public class PhaseTypeSleepTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPhaseThatHasSleptIsOk() throws Exception {
        PhaseTypeSleep phase = new PhaseTypeSleep();
        phase.log = new NullLogger();
        phase.getParameterList().add(new Parameter("sleepMillis", "1"));
        phase.execute();
        // The status text is the failure message, so a failing run shows why.
        assertTrue(phase.getStatus().toString(), phase.getStatus().isOk());
    }
}
