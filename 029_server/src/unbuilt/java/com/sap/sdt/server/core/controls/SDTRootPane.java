package com.sap.sdt.server.core.controls;

/**
 * Adds nothing to SDTRootContainer and stays abstract, so only subclasses are created.
 */
public abstract class SDTRootPane 
	extends SDTRootContainer
{
	/** RCS Info: This is for storing the version number of the file in RCS.  */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTRootPane.java#1 $";

	protected SDTRootPane(int type)
	{
		super(type);
	}
}
