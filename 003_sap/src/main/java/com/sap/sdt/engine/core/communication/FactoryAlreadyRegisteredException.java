package com.sap.sdt.engine.core.communication;

/**
 * A class for exceptions that occur when a factory is already registered.
 */

public class FactoryAlreadyRegisteredException extends ProxyException
{

// constructor 

	FactoryAlreadyRegisteredException(FactoryKey key)
	{
		// The key's text fills the message parameter.
		setDiagMessage(MPROXY0013, key.toString());
	}

// class attributes

	private static final long serialVersionUID = -4192663074111616223L;
}
