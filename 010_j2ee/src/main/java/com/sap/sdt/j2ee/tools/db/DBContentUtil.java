package com.sap.sdt.j2ee.tools.db;

import com.sap.sdt.j2ee.model.ManagedComponentIF;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * An abstraction of the functionality to undeploy database content.
 *
 */
public interface DBContentUtil {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/db/DBContentUtil.java#1 $";

  /**
   * Undeploy database content for single EAR. If none exists,
   * silently exit.
   *
   * @param conn The connection to an open database.
   * @param earFileName Name of the EAR file that was deployed.
   * @throws IOException If the database interface object list cannot
   *         be retrieved because of an I/O-related error
   * @throws SQLException if a database access fails
   * @throws ClassNotFoundException If the database driver cannot be found
   * @throws DBContentUndeployException If the undeploy procedure fails
   */
  public void undeployDbContent(
    Connection conn,
    String earFileName)
    throws IOException, SQLException, ClassNotFoundException, DBContentUndeployException;

  /**
   * Undeploy database content for runtime components. If none exists,
   * silently exit.
   *
   * @param conn The connection to an open database.
   * @param developmentComponentsForCleanup The components whose content is undeployed.
   * @throws DBContentUndeployException If the undeploy procedure fails
   */
  public void undeployDbContent(
    Connection conn,
    ManagedComponentIF[] developmentComponentsForCleanup)
    throws DBContentUndeployException;

}
