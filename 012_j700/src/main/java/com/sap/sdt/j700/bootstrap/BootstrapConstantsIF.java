package com.sap.sdt.j700.bootstrap;

import java.io.File;

/**
 * These constants are used unqualified by the classes that implement this interface. FORCED_MODE
 * and DETECT_MODE are the values written to element.resynch in bootstrap.properties, and DETECT is
 * also the restore fallback. FILES_TO_DELETE entries are relative to the cluster path. They are
 * built with File.separatorChar, so the separator matches the platform. They are deleted only
 * while the standard launcher jar exists in the bootstrap path.
 */
interface BootstrapConstantsIF
{

    /*******************************************************************************************
     ***** BEGIN RCS IGNORE *****
     ******************************************************************************************/
    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/bootstrap/BootstrapConstantsIF.java#1 $";
    /******************************************************************************************
     ***** END RCS IGNORE *****
     *******************************************************************************************/

    /*
     * Bootstrap constants.
     */
    // Bootstrap resynch mode definitions (file bootstrap.properties).
    /** Setting for resynch mode. */
    String FORCED_MODE = "FORCE";

    /** Setting for resynch mode. */
    String DETECT_MODE = "DETECT";

    /** Name of Bootstrap property defining the mode for resynchronization. */
    String FORCE_RESYNCH_PROPERTY = "element.resynch"; //$NON-NLS-1$

    /** Name of property file used by Bootstrap. */
    String PROPERTY_FILE = "bootstrap.properties"; //$NON-NLS-1$

    /** Name of subdirectory used by bootstrap. */
    String BOOTSTRAP_ROOT = "bootstrap"; //$NON-NLS-1$

    /** Name of the standard bootstrap jar. */
    String NEW_BOOTSTRAP_JAR = "sap.com~tc~je~bootstrap~impl.jar"; //$NON-NLS-1$
    /** Name of the legacy bootstrap jar. */
    String OLD_BOOTSTRAP_JAR = "bootstrap.jar"; //$NON-NLS-1$

    /** Name of the standard launcher jar in the bootstrap path. */
    String NEW_LAUNCHER_JAR = "sap.com~tc~bl~offline_launcher~impl.jar"; //$NON-NLS-1$
    /** Name of the legacy launcher jar in the bootstrap path. */
    String OLD_LAUNCHER_JAR = "launcher.jar"; //$NON-NLS-1$
    /** Fully qualified name of the launcher class. */
    String LAUNCHER_CLASS = "com.sap.engine.offline.OfflineToolStart"; //$NON-NLS-1$

    /**
     * Stores all files which have to be deleted before
     * bootstrap can run. This collection is used by the
     * method {@link BootstrapTools#deleteOldFiles()}.
     */
    String[] FILES_TO_DELETE = new String[]{
        "bootstrap.zip",
        PROPERTY_FILE,
        "version.bin", //$NON-NLS-1$
        BOOTSTRAP_ROOT + File.separatorChar + "bootstrap.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "exception.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "iq-lib.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "jdbc20.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "jdsr.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "launcher.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "logging.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "loggingStandard.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "offlineconfiguration.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "opensqlsta.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "sapxmltoolkit.jar",
        BOOTSTRAP_ROOT + File.separatorChar + "tc_sec_secstorefs.jar"
    };

}
