package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.db.exe.DBAnyObjectExistenceChecker;
import com.sap.sdt.dmt.db.exe.DBExecutorIF;
import com.sap.sdt.dmt.db.exe.DBObjectExistenceCheckerIF;
import com.sap.sdt.dmt.db.exe.DBSchemaManager;
import com.sap.sdt.dmt.db.exe.DBStatementGenerator;
import com.sap.sdt.dmt.db.exe.DBStatementGeneratorIF;
import com.sap.sdt.dmt.db.exe.DBTableSwitchManager;
import com.sap.sdt.dmt.db.exe.DBTableSwitchManagerIF;
import com.sap.sdt.dmt.db.exe.DBTableSwitcherIF;
import com.sap.sdt.dmt.db.exe.RenameRenameTableSwitcher;
import com.sap.sdt.dmt.diag.DBNotPortedException;

/**
 *  This is the base class for all platform specific implementation
 * of the {@link DBFactoryIF} interface.
 */
public abstract class DBDefaultFactory extends DBFactory implements DBProviderIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBDefaultFactory.java#1 $";

  /** Constructs the default factory object.
   * 
   * @param id the platform identifier.
   */
  public DBDefaultFactory(int id) {
    // The platform identifier is handed to DBFactory, which getPlatform relies on in the getters
    // below.
    super(id);
  }

  /** Returns a default statement generator
   * @return a default statement generator
   * @throws DBNotPortedException
   */
  public DBStatementGeneratorIF getGenerator() throws DBNotPortedException {
    // Each call builds a new generator from the current descriptor and platform, so callers never
    // share one instance.
    return new DBStatementGenerator(getDescriptor(),
                                    getPlatform());
  }
  /** Returns a default object existence checker
   * @return a default object existence checker
   * @throws DBNotPortedException
   */
  public DBObjectExistenceCheckerIF getObjectExistenceChecker() throws DBNotPortedException {
    return new DBAnyObjectExistenceChecker(getDescriptor(),
                                           getPlatform());
  }
  /** Returns a default table switcher
   * @return a default table switcher
   * @throws DBNotPortedException
   */
  public DBTableSwitcherIF getTableSwitcher() throws DBNotPortedException {
    // The default switcher is the rename-based one. A platform factory overrides this getter to
    // use another strategy.
    return new RenameRenameTableSwitcher(getDescriptor(),
                                         getPlatform());
  }
  /** Returns a default schema manager
   * @return a default schema manager
   * @throws DBNotPortedException
   */
  public DBSchemaManager getSchemaManager() throws DBNotPortedException {
    // Like the other getters, this creates a new schema manager on every call; nothing is cached
    // in the factory.
    return new DBSchemaManager(getDescriptor(),
                               getPlatform());
  }
  /** Returns a default table switch manager
   * @return a default table switch manager
   * @throws DBNotPortedException
   */
  public DBTableSwitchManagerIF getSwitchManager() throws DBNotPortedException {
    // Unlike the other default objects, the switch manager needs neither descriptor nor platform.
    return new DBTableSwitchManager();
  }

  /** Returns a platform specific executor object
   * @return a platform specific executor
   * @throws DBNotPortedException
   */
  public abstract DBExecutorIF getExecutor() throws DBNotPortedException;
  /** Returns a platform specific set of platform constants
   * @return a platform specific set of platform constants
   * @throws DBNotPortedException
   */
  public abstract PlatformConstantsIF getPlatformConstants() throws DBNotPortedException;
  /** Returns a platform specific ONF code provider object
   * @return a platform specific ONF code provider
   * @throws DBNotPortedException
   */
  public abstract ObjectNotFoundProviderIF getONFCodeProvider() throws DBNotPortedException;
  /** Returns a platform specific statement template provider object
   * @return a platform specific statement template provider
   * @throws DBNotPortedException
   */
  public abstract StatementTemplateProviderIF getTemplateProvider() throws DBNotPortedException;
}
