package com.sap.sdt.j630.configutils;

import com.sap.sdt.j2ee.tools.configutils.BatchConfigIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.File;

/**
 * Factory class used to create an instance of the configuration utilities to be
 * used on Java Engine 6.30.
 */

public class ConfigUtilsFactory implements ConfigUtilsFactoryIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/configutils/ConfigUtilsFactory.java#1 $";

  /**
   * Create an instance of the configuration utilities used for J2EE engine 6.30.
   * @param cup
   *          The properties needed to provide configuration utilities
   */
  public ConfigUtilsIF createConfigUtilities( ConfigUtilsProperties cup ) {
    // The jars are added before ConfigUtils630 is constructed. This lets the classes it needs from
    // the secure store tools directory and the database driver classpath resolve through this
    // class loader.
    addJars( cup );
    return new ConfigUtils630( cup );
  }

  private void addJars( ConfigUtilsProperties cup ) {
    // This cast requires that this class was loaded by a FileClassLoader. Under any other loader
    // it throws ClassCastException.
    FileClassLoader fileClassLoader = (FileClassLoader) getClass().getClassLoader();

    String secDir = cup.getSecStoreLibDir();
    if( secDir != null ) {
      File dir = new File( secDir );
      if( dir.exists() && dir.isDirectory() ) {
        // Only the "tools" subdirectory of the secure store library directory is added, not the
        // directory itself.
        File toolsDir = new File( dir.getAbsolutePath() + File.separator + "tools" );
        fileClassLoader.addFiles( toolsDir.listFiles() );
      }
    }

    String dbDriverClassPath = cup.getDbDriverClasspath();
    if( dbDriverClassPath != null ) {
      fileClassLoader.addFiles( ClassPathHelper.toFileArray( ClassPathHelper.toStringArray( dbDriverClassPath ) ) );
    }
  }

  /**
   * Create a batch configuration.
   * 
   * @return An instance of a BatchConfigIF
   */
  public BatchConfigIF createBatchConfig( File j2eeDir ) {
    return new BatchConfig( j2eeDir );
  }

  /**
   * Close all connections to configuration handlers.
   */
  public void closeAllConfigHandlers() {
      // This call is static, so it closes connections opened through any ConfigUtils630 instance,
      // not just one from this factory.
      ConfigUtils630.closeAllConnections();
  }

}
