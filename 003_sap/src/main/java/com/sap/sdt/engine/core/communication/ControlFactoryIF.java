package com.sap.sdt.engine.core.communication;

/**
 * The interface for factories that create control providers.
 */

public interface ControlFactoryIF
{

// accessor for factory key

	FactoryKey getFactoryKey();

// method for deleting objects

	void delete(Object providerObject);
}
