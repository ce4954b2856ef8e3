package com.sap.sdt.j2ee.tools.portalsetup;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.io.SFile;

/**
 * This auxiliary class stores the properties of the portal setup.
 */
public class PortalSetupProperties {

  // ----================= Constants =================----
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/PortalSetupProperties.java#1 $";

  /**
   * Path to the J2EE instance
   */
  private String j2eeInstance = null;
  /**
   * SID Value
   */
  private String SID = null;
  /**
   * Path to portalsetup file
   */
  private String pathSetup = null;
  /**
   * Java Home Value
   */
  private String javaHome = null;
  /**
   * Admin Value
   */
  private String admin = null;
  /**
   * Admin Password
   */
  private String password = null;
  /**
   * Admin Port
   */
  private String port = null;
  /**
   * Canonical path to the jars directory
   */
  private String jarsDir = null;
  /**
   * Logger instance.
   */
  private LoggerIF logger = null;
  /**
   * Tracer instance.
   */
  private TracerIF tracer = null;

  /**
   * Constructor. All paths are stored in canonical form.
   *
   * @param pathSetup    Path to the portalsetup file.
   * @param j2eeInstance Path to the J2EE instance.
   * @param SID          SID value.
   * @param javaHome     Java Home value.
   * @param admin        Admin user.
   * @param password     Admin password.
   * @param port         NW port.
   * @param jarDir       Path to the jars directory.
   * @param logger       Logger instance.
   */
  public PortalSetupProperties( String pathSetup, String j2eeInstance, String SID, String javaHome, String admin,
    String password, String port, String jarDir, LoggerIF logger ) {
    // Only pathSetup must be non-empty. The other strings are only checked for null, so an empty
    // SID, admin, password, port or path passes.
    SDT.check( pathSetup != null, "pathSetup!= null" );
    SDT.check( !pathSetup.equalsIgnoreCase( "" ), "!(pathSetup.equalsIgnoreCase( \"\" ))" );
    SDT.check( j2eeInstance != null, "j2eeInstance!= null" );
    SDT.check( SID != null, "SID!= null" );
    SDT.check( javaHome != null, "javaHome!= null" );
    SDT.check( admin != null, "admin!= null" );
    SDT.check( password != null, "password!= null" );
    SDT.check( port != null, "port!= null" );
    SDT.check( jarDir != null, "jarDir!= null" );
    SDT.check( logger != null, "logger!= null" );

    // The four paths are made canonical once, here, so the getters return canonical form. SID,
    // admin, password and port are stored exactly as given.
    this.pathSetup = SFile.getCanonicalPath( pathSetup );
    this.j2eeInstance = SFile.getCanonicalPath( j2eeInstance );
    this.SID = SID;
    this.javaHome = SFile.getCanonicalPath( javaHome );
    this.admin = admin;
    this.password = password;
    // The port is kept as text and is not parsed, so no numeric range is checked.
    this.port = port;
    this.jarsDir = SFile.getCanonicalPath( jarDir );

    this.logger = logger;
    // The tracer comes from TracerAdmin and not from the caller.
    this.tracer = TracerAdmin.getTracer();
  } // PortalSetupProperties()


  /**
   * Getter for {@link #pathSetup}
   */
  public String getPathSetup() {
    return pathSetup;
  } // getPathSetup()

  /**
   * Getter for {@link #j2eeInstance}
   */
  public String getJ2eeInstance() {
    return j2eeInstance;
  } // getJ2eeInstance()

  /**
   * Getter for {@link #SID}
   */
  public String getSID() {
    return SID;
  } // getSID()

  /**
   * Getter for {@link #javaHome}
   */
  public String getJavaHome() {
    return javaHome;
  } // getJavaHome()

  /**
   * Getter for {@link #admin}
   */
  public String getAdmin() {
    return admin;
  } // getAdmin()

  /**
   * Getter for {@link #password}
   */
  public String getPassword() {
    return password;
  } // getPassword()

  /**
   * Getter for {@link #port}
   */
  public String getPort() {
    return port;
  } // getPort()

  /**
   * Getter for {@link #jarsDir}
   */
  public String getJarDir() {
    return jarsDir;
  } // getJarDir()

  /**
   * Getter for {@link #logger}
   */
  public LoggerIF getLogger() {
    return logger;
  } // getLogger()
} // class PortalSetupProperties
