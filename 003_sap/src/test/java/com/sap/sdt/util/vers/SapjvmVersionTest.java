package com.sap.sdt.util.vers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The kernel tools compare SAP JVM versions apart from their update part. */
public class SapjvmVersionTest {

    /** Two versions without an update part still compare by their release. */
    @Test
    public void releasesWithoutUpdateCompare() throws Exception {
        assertTrue(new SapjvmVersion("4.1").compareIgnoreUpdateVersion(new SapjvmVersion("5.1")) < 0);
    }

    /** Versions of different length cannot be compared, and the error says which ones. */
    @Test
    public void versionsOfDifferentLengthTellWhy() throws Exception {
        try {
            new SapjvmVersion("4.1").compare(new SapjvmVersion("5.1.12"));
        } catch (VersionNotComparableException e) {
            assertEquals("Versions of type 4.1 and 5.1.12 cannot be compared.", e.getMessage().trim());
            return;
        }
        throw new AssertionError("no VersionNotComparableException");
    }
}
