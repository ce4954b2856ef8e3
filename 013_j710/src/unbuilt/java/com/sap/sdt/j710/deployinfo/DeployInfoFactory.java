/*
 * Creates DeployInfo instances and tells the foreign-implementation base class which class and jar
 * make up this release's implementation. The class name it reports is this class itself, and the
 * same jar serves as both the foreign library and the factory's own jar.
 */
package com.sap.sdt.j710.deployinfo;

import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoFactoryIF;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;

public class DeployInfoFactory extends AbstractForeignImplementationFactory implements
    DeployInfoFactoryIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/deployinfo/DeployInfoFactory.java#1 $";

  /**
   * Matches this class's own fully qualified name, so the base class is told to instantiate this
   * very factory.
   */
  private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.deployinfo.DeployInfoFactory";
  private static final String JUMP_LIB_710 = "sdt_j710.jar";

  /**
   * Holds the only foreign jar, the same one returned by getOwnJarName.
   */
  private static final String[] FOREIGN_LIBS = new String[] { JUMP_LIB_710 };

  private LoggerIF log;

  public DeployInfoFactory() {}

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.deployinfo.DeployInfoFactoryIF#createDeployInfo(java.lang.String, java.lang.String, java.lang.String)
   */
  public DeployInfoIF createDeployInfo(String providerUrl, String adminUser, String adminPassword) {
    // The factory's own logger is not passed on; the caller must set one on the returned object
    // before asking it for migration status.
    return new DeployInfo(providerUrl, adminUser, adminPassword);
  }

  /**
   * Provides access to the release-specific Factory implementation.
   * @see AbstractForeignImplementationFactory#getInstantiationClassName
   */
  protected String getInstantiationClassName() {
    return IMPLEMENTATION_710_CLASS;
  }

  /**
   * @see AbstractForeignImplementationFactory#getForeignJarNames
   */
  protected String[] getForeignJarNames() {
    return FOREIGN_LIBS;
  }

  /**
   * @see AbstractForeignImplementationFactory#getOwnJarName
   */
  protected String getOwnJarName() {
    return JUMP_LIB_710;
  }

  public LoggerIF getLogger() {
    return this.log;
  }

  public void setLogger(LoggerIF logger) {
    this.log = logger;
  }
}
