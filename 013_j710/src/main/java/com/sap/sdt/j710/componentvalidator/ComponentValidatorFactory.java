/*
 * Creates the 710 component validator through the reflective machinery of the superclass. The
 * overrides give the class to instantiate and the jar names; each creation first passes those
 * jars, plus the secure-store and database driver jars taken from the caller's properties, to
 * reinit, and then calls the constructor that takes ComponentValidatorProperties.
 */
package com.sap.sdt.j710.componentvalidator;

import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorCreationException;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorFactoryIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies the 710 validator through the superclass instantiation mechanism, using the
 * implementation class name and jar names returned by the overrides below.
 */
public class ComponentValidatorFactory extends AbstractForeignImplementationFactory implements
		ComponentValidatorFactoryIF 
{
  public static final String RCSINFO = "$Id$";

  private static final String IMPLEMENTATION_710_CLASS   = "com.sap.sdt.j710.componentvalidator.ComponentValidator";
  private static final String JUMP_LIB_710 = "sdt_j710.jar";
  /**
   * The foreign jar list holds only the factory's own jar.
   */
  private static final String[] FOREIGN_LIBS = {JUMP_LIB_710}; 

  protected String getInstantiationClassName()
  {
    return IMPLEMENTATION_710_CLASS;
  }

  protected String[] getForeignJarNames()
  {
    return FOREIGN_LIBS;
  }

  protected String getOwnJarName()
  {
    return JUMP_LIB_710;
  }

  public ComponentValidatorIF createSoftwareComponentValidator(
      ComponentValidatorProperties scvProps) throws ComponentValidatorCreationException {
    ComponentValidatorIF result = null;
    try
    {
      // The second argument is built from this call's properties, so each creation works with the
      // jars of the properties it was given.
      reinit(getForeignJarNames(), getJarFileNames(scvProps));
      // The parameter-type array selects the constructor taking a single
      // ComponentValidatorProperties; the new instance is then cast to the interface.
      result = (ComponentValidatorIF)getNewInstance(new Class[] { ComponentValidatorProperties.class },
                                                    new Object[] { scvProps });
    }
    catch(InvocationTargetException ex)
    {
      // A creation exception thrown by the constructor arrives wrapped in
      // InvocationTargetException; it is unwrapped so callers see the original exception type and
      // message.
      if(ex.getCause() instanceof ComponentValidatorCreationException)
      {
        throw (ComponentValidatorCreationException)(ex.getCause());
      }
      else
      {
        // This should never happen!
        SDT.check(false, "false");
      }
    }
    return result;
  }
  
  /**
   * Secure-store libraries come first, then each entry of the DB driver class path, in that order.
   */
  public String[] getJarFileNames(ComponentValidatorProperties cdp)
  {
    List jars = new ArrayList();
    jars.addAll(Arrays.asList(cdp.getSecStoreLibs()));

    // The driver location is a class path string; ClassPathHelper converts it into its separate
    // entries.
    StringArray driverJars = ClassPathHelper.toStringArray(cdp.getDbDriverLocation());
    for(int i = 0 ; i < driverJars.size() ; i ++)
    {
      jars.add(driverJars.get(i));
    }
    // The raw list is copied into a String array of exactly its size.
    return (String[])jars.toArray(new String[jars.size()]);
  }
}
