package com.sap.sdt.j710.configutils;

import com.sap.sdt.j2ee.tools.configutils.BatchConfigIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.value.StringArray;

import java.io.File;

/**
 * Factory handed to the config utils tools; each created ConfigUtils710 first gets the secure
 * store and DB driver JARs added to this class's loader.
 */
public class ConfigUtilsFactory implements ConfigUtilsFactoryIF {
  
  /**
   * The identification string of the version control system.
   */
  public final static String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/configutils/ConfigUtilsFactory.java#1 $";

  /**
   * DC tracer
   */
  private static final TracerIF trc = TracerAdmin.getTracer();
   
  /**
   * @see ConfigUtilsFactoryIF#createConfigUtilities(ConfigUtilsProperties)
   */
  public ConfigUtilsIF createConfigUtilities(ConfigUtilsProperties cup) {
    // add JARs from cup
    addJars(cup);
    // addJars runs first, so the JARs are already on the class loader when ConfigUtils710 is
    // created.
    return (new ConfigUtils710(cup));
  }

  /**
   * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF#createBatchConfig(java.io.File)
   */
  public BatchConfigIF createBatchConfig(File j2eeDir) {
    return (null);
  }

  /**
   * @see ConfigUtilsFactoryIF#closeAllConfigHandlers()
   */
  public void closeAllConfigHandlers() {
    // Acts on all connections held by ConfigUtils710, not only those opened through this factory
    // instance.
    ConfigUtils710.closeAllConnections();
  }

  /**
   * Add required JARs for config utils and secure storage in the current 
   * classloader (if a compatible one).
   * @param cup properties for the config utils
   */
  private void addJars(ConfigUtilsProperties cup) {
    ClassLoader cl = this.getClass().getClassLoader();
    // With any other loader nothing is added, only a warning is traced, and creation still goes
    // ahead.
    if (!(cl instanceof FileClassLoader)) {
      trc.warning(this.getClass(), "addJars: class loader {0} is not a FileClassLoader", cl);
      return;
    }
    FileClassLoader fcl = (FileClassLoader)cl;
    // first, we add JARs from the secure store lib folder
    String secDir = cup.getSecStoreLibDir();
    if (secDir != null) {
      File dir = new File(secDir);
      // if the folder exists, we can scan it
      if (dir.exists() && dir.isDirectory()) {
        // add the content of the tools folder
        File toolsDir = new File(dir.getAbsolutePath() + File.separator + "tools");
        // Only the entries of the "tools" subfolder are added, not the lib folder itself.
        fcl.addFiles(toolsDir.listFiles());
      }
    }
    // second, we extend the class path given as DB driver class path
    String dbDriverClassPath = cup.getDbDriverClasspath();
    // No DB driver class path means this step is skipped; secure store JARs always go in first.
    if (dbDriverClassPath != null) {
      // convert the path into string array
      StringArray pathElements = ClassPathHelper.toStringArray(dbDriverClassPath);
      // then into file array, as expected by the FileClassLoader
      File[] jars = ClassPathHelper.toFileArray(pathElements);
      // and add these jars and class folders
      fcl.addFiles(jars);
    }
  }

}
