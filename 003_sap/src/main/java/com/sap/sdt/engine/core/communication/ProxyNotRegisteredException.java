/*
 * Raised when ProxyManager finds no entry. The id form reports the id's text, the provider form
 * only the provider's class name, and a null becomes "<null>".
 */
package com.sap.sdt.engine.core.communication;

class ProxyNotRegisteredException 
	extends 
		ProxyException
{

	private static final long serialVersionUID = 3512355204526143379L;

	ProxyNotRegisteredException(ProxyID id)
	{
		setDiagMessage
		(
			"msg.engine.core.communication.0004",	
			id == null ? "<null>" : id.toString()
		);
	}
	
	ProxyNotRegisteredException(Object provider)
	{
		setDiagMessage
		(
			"msg.engine.core.communication.0005",	
			provider == null ? "<null>" : provider.getClass().getName()
		);
	}

}
