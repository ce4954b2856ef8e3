package com.sap.sdt.gui.core;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for all gui exceptions thrown while running SDT GUI
 *
 */
public class GuiException extends DiagException implements MsgIdConstants {

	public static final String	RCSINFO		= "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/GuiException.java#2 $";
	
	/**
	 * Standard constructor
	 */
	public GuiException() {
		super();
	}
	
	/**
	 * Constructor that allows to set a diagnostic log entry.
	 * 
	 * @param diagE the diagnostic log entry (DiagException object)
	 */
	public GuiException(DiagException diagE) {
		// The entry is attached as a child through addChild, not passed to the superclass
		// constructor.
		super();
		addChild(diagE);
	}
	


}
