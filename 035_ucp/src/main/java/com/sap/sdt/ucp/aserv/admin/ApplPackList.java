package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.aserv.exception.ApplPackLoadException;
import com.sap.sdt.ucp.aserv.exception.NoSuchApplPackException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.util.ArrayList;

/**
 * List of application packages.
 *
 */
public class ApplPackList implements ApplPackListIF, ApplPackConstantsIF
{

	/**
	 * Packs keep insertion order and add never checks for an existing key, so one key can occur
	 * several times. get and contains stop at the first match, while remove drops every match.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackList.java#1 $";

	/**
	 * Configuration file containing the application package list.
	 */
	private File configFile;

	/**
	 * Name of the list variable.
	 */
	private String applPackListVarName;

	/**
	 * Has the list been load yet?
	 */
	private boolean loaded;

	/**
	 * List of application packages.
	 */
	private ArrayList<ApplPackIF> applPacks;

	/**
	 * Construct a new list with the specified parameters.
	 *
	 * @param configFile			configuration file containing the application package list
	 * @param applPackListVarName  name of the list variable
	 */
	ApplPackList (File configFile, String applPackListVarName)
	{
		this.configFile = configFile;
		this.applPackListVarName = applPackListVarName;
		loaded = false;
		applPacks = new ArrayList ();
	}

	/**
	 * Constructor for factory.
	 */
	ApplPackList ()
	{
		configFile = null;
		// Without a config file, load would fail on configFile.exists(), so a list made this way
		// can only be filled through add and written through save.
		applPackListVarName = "APPL_PACK_LIST";
		loaded = false;
		applPacks = new ArrayList ();
	}

	/**
	 * Constructor for filter method.
	 *
	 * @param ref  the parameters to take over
	 */
	ApplPackList (ApplPackList ref)
	{
		configFile = ref.configFile;
		applPackListVarName = ref.applPackListVarName;
		loaded = ref.loaded;
		// Source and loaded state are taken over but the list starts empty, so filter can fill it
		// with the selected packs. The pack objects themselves are shared with this list, not
		// copied.
		applPacks = new ArrayList ();
	}

	/**
	 * Load the list with all application packages.
	 *
	 * @throws ApplPackLoadException
	 */
	final void load ()
		throws ApplPackLoadException
	{
		// A null filter accepts every row.
		load ((ApplPackFilterIF) null);
	}

	/**
	 * Load the list with all application packages that pass the filter.
	 *
	 * @throws ApplPackLoadException
	 */
	final void load (ApplPackFilterIF filter)
		throws ApplPackLoadException
	{
		try {
		    // Checked first so a missing file is reported as such rather than surfacing from the
		    // variable handler.
		    if (!configFile.exists ()) {
			throw new SDTFileNotFoundException (configFile);
		    }
		    LocalVariableHandlerIF varHandler =
			    ConfigFile.getVariableHandler (configFile);
		    StringTable allApplPacks =
			    (new StringTableValue (varHandler,
						   applPackListVarName)).
			    getStringTable ();

		    StringTable.StringRowIterator tableIt =
			    allApplPacks.stringRowIterator ();
		    // Accepted rows are appended to whatever the list already holds, so loading twice adds
		    // every accepted row a second time.
		    while (tableIt.hasNext ()) {
			ApplPack applPack = new ApplPack (allApplPacks,
							  tableIt.next ());
			if (filter == null || filter.accept (applPack)) {
			    applPacks.add (applPack);
			}
		    }
		    // Reached only when every row was read. On a failure the packs added so far stay in
		    // the list and loaded keeps its old value.
		    applPacks.trimToSize ();
		    loaded = true;

		} catch (DiagException diagEx) {
			throw new ApplPackLoadException (configFile,
											 applPackListVarName,
											 diagEx);

		}
	}

	/**
	 * Apply the filter to select all application packages from
	 * the list that pass it.
	 *
	 * @param  filter  the filter
	 *
	 * @return  all application packages of this list that pass the filter
	 */
	protected final ApplPackList filter (ApplPackFilterIF filter)
	{
		ApplPackList result = new ApplPackList (this);
		for (ApplPackIteratorIF it = applPackIterator (); it.hasNext ();) {
			ApplPackIF applPack = it.next ();
			if (filter.accept (applPack)) {
				result.applPacks.add (applPack);
			}
		}
		return result;
	}

    /**
     * Add a new application pack.
     *
     * @param applPack  new application pack
     */

    public void add (ApplPackIF applPack)
    {
		applPacks.add (applPack);
    }

	/**
	 * Return the application pack with the specified vendor and name.
	 *
	 * @param  vendor  vendor of application pack
	 * @param  name	name of application pack
	 *
	 * @return  the application pack
	 *
	 * @throws NoSuchApplPackException 
	 */
	public ApplPackIF get (String vendor, String name)
		throws NoSuchApplPackException
	{
		// ApplPackKey takes the name first, the reverse of this method's parameter order.
		return get (new ApplPackKey (name, vendor));
	}

	/**
	* Return the item with the specified key.
	*
	* @param applPackKey  the key
	*
	* @throws NoSuchApplPackException 
	*/
    public ApplPackIF get (ApplPackKeyIF applPackKey)
		throws NoSuchApplPackException
    {
		for (ApplPackIteratorIF it = applPackIterator (); it.hasNext ();) {
			ApplPackIF applPack = it.next ();
			if (applPackKey.equals (applPack.getKey ())) {
				return applPack;
			}
		}
		throw new NoSuchApplPackException (applPackKey);
	}

	/**
	 * Remove  the application pack with the specified key.
     *
     * @param	applPackKey	key of the application pack
	 */
	public void remove (ApplPackKeyIF applPackKey)
	{
		ApplPackIteratorIF it;
		ArrayList<ApplPackIF> removePacks = new ArrayList ();
        // Matches are gathered first and removed afterwards, so the list is not changed while it
        // is being iterated. A key with no match leaves the list untouched.
        for (it = applPackIterator (); it.hasNext ();) {
            ApplPackIF applPack = it.next ();
            if (applPackKey.equals (applPack.getKey ())) {
            	removePacks.add (applPack);
            }
        }

        if (removePacks.size () > 0) {
			applPacks.removeAll (removePacks);
        }
	}

	/**
	 * Return number of application packages in the list.
	 *
	 * @return  number of application packages
	 */

	public int size ()
	{
		return applPacks.size ();
	}

	/**
	 * Check whether the application pack is in the list.
     *
     * @param	applPackKey	key of the application pack
	 *
	 * @return true if the list contains the application pack
	 */

    public boolean contains (ApplPackKeyIF applPackKey)
    {
		for (ApplPackIteratorIF it = applPackIterator (); it.hasNext ();) {
			ApplPackIF applPack = it.next ();
			if (applPackKey.equals (applPack.getKey ())) {
				return true;
			}
		}
		return false;
    }

    /*
     * Method description inherited from implemented interface.
     */

    public ApplPackIteratorIF applPackIterator ()
    {
		return new ApplPackIterator (applPacks);
    }

	/**
	 * Apply the filter to select all application packages from
	 * the list that pass it.
	 *
	 * @param  filter  the filter
	 *
	 * @return  all application packages of this list that pass 
	 * 			the filter
	 */
    public ApplPackListIF select (ApplPackFilterIF filter)
	{
		return select (new ApplPackFilterIF [] {filter});
	}

	/**
	 * Apply each filter to this list. The result is the selection
	 * made by the last filter; without filters this list is returned.
	 *
	 * @param  filters  array of filters
	 *
	 * @return  the application packages of this list that pass 
	 *		  	the last filter
	 */
	public ApplPackListIF select (ApplPackFilterIF[] filters)
	{
		ApplPackList result = this;
		for (int i = 0; i < filters.length; i++) {
			// Each filter is applied to this list, not to the previous result, so earlier
			// selections are discarded rather than narrowed.
			result = filter (filters[i]);
		}
		return result;
	}

    /*
     * Method description inherited from implemented interface.
     */

    public void logContent (LoggerIF log)
    {
    	ApplPackIF applPack = null;
		for (ApplPackIteratorIF it = applPackIterator (); it.hasNext ();) {
			applPack = it.next ();
			log.info (getClass (),  "msg.ucp.aserv.data.0001",
					  applPack.getName (), applPack.getVendor ());
	    }
    }

    /*
     * Method description inherited from implemented interface.
     */

    public void save (LocalVariableHandlerIF toHandler)
    {
		StringTable tabValue = new StringTable (APPL_PACK_LIST_COLUMNS, 2);

		StringTableRowIF tabRow = tabValue.getStringRow();
		ApplPackIF applPack;
		ApplPackIteratorIF it;
		for (it = applPackIterator (); it.hasNext();) {
			applPack = it.next ();

			// Values are placed by the position of their column name in APPL_PACK_LIST_COLUMNS. A
			// column with none of the names below gets nothing set here.
			for (int i = 0; i < APPL_PACK_LIST_COLUMNS.length; i++) {
				String col = APPL_PACK_LIST_COLUMNS [i];
				if ("APPLICATION_PACKAGE".equals (col)) {
					tabRow.set (i, applPack.getName ());

				} else if ("VENDOR".equals (col)) {
					tabRow.set (i, applPack.getVendor ());

				} else if ("TYPE".equals (col)) {
					tabRow.set (i, applPack.getType ());

				} else if ("XML_FILE".equals (col)) {
					tabRow.set (i, applPack.getXMLFileName ());

				} else if ("OPERATION".equals (col)) {
					// A pack without an upgrade operation is stored with a null cell.
					tabRow.set (
					   i,
					   applPack.getUpgradeOperation () == null? null:
					   applPack.getUpgradeOperation ().toString ());
				}
			}
			tabValue.add (tabRow);
		}
		// Written under the same variable name that load reads, so a saved list can be loaded
		// back.
		toHandler.setVariable (new StringTableVariable (applPackListVarName,
												tabValue));
    }
}
