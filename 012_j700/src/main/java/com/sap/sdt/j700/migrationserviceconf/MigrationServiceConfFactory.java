package com.sap.sdt.j700.migrationserviceconf;

import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfException;
import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfFactoryIF;
import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfIF;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.File;
import java.util.Properties;

/**
 * Factory class for MigrationServiceConf 700.
 */
public class MigrationServiceConfFactory implements MigrationServiceConfFactoryIF {

    /**
     * Creates the migration service configuration.<br>
     * <br>
     * Adds the needed jars to the class loader before creating the instance.
     *
     * @param secStoreProps
     *            properties with the secure store and database driver locations
     * @param secStoreLibs
     *            list of libs needed to decrypt the secure store file
     * @param dbDriverLocation
     * @return a new instance of <code>MigrationServiceConfIF</code>
     */
    @Override
    public MigrationServiceConfIF createMigrationServiceConfig(
        Properties secStoreProps, String[] secStoreLibs, String dbDriverLocation)
            throws MigrationServiceConfException {
        // The jars are added first so that classes needed while the configuration is built can be
        // found through this class loader.
        addJars(secStoreProps);
        return new MigrationServiceConf(secStoreProps);
    }

    /**
     * Adds the secure store tools jars and the database driver jars to the class loader.
     * @param secStoreProps
     */
    private void addJars(Properties secStoreProps) {
        // The cast assumes this class was loaded by a FileClassLoader. Any other loader makes it
        // throw ClassCastException.
        FileClassLoader fcl = (FileClassLoader) this.getClass().getClassLoader();
        String secDir = secStoreProps.getProperty("secstorefs.lib");
        if (secDir != null) {
            File dir = new File(secDir);
            if (dir.exists() && dir.isDirectory()) {
                // Only the "tools" subdirectory below secstorefs.lib is added, not the directory
                // itself.
                File toolsDir = new File(dir.getAbsolutePath() + File.separator + "tools");
                fcl.addFiles(toolsDir.listFiles());
            }
        }
        String dbDriverClassPath = secStoreProps.getProperty("rdbms.driverLocation");
        if (dbDriverClassPath != null) {
            // The driver location is a class path string, split into separate entries that are
            // each added as a file.
            fcl.addFiles(ClassPathHelper.toFileArray(ClassPathHelper.toStringArray(dbDriverClassPath)));
        }
    }

}
