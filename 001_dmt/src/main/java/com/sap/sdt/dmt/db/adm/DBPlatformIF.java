package com.sap.sdt.dmt.db.adm;

import java.util.Iterator;

/**
 * Interface of db platform classes.
 * 
 */
public interface DBPlatformIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBPlatformIF.java#1 $";

	/**
	 * In DBPlatform this is the short identifier for getID(), such as "ORA", looked up through
	 * DBIdC.
	 */
	public String getIdentifier();

	/**
	 * Returns the numeric platform id (one of the DB_* constants).
	 */
	public int getID();

	/**
	 * Returns the name (incl. package) of the JDBC driver class.
	 */
	public String getDriverClassName();

	/**
	 * Returns the quote used for opening quoted identifiers.
	 */
	public String getOpenQuote();

	/**
	 * Returns the quote used for closing quoted identifiers.
	 */
	public String getCloseQuote();

	// **** get platform info ****

	public boolean isObjectNotFoundCode(int code);

	/**
	 * @return Iterator of the StatementTemplate-objects.
	 */
	public Iterator templateIterator();

	/**
	 * @param templateId
	 *            value of the Templates template-id
	 * @return reference to the StatementTemplate object
	 */
	public DBStatementTemplateIF getTemplateById(String templateId);
}
