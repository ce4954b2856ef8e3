package com.sap.sdt.j2ee.model.functionalelementsmodel;

/**
 * Interface class for functional unit.
 */
public interface FunctionalUnitIF extends FunctionalElementIF {
}
