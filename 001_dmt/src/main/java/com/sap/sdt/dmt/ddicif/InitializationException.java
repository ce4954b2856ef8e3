package com.sap.sdt.dmt.ddicif;

/**
 * Thrown when the connection from the Java Data Dictionary to the database cannot be established.
 */
public class InitializationException extends DictionaryDatabaseException {
	
	/** RCS ID
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/InitializationException.java#1 $";
	
	/**
	 * Message parameters are the cause's class name and message; the cause is also attached as
	 * throwable.
	 */
	public InitializationException (Exception e) {
		super(MDDIC0014, new String[] {e.getClass().getName(), e.getMessage()});
		super.setThrowable(e);
	}
}
