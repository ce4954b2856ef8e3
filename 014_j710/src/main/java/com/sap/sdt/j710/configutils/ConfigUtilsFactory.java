/*
 * Creates the configuration utilities for this engine line. It first extends the FileClassLoader
 * that loaded this class with the secure store tools files and the database driver class path
 * named in the properties, then constructs a ConfigUtils710 from the same properties. Closing all
 * handlers is passed on to a static call on ConfigUtils710.
 */
package com.sap.sdt.j710.configutils;

import com.sap.sdt.j2ee.tools.configutils.BatchConfigIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.File;

public class ConfigUtilsFactory implements ConfigUtilsFactoryIF {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/configutils/ConfigUtilsFactory.java#1 $";

    private static final TracerIF trc = TracerAdmin.getTracer();

    public ConfigUtilsIF createConfigUtilities(ConfigUtilsProperties cup) {
        // The loader is extended before construction so the added files are already visible when
        // ConfigUtils710 is built.
        addJars(cup);
        return new ConfigUtils710(cup);
    }

    public BatchConfigIF createBatchConfig(File j2eeDir) {
        return null;
    }

    public void closeAllConfigHandlers() {
        ConfigUtils710.closeAllConnections();
    }

    private void addJars(ConfigUtilsProperties cup) {
        ClassLoader classLoader = this.getClass().getClassLoader();
        // Only a FileClassLoader can accept extra files; any other loader gets a warning and
        // nothing is added.
        if (!(classLoader instanceof FileClassLoader)) {
            trc.warning(this.getClass(), "addJars: class loader {0} is not a FileClassLoader", classLoader);
            return;
        }
        FileClassLoader fcl = (FileClassLoader) classLoader;
        String secDir = cup.getSecStoreLibDir();
        if (secDir != null) {
            File dir = new File(secDir);
            if (dir.exists() && dir.isDirectory()) {
                // Files come from the tools subdirectory, e.g. a secure store directory /usr/sec
                // gives /usr/sec/tools.
                File toolsDir = new File(dir.getAbsolutePath() + File.separator + "tools");
                fcl.addFiles(toolsDir.listFiles());
            }
        }
        String dbDriverClassPath = cup.getDbDriverClasspath();
        if (dbDriverClassPath != null)
            fcl.addFiles(ClassPathHelper.toFileArray(ClassPathHelper.toStringArray(dbDriverClassPath)));
    }
}
