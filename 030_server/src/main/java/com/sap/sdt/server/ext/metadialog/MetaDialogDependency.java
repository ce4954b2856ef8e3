/*
 * Pairs a control with a dependant control and a boolean mode. Only the package-private getters
 * read these values, so only code in this package consults a dependency.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;

/**
 * Describes logical dependencies between controls of any kind.
 */
public class MetaDialogDependency {
	
	/** RCS information for Id and Revision */
	@SuppressWarnings("hiding")
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/sltool/_sltool/java/com/sap/sdt/server/ext/metadialog/MetaDialogDependency.java#1 $"; //$NON-NLS-1$
	
	public MetaDialogDependency(SDTControl control, SDTControl dependant, boolean mode) {
		this.control = control;
		this.dependant = dependant;
		this.enables = mode;
	}
	
	SDTControl getControl () {
		return control;
	}
	
	SDTControl getDependant() {
		return dependant;
	}
	
	/**
	 * Returns the value passed as mode, so the field's default of true is always replaced by the
	 * constructor.
	 */
	boolean getMode () {
		return enables;
	}
	
	private SDTControl dependant = null;
	private SDTControl control = null;
	private boolean enables = true;
}
