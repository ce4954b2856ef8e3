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

/**
 * Undeploys DB content by running DAT file imports in undeploy mode inside one transaction on a
 * caller-supplied connection.
 */
public class DBContentUtilImpl implements DBContentUtil{
    /** Version control information about the file. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/db/DBContentUtilImpl.java#1 $";

    /** Tracer to use for trace messages */
    private TracerIF trc = TracerAdmin.getTracer();
    
    /** Logger to use for logging messages */
    private LoggerIF log = null;
    
    /** Trace message prefix for errors while closing the connection */
    private static final String TRC_CLOSE_CONNECTION_ERR = "Error during connetion closing! Reason: ";
    
    /** Trace message prefix for errors during rollback */
    private static final String TRC_ROLLBACK_CONNECTION_ERR = "Error during transaction rollback! Reason: ";
    
    /** DBSC SoftwareComponentType */
    private static final String DBSC_TYPE = "DBSC";
    
    /**
     * Constructor for DBContentUtilImpl
     * @param log Logger
     */
    public DBContentUtilImpl(LoggerIF log){
        // Used for the user-facing messages, while trc gets the technical warnings.
        this.log = log;    
    }
    
    /**
     * Undeploys DB Content. Imports the given file in undeploy mode
     * and commits the changes; on error the transaction is rolled back.
     * The connection is closed in any case.
     *
     * @param connection to DB contains database schema
     * @param datFile absolute path to the DAT file
     * @throws DBContentUndeployException Error during undeploy of DB content file.
     */
    public void undeployDbContent(Connection connection, String datFile) throws DBContentUndeployException {

	    // This method owns the connection from here on: it is closed before returning, on both
	    // success and failure, so the caller must not reuse it.
	    try {  
            // disable autocommit
            connection.setAutoCommit(false);
            
            // import DAT file 
            log.info(this.getClass(), "msg.j2ee.tools.db.001", datFile);
        
            // The task is created on the same connection whose autocommit was turned off, so the
            // import runs inside the transaction that the commit or rollback below decides.
            DBAccessFactory accessFactory = DBAccessFactory.getInstance();
            DBTaskIF taskIF = accessFactory.createDBTask(connection);
            // import mode 4: undeploy
            taskIF.setImportMode(4);
            // Nothing is written for good until the commit below, so a failure during the import
            // leaves the schema as it was after rollback.
            taskIF.dbImport(datFile);
            
            log.info(this.getClass(), "msg.j2ee.tools.db.002", datFile);
            
            // commit all actions
            connection.commit();

	    } catch (Exception e) {

	        // unexpected exception occurred, rollback the progress
	        try {
                log.error(this.getClass(), "msg.j2ee.tools.db.004");
                // A failing rollback is only traced, so the original failure is still the one
                // thrown below.
                connection.rollback();
	        } catch(SQLException SQLex) {
                trc.warning(this.getClass(), TRC_ROLLBACK_CONNECTION_ERR + SQLex.getMessage());
	        }
            // The original exception is kept as the cause, and its message is passed as the
            // message parameter.
            throw new DBContentUndeployException("msg.j2ee.tools.db.005", new String[]{e.getMessage()}, e);
        } finally {
            try {
                // Close failures are only traced, so they never hide an exception already thrown
                // from the try or catch block.
                connection.close();
            } catch(SQLException SQLex) {
                trc.warning(this.getClass(), TRC_CLOSE_CONNECTION_ERR + SQLex.getMessage());
            }
        }	
    }

    /**
     * Undeploys the SDA content of the given development component from the DB.
     * The currentDevCompPatch of the development component has to point to
     * the archive location in the file system. Nothing is done if the location
     * is not set or does not exist.
     * 
     * @param connection to DB contains database schema
     * @param devComp development component
     * @throws DBContentUndeployException Error during undeploy of DB content file.
     */
    private void undeploySDAContent(Connection connection, DevelopmentComponentIF devComp) throws DBContentUndeployException {

        // No autocommit change, commit or close here; the calling method owns the transaction and
        // the connection.
        try {

            String sdaContentPath = devComp.getCurrentDevCompPatch().getArchiveLocation();
            // A null or missing archive location is skipped silently; no error is raised.
            if (sdaContentPath != null && new File(sdaContentPath).exists()) {
                // import DAT file 
                log.info(this.getClass(), "msg.j2ee.tools.db.001", sdaContentPath);
            
                DBAccessFactory accessFactory = DBAccessFactory.getInstance();
                DBTaskIF taskIF = accessFactory.createDBTask(connection);
                // import mode 4: undeploy
                taskIF.setImportMode(4);
                // This runs in the caller's transaction, so it is committed or rolled back
                // together with all other components.
                taskIF.dbImport(sdaContentPath);
            
                log.info(this.getClass(), "msg.j2ee.tools.db.002", sdaContentPath);
            }
        } catch(Exception e) {
            throw new DBContentUndeployException(null, null, e);
        }
        
    }
    
    /**
     * Undeploys DB Content. Iterates the components and undeploys the DB content
     * of all development components of software type DBSC, either given directly
     * or contained in the given software components.
     * 
     * @see com.sap.sdt.j2ee.tools.db.DBContentUtil#undeployDbContent(java.sql.Connection, com.sap.sdt.j2ee.model.ManagedComponentIF[])
     * @param connection to DB contains database schema
     * @param componentsToUndeploy Collection of ManagedComponent objects which should be undeployed from DB
     * @throws DBContentUndeployException Error during undeploy of DB content file.
     */
    public void undeployDbContent(Connection connection, ManagedComponentIF[] componentsToUndeploy) throws DBContentUndeployException {

        try {

            // disable autocommit
            connection.setAutoCommit(false);
            
            // All DBSC components of the whole array share one transaction with a single commit at
            // the end.
            for (ManagedComponentIF mc : componentsToUndeploy) {
                // Any component that is not a development component is cast to
                // SoftwareComponentIF.
                if (mc instanceof DevelopmentComponentIF) {
                    DevelopmentComponentIF devComp = (DevelopmentComponentIF) mc;
                    String softwareType = devComp.getSoftwareType();
                    if (softwareType != null && softwareType.equalsIgnoreCase(DBSC_TYPE)) {
                        undeploySDAContent(connection, (DevelopmentComponentIF) mc);
                    }
                } else {
                    DevelopmentComponentIF [] developmentComponents = ((SoftwareComponentIF) mc).getDevComponents();
        
                    if(developmentComponents == null) continue;
                    
                    // Logging: info about current software component
                    log.info(this.getClass(), "msg.j2ee.tools.db.003", mc.getFullComponentName());
                    trc.info(this.getClass(), "Processing developement components of component {0}", mc.getFullComponentName());
                    
                    for (DevelopmentComponentIF devComp: developmentComponents) {
                        trc.info(this.getClass(), "Processing developement component {0} ", devComp.getName());
                        String softwareType = devComp.getSoftwareType();
                        // Development components with no software type are skipped.
                        if (softwareType != null && softwareType.equalsIgnoreCase(DBSC_TYPE)) {
                            undeploySDAContent(connection, devComp);
                        }
                    }
                }
            }
            // commit all actions
            connection.commit();
        } catch (DBContentUndeployException de) {
            // undeploy of one component failed, rollback the progress
            rollbackQuietly(connection);
            throw de;
        } catch (SQLException se) {
            // unexpected exception occurred, rollback the progress
            rollbackQuietly(connection);
            throw new DBContentUndeployException("msg.j2ee.tools.db.005", new String[]{se.getMessage()}, se);
        } finally {
                try {
                    // Runs on every exit path, so the connection never outlives this call.
                    connection.close();
                } catch(SQLException SQLex) {
                    trc.warning(this.getClass(), TRC_CLOSE_CONNECTION_ERR + SQLex.getMessage());
                }
        }

    }

    /** Rolls the connection back; a failing rollback is only traced, so the caller sees the original failure. */
    private void rollbackQuietly(Connection connection) {
        try {
            log.error(this.getClass(), "msg.j2ee.tools.db.004");
            connection.rollback();
        } catch(SQLException SQLex) {
            trc.warning(this.getClass(), TRC_ROLLBACK_CONNECTION_ERR + SQLex.getMessage());
        }
    }

}
