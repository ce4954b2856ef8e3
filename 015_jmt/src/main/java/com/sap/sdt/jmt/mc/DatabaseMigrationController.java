package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationException;

import java.sql.Connection;

/**
 * This controller provides means to preform application specific (online) data
 * migration.
 *
 */
public interface DatabaseMigrationController extends MigrationController
{		
	/**
	 * Both connections have the type java.sql.Connection and arrive source first. Passing them in
	 * the wrong order compiles but reads and writes the wrong data.
	 */
	final static String
	RCSINFO =
	"$Id: //sdt/MigrationFramework/702_SP_COR/src/_jmt/java/com/sap/sdt/jmt/mc/DatabaseMigrationController.java#1 $";
	
	
	/**
	 * executes the tasks that were registered in this controller
   * 
	 * @param migCtx
	 * represents a migration context object.
   * Note: here it is not possible to switch the model.
   * 
   * @param srcConnection the active database connection, representing
   * the online data on the as_adm user
   * 
   * @param connection the active database connection, representing the
   * application specific data
	 */
  public void
	migrateDatabase(MigrationContext migCtx,
                  Connection srcConnection,
                  Connection connection)
  throws
    MigrationException;
}
