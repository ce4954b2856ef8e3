/*
 * Fills an R3upAddOnDecision with two rows, the second one a "***" reset row, and expects the
 * answer to hold each row's checkbox value in row order.
 */
package com.sap.sdt.server.ext.r3up.controls;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The add-on decision table SAPup fills row by row; its answer goes back to the tool.
 */
public class R3upAddOnDecisionTest {

  @Test
  public void resetRowAddsTheResetCheckboxToTheAnswer() {
    R3upAddOnDecision decision = new R3upAddOnDecision();
    decision.addData(new Object[] {"ABC 700 731 OK 123", Boolean.TRUE});
    decision.addData(new Object[] {"***", Boolean.FALSE});
    // TRUE comes from the first row and FALSE from the reset row, so the reset row is part of the
    // answer too.
    assertArrayEquals(new Boolean[] {Boolean.TRUE, Boolean.FALSE}, (Boolean[]) decision.getData());
  }
}
