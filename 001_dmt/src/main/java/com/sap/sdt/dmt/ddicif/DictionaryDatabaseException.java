/*
 * Gives the package's dictionary exceptions one common DiagException supertype, so a caller such
 * as switchDdicEntries can declare a single type; each constructor only forwards its message ID,
 * parameters and cause to DiagException unchanged.
 */
package com.sap.sdt.dmt.ddicif;

import com.sap.sdt.util.diag.DiagException;

/** Abstract base class of all <code>DictionaryBridge</code> exceptions.
 **/
public abstract class DictionaryDatabaseException extends DiagException implements MsgIdConstants {
	
	/** RCS $Id$ **/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/DictionaryDatabaseException.java#1 $";
	
	public DictionaryDatabaseException() {
		super();
	}
	
	public DictionaryDatabaseException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}
	
	public DictionaryDatabaseException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}
	
	public DictionaryDatabaseException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}
}
