package com.sap.sdt.cvl.model.functionality.api;

/**
 * A functional unit
 * 
 */
public interface FunctionalUnitIF extends FunctionalElementIF {

}
