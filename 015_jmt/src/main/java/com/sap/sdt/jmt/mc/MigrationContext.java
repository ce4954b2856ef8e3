package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationResourceAccessor;
import com.sap.sdt.jmt.status.Status;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.DBUtils;
import com.sap.sdt.jmt.util.LogUtils;
import com.sap.sdt.jmt.util.SFUtils;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.version.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * Migration context gives access to common resources (util methods, services, ...)
 * that are used within all migration controllers.
 *
 * @see com.sap.sdt.jmt.mc
 *
 * @version $Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/MigrationContext.java#1 $
 *
 */
public abstract interface MigrationContext {
    /**
     * This interface repeats most accessors of OnlineExportContext but does not extend it, so a
     * MigrationContext cannot be passed where an OnlineExportContext is expected. It adds target
     * versions, status and the restart flag.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/MigrationContext.java#1 $";

    /**
     * @return Returns the version data-set for the specific source version.
     */
    public Versions getSourceVersions();

    /**
     * @return Returns the version data-set for the specific target version.
     */
    public Versions getTargetVersions();

    /**
     * @return Returns the category used during the migration to perform logging.
     */
    public Category getLogCategory();

    /**
     * @return Returns the location used during the migration to perform tracing.
     */
    public Location getTraceLocation();

    /**
     * @return Returns an accessor to the catalog´s provided resources.
     */
    public MigrationResourceAccessor getResourceAccessor();

    /**
     * @return Returns (handle to) the Status object to collect status messages during the migration.
     */
    public Status getStatus();

        /**
     *
     * @return indicates, if the performed function is a fresh start or a restart
     * of the previous interrupted  migration function.
     */
    public boolean isRestart();

    /**
     * @return Returns an implementation of helper methods for Cfg handling.
     */
    public CfgUtils getCfgUtils();

    /**
     * @return Returns an implementation of helper methods for SF Local Access handling.
     */
    public SFUtils getSFUtils();

        /**
     * @return Returns an implementation of helper methods for DB Local Access handling.
     */
    public DBUtils getDBUtils();

    /**
     * @return Returns an implementation of helper methods for Log /Trace handling.
     */
    public LogUtils getLogUtils();

    /**
     * In MigrationContextImpl this returns the object taken from VersionUtilsImpl.getImpl() when
     * the context was created.
     */
    public VersionUtils getVersionUtils();

    /**
     * @return Returns the working directory of the migration controllers (mti.properties controllers.work.dir).
     */
    public String getControllersWorkDir();

    /**
     * @return Returns the factory of the standard controllers.
     */
    public StandardControllersFactory getControllersFactory();

    /**
     * @return Returns the configuration handler factory of the source system.
     */
    public ConfigurationHandlerFactory getSourceCfgFactory();

    /**
     * @return Returns the configuration handler factory of the target system.
     */
    public ConfigurationHandlerFactory getTargetCfgFactory();
}
