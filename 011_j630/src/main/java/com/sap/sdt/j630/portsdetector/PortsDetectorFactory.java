/*
 * Builds a PortsDetector630 for the given properties. It first adds the secure-store tools files
 * and the database driver classpath to this class's own loader, then gets a ConfigUtilsIF from the
 * 630 config utilities factory.
 */
package com.sap.sdt.j630.portsdetector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorIF;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorProperties;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.value.StringArray;

import java.io.File;

public class PortsDetectorFactory implements PortsDetectorFactoryIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/portsdetector/PortsDetectorFactory.java#1 $";
	
	public PortsDetectorIF gerPortsDetector(PortsDetectorProperties props) {
		// Runs before the config utilities are created, so the loader already holds the added
		// files when they are built.
		addJars(props);
		ConfigUtilsIF cu = J2eeFactoryManager.getConfigUtilsFactory(ERCode.Rel630.toString()).createConfigUtilities(props);
		return new PortsDetector630(props, cu);
	}

	private void addJars(PortsDetectorProperties pdp) {
		// The cast requires this class to have been loaded by a FileClassLoader; any other loader
		// raises ClassCastException.
		FileClassLoader fcl = (FileClassLoader)this.getClass().getClassLoader();
		String secDir = pdp.getSecStoreLibDir();
		if (secDir!=null) {
			File dir = new File(secDir);
			if (dir.exists() && dir.isDirectory()) {
				// Only the entries of the tools subdirectory are added, and only when the
				// secure-store directory itself exists.
				File toolsDir = new File(dir.getAbsolutePath()+File.separator+"tools");
				fcl.addFiles(toolsDir.listFiles());
			}
		}
		
        String dbDriverClassPath = pdp.getDbDriverClasspath();
        if (dbDriverClassPath!=null) {
        	// The classpath string is split into entries and turned into File objects before they
        	// reach the loader.
        	StringArray dbDriverClassPathArray = ClassPathHelper.toStringArray(dbDriverClassPath);
        	File [] dbDriverFiles = ClassPathHelper.toFileArray(dbDriverClassPathArray);
            fcl.addFiles(dbDriverFiles);
        }
	}
}
