package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;

/**
 * An abstract factory that is created for a ClientID and a ServerID.
 * The factory creates objects which are returned as proxy providers.
 */

public abstract class ControlFactory implements ControlFactoryIF
{

// constructor for subclasses

	protected ControlFactory(String key, ClientID cid, ServerID sid)
	{
		this.cid = cid;
		this.sid = sid;
		// This key is what Configuration registers the factory under.
		factoryKey = new FactoryKey(key, cid, sid);
	}
	
// accessor for factory key

	public final FactoryKey getFactoryKey()
	{
		return(factoryKey);
	}

// helper methods
	
	protected static void add(FactoryKey key, ControlFactoryIF factory) throws FactoryAlreadyRegisteredException
	{
		// Needed because Configuration.addControlFactory overwrites silently. The entry is stored
		// under factory.getFactoryKey(), not this key argument, so both must match.
		if (Configuration.hasControlFactory(key))
		{ 
			throw new FactoryAlreadyRegisteredException(key);
		}			
		Configuration.addControlFactory(factory);
	}		
	
	protected static void remove(FactoryKey key) throws FactoryNotRegisteredException
	{
		// Removing an unknown key is reported rather than ignored.
		if (!Configuration.hasControlFactory(key))
		{
			throw new FactoryNotRegisteredException(key);
		}
		Configuration.removeControlFactory(key);
	}		
		
// instance attributes

	protected ClientID cid = null;
	protected ServerID sid = null;
	private FactoryKey factoryKey = null;
}
