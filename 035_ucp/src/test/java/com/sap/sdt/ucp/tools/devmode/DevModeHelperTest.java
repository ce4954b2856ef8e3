package com.sap.sdt.ucp.tools.devmode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The list of missing components kept in development mode. */
public class DevModeHelperTest {

    /** Both checks, by name and vendor or by the full key, find a component added as missing. */
    @Test
    public void addedComponentIsMissing() {
        DevModeHelper.addMissingComponent("comp1", "vendor1");

        assertTrue(DevModeHelper.isComponentMissing("vendor1/comp1"));
        assertTrue(DevModeHelper.isComponentMissing("comp1", "vendor1"));
        assertFalse(DevModeHelper.isComponentMissing("comp2", "vendor1"));
    }
}
