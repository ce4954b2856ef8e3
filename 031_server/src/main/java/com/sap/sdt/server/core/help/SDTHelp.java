/*
 * Help object whose setText goes straight to the current delegate without being stored, so
 * updateDelegate has nothing to replay and deleteDelegate does nothing. Serialization and inbound
 * calls are refused with UnsupportedOperationException, and outbound calls are passed to
 * executeOutboundCall.
 */
package com.sap.sdt.server.core.help;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.help.SDTHelpIF;
import com.sap.sdt.server.core.controls.SDTBase;

import java.lang.reflect.Method;

public final class SDTHelp extends SDTBase
{
	public void setText(String text)
	{
		delegate().setText(text);
	}		
	
	protected Class<?> getInterface()
	{
		return SDTHelpIF.class;
	}
	
	protected SDTBaseIF createDelegate(ClientID cli)
	{
		return getFactory(cli).createHelp();
	}
	
	protected void updateDelegate(ClientID cli)
	{
	}
	
	protected void deleteDelegate(ClientID cli)
	{
	}
	
	protected Object invokeSerializeCall(ClientID cli)
	{
		// Callers asking for this object's serialized state get an exception instead of a value.
		throw new UnsupportedOperationException("No serialization on SDTHelp supported");
	}
	
	protected Object invokeInboundCall(Method method, Object[] args) throws Throwable
	{
		throw new UnsupportedOperationException("No inbound method calls on SDTHelp supported");
	}
	
	protected void invokeOutboundCall(Method method, Object[] args) throws Throwable 
	{
		executeOutboundCall(method, args);
	}
	
	final private SDTHelpIF delegate()
	{
		return (SDTHelpIF) getDelegate();
	}
}
