package com.sap.sdt.dmt.db.adm;

public class DBSpaceCheckNotSupportedException extends DBAdmException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBSpaceCheckNotSupportedException.java#1 $";

	/**
	 * Fixed so that serialized instances stay compatible when the class changes.
	 */
	private static final long serialVersionUID = 6944675585012691849L;


	/**
	 * This is an empty constructor.
	 */
	public DBSpaceCheckNotSupportedException() {
		super();
	}

	/**
	 * Creates a new <code>DBSpaceCheckNotSupportedException<code>
	 *
	 * @param msgID value of <code>String</code>
	 */
	public DBSpaceCheckNotSupportedException(String msgID) {
		super(msgID, null);
	}

	/**
	 * Creates a new <code>DBSpaceCheckNotSupportedException<code>.
	 * The resource bundle is initialized with the given msgID and the associated
	 * parameter values.
	 *
	 * @param msgID value of <code>String</code>
	 * @param msgParams values of <code>String</code>
	 */
	public DBSpaceCheckNotSupportedException(String msgID, String... msgParams) {
		super(msgID, msgParams);
	}
}
