/*
 * Holds the engine migration action names as public string constants. Because this is a class
 * rather than an interface, callers refer to them as MtActionsIF.ACTION_... instead of inheriting
 * them.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

public class MtActionsIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MtActionsIF.java#1 $";

  public static final String ACTION_ENGINE_DATA           = "migrate.engine.data";
  public static final String ACTION_DEFAULT_MIGRATION     = "migrate.default.data";
  public static final String ACTION_DEPLOY                = "migrate.deploy";
  public static final String ACTION_APP_DATA              = "migrate.app.data";
  public static final String ACTION_REQUEST_ONLINE        = "request.online.data";
  public static final String ACTION_LOCK                  = "lock";
  public static final String ACTION_UNLOCK                = "unlock";
  public static final String ACTION_ONLINE_DATA           = "migrate.online.data";
  public static final String ACTION_IMPORT_SWITCH         = "import.switch";
  public static final String ACTION_EXPORT_SWITCH         = "export.switch";

  /**
   * All fifteen values in this class are distinct, so an action string matches at most one
   * constant. Compare with equals, because strings read at runtime are not the interned literals.
   */
  public static final String ACTION_MIGRATE_DATABASE      = "migrate.database";
  public static final String ACTION_MIGRATE_FILESSYTEM_DATA = "migrate.filesystem.data";
  public static final String ACTION_MIGRATE_DATA          = "migrate.data";
  public static final String ACTION_MIGRATE_ONLINE_ENGINE_DATA          = "migrate.online.engine.data";
  public static final String ACTION_MIGRATE_DEPLOYMENT_BASED = "migrate.deployment.based";

}
