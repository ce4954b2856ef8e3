package com.sap.sdt.jmt.migrationtool.chfgenerator;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.offline.FileClassLoader;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Properties;

/**
 * 
 * <code>CfgHandlerFactoryGenerator</code> is a base class for generation of a configuration handler factory.
 * Instaces of this class inherited classes are used to create an offline version of the configuration
 * handler factory. The later is used to access offline configurations in the file system.
 * 
 */
public abstract class CfgHandlerFactoryGenerator
{

  /* Trace object */
  protected TracerIF trc = TracerAdmin.getTracer();
  /** Name of the ConfigurationManager implementation class */
  private static final String CFG_MGR_BOOTSTRAP_IMPL_CLASSNAME =
    "com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl";
  /** Path of jar files that implement a configuration manager */
  protected String classPathDir;

  /** Properties for the configuration manager, which specify configurations parameters **/
  protected Properties configManagerProps;
  
  /**
   * Creates <code>CfgHandlerFactoryGenerator</code>.
   * 
   * @param classPathDir
   *          the path to classpath that is used when creating a class loader for 
   *          the configuration manager implementation  
   * @param configManagerProps 
   *          contains the configuration parameters for the configuration manager.
   */
  public CfgHandlerFactoryGenerator(String classPathDir, Properties configManagerProps)
  {
    this.classPathDir = classPathDir;
    this.configManagerProps = configManagerProps;
  }
 
  /**
   * Returns names of the jar files that contain implemetation of the configuration.
   * The paths of these jar files relative or absolute. If the later is used, make sure every
   * jar file path starts with the <code>classPathDir</code> - the root path of all
   * configuration manager jar files.
   */
  protected abstract String[] getJars();
  
  /**
   * Returns types of parameters for the construcor of the configuration manager implementation class.
   */
  protected abstract Class[] getConstructorParamTypes();
  
  /**
   * Returns values of parameters for the construcor of the configuration manager implementation class.
   */
  protected abstract Object[] getConstructorParamValues();

  /**
   * Generates a configuration handler factory. The configuration handler factory can be used
   * to access the offline configurations.
   * @return the configuration handler factory
   * @throws Exception if the configuration manager cannot be loaded or instantiated
   */
  public ConfigurationHandlerFactory generateCfgHandlerFactory() throws Exception
  {
    ConfigurationHandlerFactory result;

    // A new loader is made on every call, so each generated factory gets its own copy of the
    // configuration manager classes from getJars().
    final FileClassLoader loader =
      new FileClassLoader(getClass().getClassLoader(), "ConfigurationHandlerLoader");

    trc.info(getClass(), "Created class loader with object handle {0}", loader);
    trc.info(getClass(), "Loading config manager from jars {0}", arrayToString(getJars()));

    loader.addJars(getJars());

    // The bootstrap class name is the same for all subclasses; only the jars and the constructor
    // signature differ. If the class is missing, the exception reaches the caller.
    Class c = loader.loadClass(CFG_MGR_BOOTSTRAP_IMPL_CLASSNAME);
    // Types and values must correspond one to one. Only the lengths are compared here, not whether
    // each value fits its type.
    SDT.check(getConstructorParamTypes().length == getConstructorParamValues().length,
        "getConstructorParamTypes().length == getConstructorParamValues().length",
        "The length of both arrays (with parameter types and parameter values) should match");
    
    // Only a public constructor with exactly these parameter types is found; otherwise
    // NoSuchMethodException is thrown.
    Constructor cons = c.getConstructor(getConstructorParamTypes());
    trc.info(getClass(), "Executing constructor of class {0} with value(s) {1}",
        CFG_MGR_BOOTSTRAP_IMPL_CLASSNAME, arrayToString(getConstructorParamValues()));
    final Object o = cons.newInstance(getConstructorParamValues());
    // The loaded class must implement the ConfigurationHandlerFactory type seen by this class's
    // loader, or the cast throws ClassCastException.
    result = (ConfigurationHandlerFactory) o;

    return result;
  }

  /**
   * Converts elements of the array to strings and joins them in respective order.
   * @param arrayElements the elements to join
   * @return the elements separated by ", "
   */
  private String arrayToString(final Object[] arrayElements)
  {
    final StringBuffer sb = new StringBuffer();
    for (int i = 0; i < arrayElements.length; i++)
    {
      final Object element = arrayElements[i];
      // Files are shown by absolute path and other elements by toString(), so every element must
      // be non-null.
      if (element instanceof File)
        sb.append(((File) element).getAbsolutePath());
      else
        sb.append(element.toString());
      // No separator follows the last element, e.g. {"a", "b"} gives "a, b"; an empty array gives
      // "".
      if (i < (arrayElements.length - 1))
        sb.append(", ");
    }

    return sb.toString();
  }
}
