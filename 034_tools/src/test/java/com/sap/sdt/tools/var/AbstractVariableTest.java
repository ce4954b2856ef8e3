package com.sap.sdt.tools.var;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A variable's value after a change that failed. */
public class AbstractVariableTest {

    @Test(timeout = 10000)
    public void aModifierThatFailsLeavesTheVariableUsable() {
        StringVariable sid = new StringVariable("SAPSID", "C11");
        try {
            sid.setValue(old -> { throw new IllegalStateException("no new value for " + old); });
        } catch (IllegalStateException expected) {
            // the caller sees the modifier's failure
        }
        sid.setValue("C12");
        assertEquals("C12", sid.getValue());
    }
}
