/*
 * Builds functional-elements importer instances through the inherited foreign-implementation
 * factory. A create call first passes reinit the fixed foreign jar list and the jars derived from
 * the properties. It then asks getNewInstance for an object of the class named by
 * getInstantiationClassName, passing the properties as the single constructor argument. The
 * no-argument create uses properties stored earlier by the setter, so the setter has to run first.
 */
package com.sap.sdt.j710.feimport;

import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterException;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterFactoryIF;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterIF;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionalElementsImporterFactory extends
    AbstractForeignImplementationFactory
  implements FunctionalElementsImporterFactoryIF {

  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/feimport/FunctionalElementsImporterFactory.java#1 $";

  private final static TracerIF trc = TracerAdmin.getTracer();
  private static final String IMPLEMENTATION_710_CLASS =
    "com.sap.sdt.j710.feimport.FunctionalElementsImporter";
  private static final String JUMP_LIB_710 = "sdt_j710.jar";
  private static final String[] FOREIGN_LIBS = new String[] {JUMP_LIB_710};

  /**
   * Null until setFunctionalElementsImporterProperties is called. The no-argument create passes it
   * through unchanged, and getJarFileNames then reads from it.
   */
  private FunctionalElementsImporterProperties properties = null;

  public com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterIF createFunctionalElementsImporter() throws com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterException {
    return createFunctionalElementsImporter(properties);
  }

  public void setFunctionalElementsImporterProperties(FunctionalElementsImporterProperties properties) {
    this.properties = properties;
  }

  public FunctionalElementsImporterIF createFunctionalElementsImporter(FunctionalElementsImporterProperties properties)
      throws FunctionalElementsImporterException {
    FunctionalElementsImporterIF result = null;
    try {
      // reinit is called before getNewInstance on every call, with the jar list recomputed from
      // the properties of that call.
      reinit(getForeignJarNames(), getJarFileNames(properties));
      result = (FunctionalElementsImporterIF) getNewInstance(new Class[] { FunctionalElementsImporterProperties.class },
          new Object[] { properties });
    }
    catch (InvocationTargetException e) {
      // The traced exception and the thrown one are separate instances built from the same message
      // key and cause.
      trc.error(getClass(), new FunctionalElementsImporterException("msg.tools.fuimporter.710.002", e));
      throw new FunctionalElementsImporterException("msg.tools.fuimporter.710.002", e);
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
   * Secure store libraries come first, followed by each driver entry converted by ClassPathHelper.
   * properties must be non-null, and so must its secure store list, since both are dereferenced
   * directly.
   */
  public String[] getJarFileNames(FunctionalElementsImporterProperties properties) {
    List jars = new ArrayList();
    jars.addAll(Arrays.asList(properties.getSecureStoreLibs()));
    StringArray driverJars = ClassPathHelper.toStringArray(properties.
        getDbDriverLocation());
    for (int i = 0; i < driverJars.size(); i++) {
      jars.add(driverJars.get(i));
    }

    return (String[]) jars.toArray(new String[jars.size()]);
  }

}
