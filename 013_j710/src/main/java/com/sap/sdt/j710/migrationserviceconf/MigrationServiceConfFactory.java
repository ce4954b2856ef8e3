/*
 * Creates a MigrationServiceConf after adding the secure-store tools jars and the database driver
 * files to the FileClassLoader that loaded this class. The locations are read from the properties
 * "secstorefs.lib" and "rdbms.driverLocation".
 */
package com.sap.sdt.j710.migrationserviceconf;

import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfException;
import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfFactoryIF;
import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfIF;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.File;
import java.util.Properties;

public class MigrationServiceConfFactory implements MigrationServiceConfFactoryIF {

	public MigrationServiceConfIF createMigrationServiceConfig(Properties props, String[] secStoreLib, 
            											String dbDriverLocation) throws MigrationServiceConfException {		
		// add jars to classloader
		addJars(props);
		return new MigrationServiceConf(props);
	}
	
	
	private void addJars(Properties props) {
		// The cast requires this class to have been loaded by a FileClassLoader; otherwise it
		// throws ClassCastException.
		FileClassLoader fcl = (FileClassLoader)this.getClass().getClassLoader();
		
		// add files from the tools directory of the secure store lib
		String secDir = props.getProperty("secstorefs.lib");
		if(secDir != null) {
			File dir = new File(secDir);
			if (dir.exists() && dir.isDirectory()) {
		        // Adds the files of the "tools" subdirectory, and only when the secure-store path
		        // exists and is a directory.
		        File toolsDir = new File(dir.getAbsolutePath() + File.separator + "tools");
		        fcl.addFiles(toolsDir.listFiles());
			}
		}
		
		// add db drivers
		String dbDriverClassPath = props.getProperty("rdbms.driverLocation");
		if(dbDriverClassPath != null) {
			// The driver location is split into entries by ClassPathHelper, and each entry is
			// added as a File.
			fcl.addFiles(ClassPathHelper.toFileArray(ClassPathHelper.toStringArray(dbDriverClassPath)));
		}
	}
	
}
