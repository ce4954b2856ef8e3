package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.aserv.exception.NoSuchApplPackException;

/**
 * Interface for application-package List.
 *
 */
public interface ApplPackListIF
{

	/**
	 * Packs are identified by ApplPackKeyIF equality for get, remove and contains. get(String,
	 * String) takes the vendor first, while ApplPackKey is built name first, so swapping them
	 * matches a different key. save only fills the given handler; writing it out is the caller's
	 * step, as ApplPackListBuilder does by calling save on the handler afterwards.
	 */
	static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackListIF.java#1 $";

	/**
	 * Add a new item to the list.
	 *
	 * @param applPack  new application package
	 */
	void add (ApplPackIF applPack);

	/**
	 * Return application package with specified vendor and name.
	 *
	 * @param  vendor  vendor of application package
	 * @param  name	name of application package
	 *
	 * @return  the specified item
	 *
	 * @throws NoSuchApplPackException 
	 */

	ApplPackIF get (String vendor, String name)
		throws NoSuchApplPackException;

	/**
	 * Return application package with specified key.
	 *
	 * @param  applPackKey  key of application package
	 *
	 * @return  the specified item
	 *
	 * @throws NoSuchApplPackException 
	 */

	ApplPackIF get (ApplPackKeyIF applPackKey)
		throws NoSuchApplPackException;

	/**
	 * Remove the application package from the list.
	 *
	 * @param	applPackKey	key of the application package
	 */

	void remove (ApplPackKeyIF applPackKey);

	/**
	 * Return number of application packages in the list.
	 *
	 * @return  number of application packages
	 */

	int size ();

	/**
	 * Check whether the application package is in the list.
	 *
	 * @param	applPackKey	key of the application package
	 *
	 * @return true if the list contains the application package
	 */

	boolean contains (ApplPackKeyIF applPackKey);

	/**
	 * Return the iterator for application package list.
	 *
	 * @return  the iterator
	 */
	ApplPackIteratorIF applPackIterator ();

	/**
	 * Apply the filter to select all application packages from
	 * the list that pass it.
	 *
	 * @param  filter  the filter
	 *
	 * @return  all application packages of this list that pass the filter
	 */
	ApplPackListIF select (ApplPackFilterIF filter);

	/**
	 * Apply the filter to select all application packages from
	 * the list that pass at least one of these filters.
	 *
	 * @param  filters  array of filters
	 *
	 * @return  all application packages of this list that pass 
	 *		  	one of the filters
	 */
	ApplPackListIF select (ApplPackFilterIF[] filters);

	/**
	 * Write list content to the specified logger.
	 *
	 * @param log the logger
	 */

	void logContent (LoggerIF log);

	/**
	 * Save the content of this list as variables into an local 
	 * variable handler.
	 *
	 * @param toHandler
	 */
	void save (LocalVariableHandlerIF toHandler);



}
