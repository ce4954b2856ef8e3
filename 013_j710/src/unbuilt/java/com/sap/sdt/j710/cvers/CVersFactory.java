package com.sap.sdt.j710.cvers;

import com.sap.sdt.j2ee.tools.cvers.CVersException;
import com.sap.sdt.j2ee.tools.cvers.CVersFactoryIF;
import com.sap.sdt.j2ee.tools.cvers.CVersQueryIF;
import com.sap.sdt.j2ee.tools.cvers.CVersQueryProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Creates CVersQuery by reflection from sdt_j710.jar, after reinitialising the foreign loader with
 * the secure store libraries and DB driver entries of the given properties.
 */
public class CVersFactory extends AbstractForeignImplementationFactory 
  implements CVersFactoryIF {
  /**
   * Identifies source code version for the version control system.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/cvers/CVersFactory.java#1 $";

  /**
   * Name of the instantiation class
   */
  private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.cvers.CVersQuery"; 

  /**
   * Name of the JUMP JAR
   */
  private static final String JUMP_LIB_710 = "sdt_j710.jar";
  
  /**
   * Names of the foreign libraries required for Java 7.10
   */
  private static final String[] FOREIGN_LIBS = new String[] {
      JUMP_LIB_710
  };

  /**
   * @see com.sap.sdt.j2ee.tools.cvers.CVersFactoryIF#createCVersQuery(com.sap.sdt.j2ee.tools.cvers.CVersQueryProperties)
   */
  public CVersQueryIF createCVersQuery(final CVersQueryProperties properties)
      throws CVersException {
    CVersQueryIF result = null;
    try {
      // reinit comes before getNewInstance so that the query class and its dependencies resolve
      // against the JAR set of these properties.
      reinit(getForeignJarNames(), getJarFileNames(properties));
      // The constructor is chosen by its single CVersQueryProperties parameter.
      result = (CVersQueryIF) getNewInstance(new Class[] {CVersQueryProperties.class},
          new Object[] {properties});
    } catch (final InvocationTargetException e) {
      // unwrap a CVersException thrown by the instantiated query
      if (e.getCause() instanceof CVersException) {
        // A CVersException from the constructor reaches the caller unchanged instead of wrapped.
        throw (CVersException) e.getCause();
      }
      tracer.error(this.getClass(), new JavaException(e));
      // Any other cause is traced and reported through SDT.check with a false condition; if that
      // call returns, null is returned.
      SDT.check(false, "false");
    }
    return result;
  }

  /**
   * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getForeignJarNames()
   */
  protected String[] getForeignJarNames() {
    return FOREIGN_LIBS;
  }

  /**
   * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
   */
  protected String getInstantiationClassName() {
    return IMPLEMENTATION_710_CLASS;
  }

  /**
   * Method creates array of all required jar files.
   * 
   * @param properties
   * @return array of jar file names.
   */
  private String[] getJarFileNames(final CVersQueryProperties properties) {
    // Secure store libraries come first, then the driver class path elements in their original
    // order.
    List jars = new ArrayList();
    // secure store libraries
    jars.addAll(Arrays.asList(properties.getSecStoreLibs()));
    // DB driver path elements as they may consist of both JARs and class folders
    StringArray driverJars = ClassPathHelper
        .toStringArray(properties.getDBDriverLocation());
    for (int i = 0; i < driverJars.size(); i++) {
      jars.add(driverJars.get(i));
    }
    return (String[]) jars.toArray(new String[jars.size()]);
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
   */
  @Override
  protected String getOwnJarName() {
    return JUMP_LIB_710;
  }
}
