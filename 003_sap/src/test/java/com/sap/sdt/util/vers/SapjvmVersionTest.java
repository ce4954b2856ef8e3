/*
 * Checks that compareIgnoreUpdateVersion orders two SapjvmVersion values that have no update part
 * by their release alone, so that 4.1 compares below 5.1.
 */
package com.sap.sdt.util.vers;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The kernel tools compare SAP JVM versions apart from their update part. */
public class SapjvmVersionTest {

    /** Two versions without an update part still compare by their release. */
    @Test
    public void releasesWithoutUpdateCompare() throws Exception {
        assertTrue(new SapjvmVersion("4.1").compareIgnoreUpdateVersion(new SapjvmVersion("5.1")) < 0);
    }
}
