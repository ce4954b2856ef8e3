package com.sap.sdt.cvl.model.functionality.api;

/**
 * A usage type
 * 
 */
public interface UsageTypeIF extends FunctionalElementIF{
	
}
