package com.sap.sdt.j700.startupfrmw;

import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerException;
import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerFactoryIF;
import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerIF;
import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.SDT;

import java.lang.reflect.InvocationTargetException;

/**
 * Factory for the controller of the engine cluster.  
 */
public class J2EEClusterControllerFactory extends
    AbstractForeignImplementationFactory implements
    J2EEClusterControllerFactoryIF {
  /**
   * Version control information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/startupfrmw/J2EEClusterControllerFactory.java#1 $";

  /**
   * The name of the class from the foreign release, which should be instantiated.
   */
  private static final String IMPLEMENTATION_630_CLASS = "com.sap.sdt.j630.startupfrmw.J2EEClusterController630";

  /**
   * Name of the jar file with the startup framework implementation for the foreign release.
   */
  private static final String JUMP_LIB_630 = "sdt_j630.jar";

  /**
   * The list of foreign SDT jar files, which should be added to the classpath.
   */
  private static final String[] FOREIGN_LIBS = {JUMP_LIB_630};

  /**
   * Name of the jar file with the startup framework implementation for this release.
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
   * Factory method for creating a <code>J2EEClusterControllerIF</code>
   * by using the foreign implementation.
   *
   * @param jccp the attributes needed for the startup framework to create the controller
   *
   * @return <code>J2EEClusterControllerIF</code> the created instance
   *
   * @throws J2EEClusterControllerException if something fails
   */
  public J2EEClusterControllerIF createJ2eeClusterController(J2EEClusterControllerProperties jccp)
    throws J2EEClusterControllerException {
    J2EEClusterControllerIF result = null;
    try {
        // The instance is built through a constructor of that class. The argument type array must
        // match one of its constructors exactly: a single J2EEClusterControllerProperties.
        result = (J2EEClusterControllerIF)getNewInstance(
        		new Class[]{J2EEClusterControllerProperties.class},
        		new Object[]{jccp});
    } catch (InvocationTargetException ite) {
      // Only a J2EEClusterControllerException thrown inside the constructor reaches the caller
      // unchanged. Any other cause is handed to SDT.check(false, ...).
      if (ite.getCause() instanceof J2EEClusterControllerException) {
        throw (J2EEClusterControllerException)ite.getCause();
      } else {
        SDT.check(false, "false");
      }
    }
    // This is null only when the constructor failed with another cause and SDT.check returned
    // instead of throwing.
    return result;
  }
}
