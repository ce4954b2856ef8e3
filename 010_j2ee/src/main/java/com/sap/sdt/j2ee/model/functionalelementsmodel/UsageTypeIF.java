package com.sap.sdt.j2ee.model.functionalelementsmodel;

/**
 * This interface defines the domain specific behavior of a usage type.
 *  
 */
public interface UsageTypeIF extends FunctionalElementIF {

}
