/*
 * Creates the component detector by loading an implementation class by name through
 * AbstractForeignImplementationFactory. The extra class path is made of the secure store libraries
 * and the database driver jars taken from the detector properties. createComponentDetector first
 * reinitialises the factory with the foreign jar list and these jars. It then instantiates the
 * class through its one-argument constructor.
 */
package com.sap.sdt.j700.compdetector;

import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Factory for the component detector.
 */
public class ComponentDetectorFactory extends AbstractForeignImplementationFactory
implements ComponentDetectorFactoryIF {

  /** RCS info: */
  static public final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/compdetector/ComponentDetectorFactory.java#1 $";

  /**
   * This class is loaded by name, not referenced directly, so its constructor must take a single
   * ComponentDetectorProperties.
   */
  private static final String IMPLEMENTATION_700_CLASS = "com.sap.sdt.j700.compdetector.ComponentDetector700";
  private static final String JUMP_LIB_700 = "sdt_j700.jar";
  /**
   * The same jar name serves as the foreign jar list and, through getOwnJarName, as the factory's
   * own jar.
   */
  private static final String[] FOREIGN_LIBS = { JUMP_LIB_700 };

  private static final TracerIF trc = TracerAdmin.getTracer();

  protected String getInstantiationClassName() {
    return IMPLEMENTATION_700_CLASS;
  }

  protected String[] getForeignJarNames() {
    return FOREIGN_LIBS;
  }

  protected String getOwnJarName() {
    return JUMP_LIB_700;
  }

  public ComponentDetectorIF createComponentDetector(ComponentDetectorProperties cdp) {
    ComponentDetectorIF result = null;
    try {
      // reinit must run before getNewInstance, so that the instance is created with the jars that
      // belong to this properties object.
      reinit(getForeignJarNames(), getJarFileNames(cdp));
      result = (ComponentDetectorIF) getNewInstance(new Class[] {ComponentDetectorProperties.class}, new Object[] {cdp});
    } catch (InvocationTargetException e) {
      trc.error(getClass(), new JavaException(e));
      // An exception thrown inside the implementation's constructor is traced, then rethrown
      // unchecked with that constructor's own exception as the cause.
      throw new RuntimeException(e.getCause());
    }
    return result;
  }

  /**
   * Secure store libraries come first, then the driver jars that ClassPathHelper turns from the
   * driver location into separate entries. For example, two store libraries and a location naming
   * one driver jar give three entries.
   */
  public String[] getJarFileNames(ComponentDetectorProperties cdp) {
    List jars = new ArrayList();
    jars.addAll(Arrays.asList(cdp.getSecStoreLibs()));
    StringArray driverJars = ClassPathHelper.toStringArray(cdp.getDBDriverLocation());
    for(int i = 0; i < driverJars.size(); i++) {
      jars.add(driverJars.get(i));
    }
    return (String[]) jars.toArray(new String[jars.size()]);
  }

}
