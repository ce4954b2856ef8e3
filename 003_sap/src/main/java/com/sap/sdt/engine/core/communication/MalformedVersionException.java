/*
 * A ServiceException whose child is the VersionException raised when a version string could not be
 * parsed.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.vers.VersionException;

public class MalformedVersionException extends ServiceException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/MalformedVersionException.java#2 $";

	public MalformedVersionException(VersionException vE) {
		super(vE);
	}
}
