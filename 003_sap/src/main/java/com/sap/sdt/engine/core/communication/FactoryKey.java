/*
 * Adds nothing to its superclass. Equality and hashing are inherited, so this key and a controls
 * FactoryKey with the same parts are interchangeable as map keys.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;

/**
 * Key under which Configuration registers a control factory. It equals a
 * {@link com.sap.sdt.engine.core.controls.FactoryKey} built from the same name, client ID and
 * server ID.
 */
public class FactoryKey extends com.sap.sdt.engine.core.controls.FactoryKey
{
	public FactoryKey(String key, ClientID cid, ServerID sid)
	{
		super(key, cid, sid);
	}
}
