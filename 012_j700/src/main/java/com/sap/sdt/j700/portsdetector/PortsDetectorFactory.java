/*
 * Builds a ports detector by having the inherited foreign-implementation factory create an
 * implementation class that lives in a separate jar. Each call to gerPortsDetector first gathers
 * the files of the secure store library folder and the database driver classpath entries, and
 * passes them with the foreign jar list to reinit. It then creates config utilities for release
 * 700 and instantiates the implementation reflectively with the properties and those utilities.
 * The protected getters fill in the base factory's hooks: implementation class name, foreign jar
 * list and own jar name.
 */
package com.sap.sdt.j700.portsdetector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorIF;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * This factory creates the ports detector.
 */
public class PortsDetectorFactory extends AbstractForeignImplementationFactory implements PortsDetectorFactoryIF {

    /**
     * current version id
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/portsdetector/PortsDetectorFactory.java#1 $";

    /**
     * class name of implementation
     */
    private static final String IMPLEMENTATION_630_CLASS =
        "com.sap.sdt.j630.portsdetector.PortsDetector630";

    /**
     * the jar filename for the 630 implementation
     */
    private static final String JUMP_LIB_630 = "sdt_j630.jar";

    /**
     * needed foreign jars
     */
    private static final String[] FOREIGN_LIBS = { JUMP_LIB_630 };

    /**
     * Name of this module's own jar, returned by getOwnJarName and kept apart from the foreign jar
     * list.
     */
    private static final String JUMP_LIB_700 = "sdt_j700.jar";

    /**
     * Constructor
     */
    public PortsDetectorFactory() {
        super();
    }

    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
     */
    protected String getInstantiationClassName() {
        return IMPLEMENTATION_630_CLASS;
    }

    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getForeignJarNames()
     */
    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }

    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
     */
    protected String getOwnJarName() {
        return JUMP_LIB_700;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorFactoryIF#gerPortsDetector(com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorProperties)
     */
    public PortsDetectorIF gerPortsDetector(PortsDetectorProperties props) {
        // The extra jars depend on the given properties, so reinit runs on every call and before
        // getNewInstance, which then sees the jars for this call.
        reinit(getForeignJarNames(), getJarFilenames(props));
        // The config utilities are always taken from the release 700 factory, whatever release the
        // properties name.
        ConfigUtilsIF cu =
            J2eeFactoryManager.getConfigUtilsFactory(
                ERCode.Rel700.toString()).createConfigUtilities(props);
        PortsDetectorIF result = null;
        try {
            // The Class array must match the implementation's constructor parameters in order
            // (properties, then config utilities), and the Object array passes the matching
            // arguments at the same positions.
            result =
                (PortsDetectorIF) getNewInstance(
                    new Class[] { PortsDetectorProperties.class,
                        ConfigUtilsIF.class}, new Object[] { props, cu });
        } catch (InvocationTargetException e) {
            // this should never happen
            SDT.check(false, "false");
        }
        // Stays null only if getNewInstance threw InvocationTargetException and SDT.check returned
        // normally.
        return result;
    }

    /**
     * This method collect libs, that are necessary to read secure store file
     * @param pdp
     * @return list of libs
     */
    private String[] getJarFilenames(PortsDetectorProperties pdp) {
        // Secure store library files come first in the result, followed by the driver classpath
        // entries.
        List<String> jars = new ArrayList<String>();
        String secDir = pdp.getSecStoreLibDir();
        // A null library folder adds nothing; a path that is not a directory also adds nothing,
        // because getJars checks isDirectory.
        if (secDir != null) {
            File dir = new File(secDir);
            jars.addAll(getJars(dir));
        }
        // The driver classpath string is split into entries by ClassPathHelper, and each entry is
        // added as given, not made absolute as the secure store files are.
        StringArray driverFiles = ClassPathHelper.toStringArray(pdp.getDbDriverClasspath());
        for (int i = 0; i < driverFiles.size(); i++) {
            jars.add(driverFiles.get(i));
        }
        return jars.toArray(new String[jars.size()]);
    }

    /**
     * Get jars that lie directly in given folder
     * @param directory
     * @return list of jars
     */
    private ArrayList<String> getJars(File directory) {
        ArrayList<String> jars = new ArrayList<String>();
        // For a null or non-directory argument the list is returned empty.
        if (directory != null && directory.isDirectory()) {
            File[] files = directory.listFiles();
            for (File file : files) {
                // Every regular file directly in the folder is taken, whatever its extension;
                // subfolders are skipped, not searched.
                if (!file.isDirectory()) {
                    jars.add(file.getAbsolutePath());
                }
            }
        }
        return jars;
    }
}
