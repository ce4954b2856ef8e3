/*
 * Checks that UnitStatus reports no next unit once the current unit is the last one added.
 */
package com.sap.sdt.server.ext.r3up.unit;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The unit status SAPup reports, as the unit observer reads it.
 */
public class UnitStatusTest {

  @Test
  public void noUnitFollowsTheLastFinishedUnit() {
    UnitStatus status = new UnitStatus();
    status.addUnit("prepare", "ok", "unit", "Preparation");
    status.addUnit("upgrade", "ok", "unit", "Upgrade");
    // "upgrade" was added last, so there is nothing after it.
    status.setCurrentUnit("upgrade");
    assertNull(status.getNextUnit());
  }
}
