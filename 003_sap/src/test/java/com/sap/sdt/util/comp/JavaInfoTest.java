package com.sap.sdt.util.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A Java runtime is described by its vendor and version. */
public class JavaInfoTest {

    /** The vendor name given maps to its vendor code. */
    @Test
    public void vendorIdIsTheCodeOfTheGivenVendor() {
        assertEquals(JavaVendorConstantsIF.JV_CODE_IBM,
                new JavaInfo(JavaVendorConstantsIF.JV_NAME_IBM, null).getVendorId());
    }

    /** A vendor that has a code counts as known. */
    @Test
    public void vendorWithACodeIsKnown() {
        assertTrue(new JavaInfo(JavaVendorConstantsIF.JV_NAME_SUN, null).isKnownVendor());
    }
}
