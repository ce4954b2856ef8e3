package com.sap.sdt.engine.core.communication;

/**
 * A class for exceptions that occur when a factory is not registered.
 */

public class FactoryNotRegisteredException extends ProxyException
{

// constructor 

	FactoryNotRegisteredException(FactoryKey key)
	{
		// The key's text fills the message parameter.
		setDiagMessage(MPROXY0014, key.toString());
	}

// class attributes

	private static final long serialVersionUID = -1162498131580361750L;
}
