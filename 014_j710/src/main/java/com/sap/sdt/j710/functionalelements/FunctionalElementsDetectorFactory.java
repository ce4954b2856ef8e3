/*
 * Builds functional-elements detector instances through the inherited foreign-implementation
 * factory. Each create call computes a jar list from the properties and passes it, with the fixed
 * foreign jar list, to reinit. getNewInstance then constructs the class named by
 * getInstantiationClassName with the properties as the sole constructor argument. A failure that
 * surfaces as InvocationTargetException is traced and rethrown as a detector exception.
 */
package com.sap.sdt.j710.functionalelements;

import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorException;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionalElementsDetectorFactory extends AbstractForeignImplementationFactory
  implements FunctionalElementsDetectorFactoryIF {

  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/functionalelements/FunctionalElementsDetectorFactory.java#1 $";

  private final static TracerIF trc = TracerAdmin.getTracer();

  private static final String IMPLEMENTATION_710_CLASS =
    "com.sap.sdt.j710.functionalelements.FunctionalElementsDetector";
  private static final String JUMP_LIB_710 = "sdt_j710.jar";
  private static final String[] FOREIGN_LIBS = new String[] {JUMP_LIB_710};

  public FunctionalElementsDetectorFactory() {
  }

  public FunctionalElementsDetectorIF createFunctionalElementsDetector(FunctionalElementsDetectorProperties properties)
      throws FunctionalElementsDetectorException {

    FunctionalElementsDetectorIF result = null;
    try {
      // The jar list is recomputed from the given properties on each call, before the instance is
      // created.
      reinit(getForeignJarNames(), getJarFileNames(properties));
      result = (FunctionalElementsDetectorIF) getNewInstance(new Class[] { FunctionalElementsDetectorProperties.class },
          new Object[] { properties });
    }
    catch (InvocationTargetException e) {
      // The trace and the rethrow use the same message key and keep the reflective exception as
      // the cause.
      trc.error(getClass(), new FunctionalElementsDetectorException("msg.tools.fudetector.710.004", e));
      throw new FunctionalElementsDetectorException("msg.tools.fudetector.710.004", e);
    }
    return result;
  }

  protected String getInstantiationClassName() {
    return IMPLEMENTATION_710_CLASS;
  }

  protected String[] getForeignJarNames() {
    return FOREIGN_LIBS;
  }

  protected String getOwnJarName() {
    return JUMP_LIB_710;
  }

  /**
   * Each source is optional: a null secure store list or a null driver location is skipped with an
   * info trace. With both null, the result is an empty array rather than an exception. The order
   * is secure store libraries first, then driver entries.
   */
  public String[] getJarFileNames(FunctionalElementsDetectorProperties properties) {
    List jars = new ArrayList();
    if (properties.getSecureStoreLibs() != null) {
      jars.addAll(Arrays.asList(properties.getSecureStoreLibs()));
    }
    else {
      trc.info(getClass(), "Secure store libs are not defined for FunctionalElementsDetector, only CR-SDA access possible");
    }
    if (properties.getDbDriverLocation() != null) {
      // ClassPathHelper turns the driver location into a StringArray, and its entries are appended
      // one by one in order.
      StringArray driverJars = ClassPathHelper.toStringArray(properties.getDbDriverLocation());
      for (int i = 0; i < driverJars.size(); i++) {
        jars.add(driverJars.get(i));
      }
    }
    else {
      trc.info(getClass(), "Database drivers are not defined for FunctionalElementsDetector, only CR-SDA access possible");
    }
    return (String[]) jars.toArray(new String[jars.size()]);
  }
}
