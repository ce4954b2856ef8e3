/*
 * Numbers actions from one static counter shared by every subclass instance; an action's ID stays
 * 0 until setActionID is called.
 */
package com.sap.sdt.ucp.tools;

public abstract class AbstractAction
	{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/AbstractAction.java#1 $";

	/*************************************************
	 * Simple global action ID handling.
	 */
	public void setActionID()
		{
		// Pre-increment, so the first ID handed out is 1 and each later call takes a fresh value.
		actionID = ++globalActionID;
		}

	public int getActionID()
		{
		return actionID;
		}

	public String getActionIDString()
		{
		return new Integer(actionID).toString();
		}

	private int    actionID = 0;

	private static int globalActionID = 0;
	}
