/*
 * Keeps one lazily created factory manager, registered under base name "dmt" with a single key,
 * "db.factory", paired with DBFactory. The static accessors ask the superclass's getFactory for
 * the object under that key at a given version string, then cast it either to DBFactory or to
 * DBProviderIF. The no-argument forms use version "0". Both accessors read the same key, so the
 * object registered there must be usable as both types.
 */
package com.sap.sdt.dmt;

import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.adm.DBProviderIF;
import com.sap.sdt.tools.fmgr.AbstractFactoryManager;
import com.sap.sdt.tools.fmgr.FactoryManagerIF;

public class DMTFactoryManager extends AbstractFactoryManager
{
	// ---- Constants --------------------------------------------------
	public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/DMTFactoryManager.java#1 $";
	public final static String  BASE_NAME = "dmt";
	//  factory key constants
	public final static String  DB_FACTORY_KEY = "db.factory";
	// factory keys
	public final static String[]  FACTORY_KEYS     = { DB_FACTORY_KEY };
	/**
	 * Matched to FACTORY_KEYS by position, so index 0 pairs "db.factory" with DBFactory; both
	 * arrays go to the superclass constructor together.
	 */
	public final static Class[]  FACTORY_CLASSES = {DBFactory.class};

	private static DMTFactoryManager  instance = null;

	private DMTFactoryManager()
	{
		super( BASE_NAME, FACTORY_KEYS, FACTORY_CLASSES );
	}
	/**
	 *  Get the instance of this class.
	 */
	public static FactoryManagerIF getInstance( )
	{
		// The first call creates the manager; every later call returns that same object.
		if ( instance == null )
			instance = new DMTFactoryManager();
		return instance;
	}

	private static AbstractFactoryManager getAbstractInstance( )
	{
		return (AbstractFactoryManager) getInstance();
	}

	//  Get the db factory for version "0".
	public static DBFactory getDBFactory ( ) {
		return getDBFactory ("0");
	}

	//  Get the db factory.
	public static DBFactory getDBFactory (String version)
	{
		return (DBFactory) getAbstractInstance().getFactory (
			DB_FACTORY_KEY, version);
	}

	//  Get the db provider for version "0".
	public static DBProviderIF getDBProvider ( ) {
		return getDBProvider ("0");
	}

	//  Get the db provider.
	public static DBProviderIF getDBProvider (String version)
	{
		// The key is the same as in getDBFactory, so this cast fails with ClassCastException
		// unless the registered factory also implements DBProviderIF.
		return (DBProviderIF) getAbstractInstance().getFactory (
			DB_FACTORY_KEY, version);
	}
}
