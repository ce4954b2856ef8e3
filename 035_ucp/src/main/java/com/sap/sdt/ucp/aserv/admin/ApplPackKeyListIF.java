package com.sap.sdt.ucp.aserv.admin;

/**
 * List of application pack keys.
 *
 */
public interface ApplPackKeyListIF
{

	/**
	 * Membership is decided by key equality. ApplPackListBuilder consults its keep and undeploy
	 * lists only through contains, so add and remove matter only to whoever fills them.
	 */
	static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackKeyListIF.java#1 $";

	/**
	 * Add a new key.
	 *
	 * @param key  the new key
	 */
	void add (ApplPackKeyIF key);

	/**
	 * Remove  a key.
	 *
	 * @param key  the key to remove
	 */
	void remove (ApplPackKeyIF key);

	/**
	 * Check whether a key in the list.
	 *
	 * @param key  the key to check
	 *
	 * @return true if the list contains the key
	 */
	boolean contains (ApplPackKeyIF key);

	/**
	 * Return number of application package keys in the list.
	 *
	 * @return  number of application package keys
	 */
	int size ();

	/**
	 * Return all application pack keys as array.
	 *
	 * @return  all application pack keys    
	 */
	ApplPackKeyIF[] getAll ();

}
