package com.sap.sdt.j700.sysinfo;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.SDT;

import java.lang.reflect.InvocationTargetException;

/**
 * Factory for the controller of the system info retrieving from the engine cluster.  
 */
public class InfoControllerFactory extends AbstractForeignImplementationFactory 
  implements InfoControllerFactoryIF {
  
  /**
   * Version control information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/sysinfo/InfoControllerFactory.java#1 $";

  /**
   * The name of the class from the foreign release, which should be instantiated.
   */
  private static final String IMPLEMENTATION_630_CLASS = "com.sap.sdt.j630.sysinfo.InfoController";
  
  /**
   * Name of the jar file with the Jump implementation for the foreign release.
   */
  private static final String JUMP_LIB_630 = "sdt_j630.jar";

  /**
   * The list of foreign SDT jar files, which should be added to the classpath.
   */
  private static final String[] FOREIGN_LIBS = {JUMP_LIB_630};

  /**
   * Name of the jar file with the implementation for this release.
   */
  private static final String JUMP_LIB_700 = "sdt_j700.jar";

  /**
   * Returns the name of the class from the foreign release, which should be instantiated.
   * 
   * @return the name of the class from the foreign release, which should be instantiated
   */
  protected String getInstantiationClassName() {
    // The controller used here is the 630 implementation, loaded by name from the foreign jar
    // listed in FOREIGN_LIBS.
    return IMPLEMENTATION_630_CLASS;
  }
  
  /**
   * Returns the list of foreign SDT jar files, which should be added to the classpath.
   * 
   * @return the list of foreign SDT jar files, which should be added to the classpath 
   */
  protected String[] getForeignJarNames() {
    return FOREIGN_LIBS;
  }
  
  /**
   * Returns the name of the jar file for this release.
   * 
   * @return the name of the jar file for this release 
   */
  protected String getOwnJarName() {
    return JUMP_LIB_700;
  }
  
  /**
   * Factory method for creating a <code>InfoControllerIF</code>.
   *
   * @param model the data model of the system from which info is retrieved.
   * @param jumpModel the Jump data model of the system to which info is retrieved.
   * @param host the host of the sdm
   * @param port the port of the sdm
   * @param userName the user name
   * @param password the password
   * @return <code>InfoControllerIF</code> the created instance
   */
  public InfoControllerIF createInfoController(
    J2EEDataModelIF model, JumpDataModelIF jumpModel,
    String host, String port, String userName, String password) {
    InfoControllerIF result = null;
    try {
        // The type array must line up with a six-argument constructor of the implementation class.
        // The values must keep this order: model, jump model, host, port, user name, password.
        result = (InfoControllerIF)getNewInstance(
          new Class[] {J2EEDataModelIF.class, JumpDataModelIF.class, String.class, String.class,String.class, String.class},
          new Object[] {model, jumpModel, host, port, userName, password});
    } catch (InvocationTargetException ite) {
      // Any failure inside the constructor goes to SDT.check, whatever its cause. The result stays
      // null if that call returns.
      SDT.check(false, "false");
    }

    return result;
  }

  /**
   * Factory method for creating a <code>InfoControllerIF</code>.
   *
   * @param model the data model of the system from which info is retrieved.
   * @param jumpModel the Jump data model of the system to which info is retrieved.
   * @return <code>InfoControllerIF</code> the created instance
   */
  public InfoControllerIF createInfoController(
    J2EEDataModelIF model, JumpDataModelIF jumpModel) {
    InfoControllerIF result = null;
    try {
        // Picks the two-argument constructor of the same class, so no host, port or credentials
        // are passed.
        result = (InfoControllerIF)getNewInstance(
          new Class[] {J2EEDataModelIF.class, JumpDataModelIF.class},
          new Object[] {model, jumpModel});
    } catch (InvocationTargetException ite) {
      // As above, the result stays null if SDT.check returns instead of throwing.
      SDT.check(false, "false");
    }

    return result;
  }
}
