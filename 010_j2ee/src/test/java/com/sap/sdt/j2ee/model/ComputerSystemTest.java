/*
 * Checks that a ComputerSystem given only the OS name ntamd64 counts as Windows. It also checks
 * that equals and hashCode hold, both against itself and against an identically set twin, while
 * every other field is unset.
 */
package com.sap.sdt.j2ee.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A host known only by its OS name, as the landscape model holds it. */
public class ComputerSystemTest {

  @Test
  public void aHostWithOnlyItsOsNameIsWindowsAndEqualsItsTwin() throws Exception {
    ComputerSystem host = new ComputerSystem();
    host.setOpSys("ntamd64");
    ComputerSystem twin = new ComputerSystem();
    twin.setOpSys("ntamd64");
    assertTrue(host.isWindows());
    assertTrue(host.equals(host));
    assertTrue(host.equals(twin));
    assertEquals(host.hashCode(), twin.hashCode());
  }
}
