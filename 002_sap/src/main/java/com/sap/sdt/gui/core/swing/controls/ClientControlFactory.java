/*
 * Abstract client-side control factory that hands its key, client ID and server ID unchanged to
 * the ControlFactory constructor.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.controls.ControlFactory;
import com.sap.sdt.engine.core.controls.SDTBaseIF;

public abstract class ClientControlFactory extends ControlFactory
{
	protected ClientControlFactory(String key, ClientID cid, ServerID sid)
	{
		super(key, cid, sid);
	}

	public void delete(SDTBaseIF delegate)
	{
		delegate = null;
	}
}
