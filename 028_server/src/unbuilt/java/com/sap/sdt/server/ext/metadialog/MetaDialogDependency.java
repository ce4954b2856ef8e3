package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;

/**
 * <code>MetaDialogDependency</code> holds the information for dependencies of the
 * meta dialog.
 */
public class MetaDialogDependency {
	
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/sltool/_sltool/java/com/sap/sdt/server/ext/metadialog/MetaDialogDependency.java#1 $";

  
	/**
	 * Creates a new dependency.
	 * 
	 * @param control
	 *            The control which the switchover is based on.
	 * @param dependant
	 *            The other control which is enabled respectively disabled.
	 * @param mode
	 *            If true, the dependant will be enabled by the control (or
	 *            disabled).
	 */
	public MetaDialogDependency(SDTControl control, SDTControl dependant, boolean mode) {

		// mode true means the control enables the dependant, false that it disables it. Both
		// controls are stored as given, null included.
		this.control = control;
		this.dependant = dependant;
		this.enables = mode;
	}

	/**
	 * Returns the controlling control.
	 * 
	 * @return The controlling control.
	 */
	SDTControl getControl() {

		return this.control;
	}

	/**
	 * Returns the dependant control.
	 * 
	 * @return The dependant control.
	 */
	SDTControl getDependant() {

		return this.dependant;
	}

	/**
	 * Returns true if the controlling control enables the dependant, otherwise
	 * false.
	 * 
	 * @return True if the control is enabling the dependant.
	 */
	boolean getMode() {

		return this.enables;
	}

	/**
	 * These defaults are always replaced by the constructor.
	 */
	private SDTControl dependant = null;
	private SDTControl control = null;
	private boolean enables = true;
}
