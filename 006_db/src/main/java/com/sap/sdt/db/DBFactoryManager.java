package com.sap.sdt.db;

import com.sap.sdt.db.dmtif.DMTFactoryIF;
import com.sap.sdt.db.dmtif.vh.VHGeneratorFactoryIF;
import com.sap.sdt.db.tools.DBToolsFactoryIF;
import com.sap.sdt.db.vers.DBVersionFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractFactoryManager;
import com.sap.sdt.tools.fmgr.FactoryManagerIF;

/**
 *  Management of available implementations for database related interfaces.
 */
public final class DBFactoryManager extends AbstractFactoryManager
{

  /**
   * Entry i of FACTORY_CLASSES is the interface for key i of FACTORY_KEYS. Adding a factory means
   * adding a key and a class at the same index in both arrays.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/DBFactoryManager.java#1 $";

  public static final String BASE_NAME        = "db";
  
  public static final String DMT_FACTORY_KEY          = "dmt.factory";
  public static final String VHGEN_FACTORY_KEY        = "vhgen.factory";
  public static final String DBVERS_FACTORY_KEY       = "dbvers.factory";
  public static final String DBSC_FACTORY_KEY         = "dbt.factory";

  // Sequence of keys and classes must be identical!
  public static final String[] FACTORY_KEYS    = new String[]
  {
    DMT_FACTORY_KEY,
    VHGEN_FACTORY_KEY,
    DBVERS_FACTORY_KEY,
    DBSC_FACTORY_KEY
  };

  public static final Class[]  FACTORY_CLASSES = new Class[]
  { 
    DMTFactoryIF.class,
    VHGeneratorFactoryIF.class,
    DBVersionFactoryIF.class,
    DBToolsFactoryIF.class
  };

  private static DBFactoryManager instance = null;

  private DBFactoryManager()
  {
    // The base name "db" and the two parallel arrays are handed to the superclass together, so
    // their lengths and order must match.
    super(BASE_NAME, FACTORY_KEYS, FACTORY_CLASSES);

  }

  /**
   * Creates the single instance on the first call and returns the same object afterwards. The null
   * check and the assignment are not guarded by any lock.
   */
  public static FactoryManagerIF getInstance()
  {
    if(instance == null)
      instance = new DBFactoryManager();
    return instance;
  }

  private static AbstractFactoryManager getAbstractInstance()
  {
    // The cast always holds because getInstance only ever returns a DBFactoryManager. getFactory
    // is reached through AbstractFactoryManager.
    return (AbstractFactoryManager)getInstance();
  }

  /** Returns an implementation of a factory for Data Migration Tool.
    *
    * @return DMT factory.
    */

  public static DMTFactoryIF getDMTFactory()
  {
    // Every no-argument getter in this class asks for version "0".
    return getDMTFactory("0");
  }

  /** Returns an implementation of a factory for Data Migration Tool.
    *
    * @return DMT factory.
    */

  public static DMTFactoryIF getDMTFactory(String version)
  {
    return (DMTFactoryIF)getAbstractInstance().getFactory(DMT_FACTORY_KEY, version);
  }

  /** Returns an implementation of a factory for Variable Handler generator.
    *
    * @return factory of Variable Handler generator.
    */
  public static VHGeneratorFactoryIF getVHGeneratorFactory()
  {
    return getVHGeneratorFactory("0");
  }

  /** Returns an implementation of a factory for Variable Handler generator.
    *
    * @return factory of Variable Handler generator.
    */
  public static VHGeneratorFactoryIF getVHGeneratorFactory(String version)
  {
    return (VHGeneratorFactoryIF)getAbstractInstance().getFactory(VHGEN_FACTORY_KEY, version);
  }

  /** Returns an implementation of a DBVersionFactory that 
    * creates DBVersion objects for the DB-Version-Info 
    * related functionality.
    * return DBVersionFactory.
    */
  public static DBVersionFactoryIF getDBVersionFactory()
  {
    return getDBVersionFactory("0");
  }
    
  /** Returns an implementation of a DBVersionFactory that 
    * creates DBVersion objects for the DB-Version-Info 
    * related functionality.
    * return DBVersionFactory.
    */
  public static DBVersionFactoryIF getDBVersionFactory(String version)
  {
    return (DBVersionFactoryIF)getAbstractInstance().getFactory(DBVERS_FACTORY_KEY, version);
  }

  /** Returns an implementation of a DBSchemaCreatorFactory that 
    * creates DBSchemaCreator objects for the DB-Version-Info 
    * related functionality.
    * return DBSchemaCreatorFactory.
    */
  public static DBToolsFactoryIF getDBSchemaCreatorFactory()
  {
    return getDBSchemaCreatorFactory("0");
  }
    
  /** Returns an implementation of a DBSchemaCreatorFactory for the
    * given version.
    * return DBSchemaCreatorFactory.
    */
  public static DBToolsFactoryIF getDBSchemaCreatorFactory(String version)
  {
    // Looks up the key "dbt.factory", the same registration that getDBToolsFactory reads.
    return (com.sap.sdt.db.tools.DBToolsFactoryIF)getAbstractInstance().getFactory(
      DBSC_FACTORY_KEY,
      version);
  }

  /** Returns the DB tools factory (same as the DBSchemaCreatorFactory).
    */
  public static DBToolsFactoryIF getDBToolsFactory()
  {
    // Identical to getDBSchemaCreatorFactory() with version "0".
    return getDBSchemaCreatorFactory("0");
  }

}
