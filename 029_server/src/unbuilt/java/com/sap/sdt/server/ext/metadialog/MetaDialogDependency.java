/*
 * Holds one dependency between two controls: the controlling control, the dependant and a boolean
 * mode kept in enables. All three are fixed by the constructor and read back through
 * package-private getters, since there are no setters.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;

public class MetaDialogDependency
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/metadialog/MetaDialogDependency.java#1 $";

	public MetaDialogDependency(SDTControl control, SDTControl dependant, boolean mode)
	{
		this.control = control;
		this.dependant = dependant;
		this.enables = mode;
	}

	SDTControl getControl()
	{
		return control;
	}

	SDTControl getDependant()
	{
		return dependant;
	}

	boolean getMode()
	{
		return enables;
	}

	private SDTControl dependant = null;
	private SDTControl control = null;
	private boolean enables = true;
}
