package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.util.misc.IntPair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of the DBPlatformIF interface. Central class to manage all platform-specific characteristics.
 * A platform object is created based on data given from the static platform providers by the DBPlatformBuilder.
 */
public class DBPlatform implements DBPlatformIF, DBPlatformConstantsIF, DBAdmTraceIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBPlatform.java#1 $";

	/**
	 * Constructor.
	 */
	protected DBPlatform() {
		// Do not initialize. This is done by the DBPlatformBuilder.
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            One of the DB_* platform constants.
	 */
	protected DBPlatform(int id) throws DBUnknownPlatformException {

		super();
		setID(id);
	}

	/**
	 * Returns the string identifying the database platform.
	 */
	public String getIdentifier() {

		// Looked up through the DBIdC map on every call; only the numeric id is stored.
		return DBIdC.m.getString(intId);
	}

	/**
	 * Sets the string identifying the database platform.
	 */
	protected void setIdentifier(String _identifier) throws DBUnknownPlatformException {

		// The lookup ignores case, because DBIdC.getInt upper-cases the name first. _identifier
		// must not be null.
		int id = DBIdC.m.getInt(_identifier);
		if (id < DB_FIRST || id >= DB_LAST)
			throw new DBUnknownPlatformException(_identifier);

		this.setID(id);
	}

	/**
	 * Stays DB_UNKNOWN until setID or setIdentifier runs. The no-argument constructor leaves that
	 * to DBPlatformBuilder.
	 */
	private int intId = DB_UNKNOWN;

	public int getID() {
		return this.intId;
	}

	protected void setID(int id) throws DBUnknownPlatformException {
		
		if (id < DB_FIRST || id >= DB_LAST)
			throw new DBUnknownPlatformException(id);
		
		this.intId = id;
	}

	// ** ATTRIBUTES

	private String vendorName = null;

	public String getVendorName() {
		return vendorName;
	}

	protected void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	private String driverClassName = null;

	public String getDriverClassName() {
		return driverClassName;
	}

	protected void setDriverClassName(String driverClassName) {
		this.driverClassName = driverClassName;
	}

	private String openQuote = null;

	public String getOpenQuote() {
		return openQuote;
	}

	protected void setOpenQuote(String openQuote) {
		this.openQuote = openQuote;
	}

	private String closeQuote = null;

	public String getCloseQuote() {
		return closeQuote;
	}

	protected void setCloseQuote(String closeQuote) {
		this.closeQuote = closeQuote;
	}

	// ** OBJECT NOT FOUND CODES

	private List dbObjectNotFoundCodes = null;

	/**
	 * Return true if "code" equals one value of the set of "missing object codes" of that DBMS, otherwise
	 * false.
	 * 
	 * @param code The error code returned by DBMS. Returned by statement, as an exception etc.
	 */
	public boolean isObjectNotFoundCode(int code) {
		// Null means no code was ever added, so every code is reported as not an object-not-found
		// code.
		if (dbObjectNotFoundCodes == null) {
			trc.debug(getClass(), "Check \"{0}\" to be an \"object not found code\": false. {1}", "" + code,
					"(list of codes is empty)");
			return false;
		}

		/*
		 * Codes are stored as ranges (IntPair). If only one value is set, low == high
		 */
		IntPair pair = null;
		Iterator it = dbObjectNotFoundCodes.iterator();
		while (it.hasNext()) {
			pair = ((ObjectNotFoundCode) it.next()).getRange();
			if (pair.contains(code)) {
				trc.debug(getClass(), "Check \"{0}\" to be an \"object not found code\": true.", "" + code);
				return true;
			}
		}

		trc.debug(getClass(), "Check \"{0}\" to be an \"object not found code\": false. {1}", "" + code,
				"(codes not found in the list)");
		return false;
	}

	/**
	 * Enters the given set of elements into the set of object not found ranges.
	 * 
	 * @param onfList
	 *            List of ObjectNotFoundCodeIF elements
	 */
	protected void addObjectNotFoundCodeList(List onfList) {
		ObjectNotFoundCodeIF onfCode = null;
		// onfList must not be null. An empty list adds nothing and leaves the code list null if it
		// was not yet created.
		Iterator it = onfList.iterator();
		while (it.hasNext()) {
			onfCode = (ObjectNotFoundCodeIF) it.next();
			addObjectNotFoundCode(onfCode);
		}
	}

	/**
	 * Adds a "object not found" code to the set.
	 * 
	 * @param objtype
	 *            database object type for that code
	 * @param value
	 *            database error code
	 * @param text
	 *            database error text
	 */
	protected void addObjectNotFoundCode(String objtype, int value, String text) {
		// A single code is stored as the range value..value.
		addObjectNotFoundCodeRange(objtype, value, value, text);
	}

	/**
	 * Adds a "object not found ranges" code to the set.
	 * 
	 * @param objtype
	 *            Name of database object, where that code applies
	 * @param valueLow
	 *            lower bound for DBMS error-codes
	 * @param valueHigh
	 *            upper bound for DBMS error-codes
	 * @param text
	 *            description of the DBMS-error
	 */
	protected void addObjectNotFoundCodeRange(String objtype, int valueLow, int valueHigh, String text) {
		addObjectNotFoundCode(new ObjectNotFoundCode(objtype, valueLow, valueHigh, text));
	}

	/**
	 * Add code to the set dbObjectNotFoundCodes.
	 * 
	 * @param onfCode
	 *            code to add
	 */
	protected void addObjectNotFoundCode(ObjectNotFoundCodeIF onfCode) {

		// The list is created on the first add. Duplicates and overlapping ranges are all kept;
		// isObjectNotFoundCode stops at the first range that contains the code.
		if (dbObjectNotFoundCodes == null)
			dbObjectNotFoundCodes = new ArrayList();
		trc.debug(getClass(), "Set \"object not found code\": \"{0}\"", onfCode.getRange().toString());
		dbObjectNotFoundCodes.add(onfCode);
	}

	// ** STATEMENT TEMPLATES

	private List statementTemplates = null;

	/**
	 * Add a template to the set statementTemplates.
	 * 
	 * @param template
	 *            template to add
	 */
	protected void addStatementTemplate(DBStatementTemplateIF template) {
		/* permit the multiple-setting */
		if (statementTemplates == null) {
			// Templates accumulate across calls; nothing is replaced, even when an id repeats.
			statementTemplates = new ArrayList();
		}
		trc.debug(getClass(), "Set template: id=\"{0}\"", template.getTemplateId());
		statementTemplates.add(template);
	}

	/**
	 * templateList must not be null. An empty list still creates the template list, and entries
	 * added here are not traced.
	 */
	protected void addStatementTemplateList(List templateList) {
		/* permit the multiple-setting */
		if (statementTemplates == null)
			statementTemplates = new ArrayList();
		DBStatementTemplateIF template = null;
		Iterator it = templateList.iterator();
		while (it.hasNext()) {
			template = (DBStatementTemplateIF) it.next();
			statementTemplates.add(template);
		}
	}

	public Iterator templateIterator() {
		if (statementTemplates == null) {
			// Returns an empty iterator rather than null when no template was ever added.
			return new ArrayList().iterator();
		} else {
			return statementTemplates.iterator();
		}
	}

	public DBStatementTemplateIF getTemplateById(String templateId) {
		DBStatementTemplateIF tmpl = null;
		Iterator it = this.templateIterator();
		while (it.hasNext()) {
			tmpl = (DBStatementTemplateIF) it.next();
			// A duplicate id resolves to the template added first. Templates with a null id never
			// match, and a null templateId matches none.
			if (tmpl.getTemplateId() != null && tmpl.getTemplateId().equals(templateId)) {
				return tmpl;
			}
		}
		trc.info(getClass(), "Template with id \"{0}\" not found.", templateId);
		// Callers must handle null for an unknown id.
		return null;
	}

}
