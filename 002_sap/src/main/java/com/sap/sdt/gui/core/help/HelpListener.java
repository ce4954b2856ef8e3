package com.sap.sdt.gui.core.help;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;

/**
 * This interface provides a callback for help, when a help event occurs
 *
 */
public interface HelpListener {

	/** rcs information of this class */
	String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/help/HelpListener.java#1 $";

	/**
	 * This method is called whenever help is requested, This helper interface can be used,
	 * when the help event come from the duitk and is transfered to the outside of a panel,
	 * where the keys are a reausable context sensitive entity
	 *
	 * @param source the source of the help request
	 * @param receiver an object holding the state of the control to knwo what is displayed and the start sensitive contents
	 * @param id the id of the content node
	 * @param header the header displayed
	 */
	public void helpRequested(SDTControlIF source, SDTInternalListenerIF receiver, String id, String header);

}
