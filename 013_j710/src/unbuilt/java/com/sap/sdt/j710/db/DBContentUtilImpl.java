/*
 * Removes the database objects shipped in archives of the DBSC software type by running a database
 * task in drop mode on a given connection. Both public undeployDbContent methods turn off
 * auto-commit, run all work as one transaction, commit on success, roll back on failure and close
 * the connection in every case. The caller's connection cannot be reused after either call. The
 * component-array variant selects DBSC development components, directly or through a software
 * component's children, and passes each to undeploySDAContent, which neither commits nor closes.
 */
package com.sap.sdt.j710.db;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.db.DBContentUndeployException;
import com.sap.sdt.j2ee.tools.db.DBContentUtil;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sl.util.dbaccess.api.DBAccessFactory;
import com.sap.sl.util.dbaccess.api.DBTaskIF;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

public class DBContentUtilImpl implements DBContentUtil {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/db/DBContentUtilImpl.java#1 $";
  private TracerIF trc = TracerAdmin.getTracer();
  private LoggerIF log = null;
  
  private static final String TRC_CLOSE_CONNECTION_ERR = "Error during connetion closing! Reason: ";
  private static final String TRC_ROLLBACK_CONNECTION_ERR = "Error during transaction rollback! Reason: ";

  /**
   * Compared case-insensitively, so "dbsc" and "DBSC" both match.
   */
  private static final String DBSC_TYPE = "DBSC";
  
  public DBContentUtilImpl(LoggerIF log) {
    super();
    this.log = log;
  }

  /**
   * Drops/removes of the db objects from the database schema sepated
   * with this component. It is used by undeploy cycle, when the component is
   * removed from the server.
   * @param connection the connection to be used during undeploy operations.
   * @param dbscSDAFilePath file system path to the sda archive with DBSC software type. 
   * @throws DBContentUndeployException 
   */
  public void undeployDbContent(Connection connection, String dbscSDAFilePath) throws DBContentUndeployException
  {
    try 
    {
      
      // Turning auto-commit off groups the drop into one unit, so the rollback in the catch block
      // can undo it.
      connection.setAutoCommit(false);
      
      log.info(getClass(), "msg.j2ee.tools.db.001", dbscSDAFilePath);  
      
      DBAccessFactory accessFactory = DBAccessFactory.getInstance();
      DBTaskIF taskIF = accessFactory.createDBTask(connection);
      
      // drop the archive's objects
      taskIF.setImportMode(4);
      
      taskIF.dbImport(dbscSDAFilePath);
      
      log.info(getClass(), "msg.j2ee.tools.db.002", dbscSDAFilePath);
      
      // The commit is reached only if the import and both log calls succeed.
      connection.commit();
     
    }
    catch (Exception e) 
    {
      // A rollback failure is only traced; the original exception is still rethrown with message
      // id 005 and its message as parameter.
      try {
      log.error(getClass(), "msg.j2ee.tools.db.004");
      connection.rollback();
      } catch (SQLException SQLex) {
        trc.warning(getClass(), TRC_ROLLBACK_CONNECTION_ERR + SQLex.getMessage());
      }
      throw new DBContentUndeployException("msg.j2ee.tools.db.005", new String[] {e.getMessage()}, e);
    }
    finally
    {
      try {
        // Runs after success as well, so the connection is closed in every outcome; close errors
        // are traced, not thrown.
        connection.close();
      } catch(SQLException SQLex) {
        trc.warning(getClass(), TRC_CLOSE_CONNECTION_ERR + SQLex.getMessage());
      }
    }

  }

  /**
   * Silently does nothing when the current patch has no archive path or the file does not exist.
   * Any error is wrapped with no message id, and the caller handles rollback.
   */
  private void undeploySDAContent(Connection connection, DevelopmentComponentIF devComp) throws DBContentUndeployException 
  {
    try 
    {
      String dbscSDAFilePath = devComp.getCurrentDevCompPatch().getArchiveLocation();
      if (dbscSDAFilePath != null) 
      {
        File file = new File(dbscSDAFilePath);
        if (file.exists()) 
        {     
          log.info(getClass(), "msg.j2ee.tools.db.001", dbscSDAFilePath);  

          DBAccessFactory accessFactory = DBAccessFactory.getInstance();
          DBTaskIF taskIF = accessFactory.createDBTask(connection);
          // drop the archive's objects
          taskIF.setImportMode(4);

          taskIF.dbImport(dbscSDAFilePath);

          log.info(getClass(), "msg.j2ee.tools.db.002", dbscSDAFilePath);
        }
      }
    }
    catch (Exception e) 
    {
      throw new DBContentUndeployException(null, null, e);
    }
  }

  /**
   * Each entry that is not a DevelopmentComponentIF is cast to SoftwareComponentIF; any other type
   * fails with a ClassCastException, which the RuntimeException handler rolls back and rethrows.
   */
  public void undeployDbContent(Connection connection, ManagedComponentIF[] components) throws DBContentUndeployException
  {
    try 
    {
      connection.setAutoCommit(false);
      
      /* check second level components */
      for (ManagedComponentIF component : components) 
      {
        if (component instanceof DevelopmentComponentIF) {
          DevelopmentComponentIF devComp = (DevelopmentComponentIF) component;
          if (DBSC_TYPE.equalsIgnoreCase(devComp.getSoftwareType())) {
            undeploySDAContent(connection, (DevelopmentComponentIF) component);
          }
        }
        else 
        {
          SoftwareComponentIF swcomp = (SoftwareComponentIF) component;

          DevelopmentComponentIF[] devComponents = swcomp.getDevComponents();
          // A software component without development components is skipped before anything is
          // logged for it.
          if (devComponents == null) continue;
          
          log.info(getClass(), "msg.j2ee.tools.db.003", component.getFullComponentName());
          trc.info(getClass(), "Processing developement components of component {0}", component.getFullComponentName());
          
          for (DevelopmentComponentIF currentDevComponent : devComponents) 
          {

            trc.info(getClass(), "Processing developement component {0} ", currentDevComponent.getName());
            String softwareType = currentDevComponent.getSoftwareType();
            // A component with no software type is skipped instead of failing the comparison.
            if (softwareType == null) continue;
            if (softwareType.equalsIgnoreCase(DBSC_TYPE)) undeploySDAContent(connection, currentDevComponent);
          }
        }

      }
      
      // One commit after the loop ties every component's drop to a single transaction, so a
      // failure in a later component also rolls back the earlier ones.
      connection.commit();
    }
    catch (DBContentUndeployException e) 
    {
      // Undeploy and runtime exceptions are rethrown unchanged after rollback; only a SQLException
      // is wrapped with message id 005.
      rollbackQuietly(connection);
      throw e;
    }
    catch (RuntimeException e) 
    {
      rollbackQuietly(connection);
      throw e;
    }
    catch (SQLException e) 
    {
      rollbackQuietly(connection);
      throw new DBContentUndeployException("msg.j2ee.tools.db.005", new String[] {e.getMessage()}, e);
    }
    finally
    {
      try {
        connection.close();
      } catch(SQLException SQLex) {
        trc.warning(getClass(), TRC_CLOSE_CONNECTION_ERR + SQLex.getMessage());
      }
    }

  }

  /**
   * Logs error 004, then rolls back; a rollback failure is traced and swallowed so the caller can
   * still rethrow the original exception.
   */
  private void rollbackQuietly(Connection connection)
  {
    try {
      log.error(getClass(), "msg.j2ee.tools.db.004");
      connection.rollback();
    } catch (SQLException SQLex) {
      trc.warning(getClass(), TRC_ROLLBACK_CONNECTION_ERR + SQLex.getMessage());
    }
  }

}
