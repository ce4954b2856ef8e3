/*
 * Listens for internal events whose parameter is a text ID, resolves it through the adapter's
 * resource pool and shows the resulting text in one shared help object. The help object's client
 * delegates are created and destroyed alongside this listener's own, each after the superclass
 * call. A veto thrown by super.deleteDelegate therefore leaves the help delegate in place.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.server.core.controls.DeleteVetoedException;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.server.core.help.SDTHelp;

class SAPinstHelpResolver extends SDTInternalListener
{
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstHelpResolver.java#1 $";

	SAPinstHelpResolver( SAPinstAdapter adapter )
	{
		this.adapter = adapter;
		help = new SDTHelp();
	}

	@Override
	public void eventPerformed( SDTInternalEvent event )
	{
		String id = (String) event.getParameter();
		String text = adapter.getResourcePool().resolveTextID( id );
		help.setText( text );
	}

	@Override
	protected void updateDelegate( ClientID cid )
	{
		super.updateDelegate( cid );
		help.getDelegate( cid );
	}

	@Override
	protected void deleteDelegate( ClientID cid ) throws DeleteVetoedException
	{
		super.deleteDelegate( cid );
		help.destroyDelegate( cid );
	}

	private final SAPinstAdapter adapter;
	private SDTHelp help = null;
}
