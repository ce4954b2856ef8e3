package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Indicates that events could not be saved 
 */
public class SDTEventSaveException extends SDTEventManagerException {

	/**
	 * Constructor.
	 * @param	toFile	The file where the event was to be saved
	 * @param	e	a DiagException object
	 */
	SDTEventSaveException(File toFile, DiagException e) {
		// The message reports the absolute path of the target file, so toFile must not be null.
		super("msg.lup.ctrl.event.E004", new String[] {toFile.getAbsolutePath()}, e);
	}

}
