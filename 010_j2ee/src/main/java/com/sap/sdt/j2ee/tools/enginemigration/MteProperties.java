/*
 * Builds the property set for the MTE process from the J2EE data model and the file system, then
 * writes it out as a properties file. The constructor fills in fixed defaults and values taken
 * from the model. setControllersFile adds one more key, and save stores only what is set when it
 * is called, so the controllers file must be set first to appear in the output.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.ucp.admin.FileSystemIF;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Class for administration of MTE default properties and values.
 */
class MteProperties {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MteProperties.java#1 $";

  private static final String MTE_LOG_LOCATION           = "log.location";
  private static final String MTE_LOG_PROPERTIES         = "log.properties";
  private static final String MTE_CONTROLLERS_FILENAME   = "controllers.file.name";
  private static final String MTE_PORT                   = "mte.port";
  private static final String MTE_SECSTORE_PATH          = "secstore.path";
  private static final String MTE_SECSTORE_KEYFILE       = "secstore.keyfile.path";
  private static final String MTE_SYSTEM_NAME            = "system.name";

  private static final String MTE_LOG_PROPERTIES_VALUE   = "mte_log.properties";
  private static final String MTE_PORT_VALUE             = "31415";

  private Properties mteProps;

  public MteProperties( J2EEDataModelIF j2eeModel, FileSystemIF fs ) {
    mteProps = new Properties();
    mteProps.setProperty( MTE_LOG_PROPERTIES, MTE_LOG_PROPERTIES_VALUE );
    mteProps.setProperty( MTE_PORT, MTE_PORT_VALUE );
    // Properties rejects null values, so if the model gives no secure store file, key file or
    // system name, the constructor throws NullPointerException.
    mteProps.setProperty( MTE_SECSTORE_PATH, j2eeModel.getRootJ2EEElement().getStandardSystem()
        .getJ2EEEngineSCS().getSecFile() );
    mteProps.setProperty( MTE_SECSTORE_KEYFILE, j2eeModel.getRootJ2EEElement().getStandardSystem()
        .getJ2EEEngineSCS().getKeyFile() );
    mteProps.setProperty( MTE_SYSTEM_NAME, j2eeModel.getRootJ2EEElement().getStandardSystem()
        .getSapSystemName() );
    mteProps.setProperty( MTE_LOG_LOCATION, fs.getLogDir().getAbsolutePath() );
  }
  
  /**
   * Stores the path as given, so a relative path stays relative, unlike log.location, which the
   * constructor makes absolute.
   */
  public void setControllersFile( File controllersFile ) {
    mteProps.setProperty( MTE_CONTROLLERS_FILENAME, controllersFile.getPath() );
  }
  
  public void save( File propsFile ) throws IOException {
    BufferedOutputStream out = new BufferedOutputStream( new FileOutputStream( propsFile ) );
    try {
      // FileOutputStream replaces any existing file, and store writes the comment line and a
      // timestamp before the entries, in ISO 8859-1 with escapes.
      mteProps.store( out, "MTE.PROPERTIES" );
    } finally {
      out.close();
    }
  }

}
