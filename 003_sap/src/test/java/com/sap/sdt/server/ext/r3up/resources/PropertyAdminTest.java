/*
 * Sets string properties on a fresh PropertyAdmin and reads them back as ints through get with a
 * default.
 */
package com.sap.sdt.server.ext.r3up.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Numeric properties read in decimal, octal and hex notation. */
public class PropertyAdminTest {

    /** A value of exactly 0 reads as 0, not as the not-found default. */
    @Test
    public void zeroReadsAsZero() {
        PropertyAdmin pA = new PropertyAdmin();
        pA.setProperty("retries", "0");
        // A leading 0 marks octal, so 017 is 1*8+7 = 15.
        pA.setProperty("mask", "017");
        // A default of -1 tells a read 0 apart from a missing key.
        assertEquals(0, pA.get("retries", -1));
        assertEquals(15, pA.get("mask", -1));
    }
}
