package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.help.SDTHelpCapableIF;

/**
 * The common base of all controls. Through SDTHelpCapableIF every control is also help-capable,
 * and every control must support refresh.
 */
public interface SDTControlIF extends SDTBaseIF, SDTHelpCapableIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTControlIF.java#2 $";

	/**
	 * Refreshes the contents of the UI element.
	 */
	void refresh();
}
