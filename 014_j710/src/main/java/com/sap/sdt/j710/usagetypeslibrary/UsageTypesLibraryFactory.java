/*
 * Builds a MainInfoIF implementation for this release by reflectively loading a named class
 * through the foreign-implementation factory base, which reads the class name and jar names from
 * the three overrides. createMainInfo first reinitialises the class path and only then asks the
 * base class for a new instance. A library exception thrown by the constructor reaches the caller
 * unwrapped.
 */
package com.sap.sdt.j710.usagetypeslibrary;

import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Instantiating classes of the usagetypeslibrary package.
 */
public class UsageTypesLibraryFactory extends AbstractForeignImplementationFactory implements
        UsageTypesLibraryFactoryIF {

  public static final String      RCSINFO                   = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/usagetypeslibrary/UsageTypesLibraryFactory.java#1 $";

  /**
   * The class loaded reflectively, which has to offer a constructor taking one MainInfoProperties,
   * matching the argument types passed in createMainInfo.
   */
  private static final String     IMPLEMENTATION_710_CLASS  = "com.sap.sdt.j710.usagetypeslibrary.MainInfo";

  private static final String     JUMP_LIB_710 = "sdt_j710.jar";

  /**
   * The own jar is also the only foreign jar listed here.
   */
  private static final String[]   FOREIGN_LIBS = { JUMP_LIB_710 };

  @Override
  protected String getInstantiationClassName() {
    return IMPLEMENTATION_710_CLASS;
  }

  @Override
  protected String[] getForeignJarNames() {
    return FOREIGN_LIBS;
  }

  @Override
  protected String getOwnJarName() {
    return JUMP_LIB_710;
  }
  
  /**
   * Creating a new {@link MainInfoIF} instance.
   * 
   * @param properties Properties used to set up the class path and the
   *        created instance.
   * @return The created {@link MainInfoIF} instance.
   * @throws UsageTypesLibraryException In case of an error
   */
  public MainInfoIF createMainInfo(MainInfoProperties properties) throws UsageTypesLibraryException {
    MainInfoIF result = null;

    try {
      // In offline mode the extra jar list is empty. Otherwise the secure-store and JDBC driver
      // jars are added, and reinit has to run before getNewInstance so that those jars can be used
      // by the loaded class.
      if (properties.isWorkOffile()) {
        reinit(getForeignJarNames(),new String[]{});
      }else {
        reinit(getForeignJarNames(),getJarFileNames(properties));
      }
      result = (MainInfoIF) getNewInstance(
          new Class[] {MainInfoProperties.class},
          new Object[] {properties});
        
    } catch (InvocationTargetException e) {
      /* pass the real cause on to the caller if it is a library exception */
      if (e.getCause() instanceof UsageTypesLibraryException) {
        // The constructor's own library exception is passed on unwrapped, so callers see it
        // instead of the reflection wrapper.
        throw (UsageTypesLibraryException)e.getCause();
      } else {
        // Any other cause is reported through SDT.check with the wrapped exception's message. If
        // that call returns, result is still null.
        SDT.check(
            false, "Error while initializing MainInfoIF :[" + e.getMessage() + "]");
      }
    }
    return result;
  }

  /**
   * Builds the extra jar list with the secure-store libraries first, followed by each entry of the
   * JDBC driver class path as split by ClassPathHelper.
   */
  private String[] getJarFileNames(MainInfoProperties properties) {
    List jars = new ArrayList();
    jars.addAll(Arrays.asList(properties.getSecStoreLibs()));
    StringArray driverJars = ClassPathHelper.toStringArray(properties.getJdbcDriverClasspath());
    jars.addAll(Arrays.asList(driverJars.toArray()));
    return (String[])jars.toArray(new String[jars.size()]);
  }
}
