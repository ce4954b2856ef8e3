/*
 * Keeps a global static map from each action to the control context registered for it, so
 * DefaultController can find a successor's context from the ActionIF alone. Each action maps to an
 * inner table with a single entry under the private contextId key. Actions are matched by their
 * equals and hashCode.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.build.ActionIF;

import java.util.Hashtable;

public class Context {

	//////////////////////////////////////////////////////////////////
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/Context.java#1 $";
	//////////////////////////////////////////////////////////////////

	static public void add( ActionIF a, ControlContextIF c ) {
		Hashtable table = getTable( a );
		table.put( contextId, c );
		// getTable returns a fresh table for an unknown action, so this put is what records it; a
		// second add for the same action replaces the earlier context.
		actionTable.put( a, table );
	}

	static public void remove( ActionIF a ) {
		Hashtable table = getTable( a );
		table.remove( contextId );
		actionTable.put( a, table );
	}
	
	static public ControlContextIF get( ActionIF a ) {
		Hashtable table = getTable( a );
		// Returns null for an action that was never added or has been removed.
		return (ControlContextIF) table.get( contextId );
	}

	static private Object contextId = new Object();
	static private Hashtable actionTable = new Hashtable();
	/**
	 * Returns a new, unattached table when the action is absent, so callers must put it back for a
	 * change to persist.
	 */
	static private Hashtable getTable( ActionIF a ) {
		if ( actionTable.containsKey( a ) )
			return (Hashtable) actionTable.get( a );
		else
			return new Hashtable();
	}
}
