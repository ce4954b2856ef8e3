package com.sap.sdt.jmt.migrationtool.chfgenerator;

import java.util.Properties;

/**
 * <p>
 * 
 * <code>CfgHandlerFactoryGeneratorPost630</code> creates a configuration handler factory for instances of
 * the Java EE application server with versions after 630. 
 * 
 */
public class CfgHandlerFactoryGeneratorPost630 extends CfgHandlerFactoryGenerator
{
  /** Jar files where the clasees are searched for. */
  private static final String CFG_MANAGER_IMPL_JAR = "sap.com~tc~je~offlineconfiguration~impl.jar";
  private static final String CACHE_API_IMPL_JAR = "sap.com~tc~bl~cache_api~impl.jar";
  private static final String UTIL_JAR = "sap.com~tc~bl~jkernel_util~impl.jar";
  private static final String SECSTORE_JAR = "sap.com~tc~sec~secstorefs~java~core.jar";
  private static final String OPEN_SQL_JAR = "sap.com~tc~bl~opensql~implStandalone.jar";

  /**
   * Creates <code>CfgHandlerFactoryGeneratorPost630</code>.
   * 
   * @param classPathDir
   * @param configManagerProps
   */
  public CfgHandlerFactoryGeneratorPost630(String classPathDir, Properties configManagerProps)
  {
    super(classPathDir, configManagerProps);
  }

  /*
   * @see com.sap.sdt.jmt.migrationtool.chfgenerator.CfgHandlerFactoryGenerator#getConstructorParamTypes()
   */
  protected Class[] getConstructorParamTypes()
  {
    // The bootstrap constructor here takes Properties and then boolean. This order must match
    // getConstructorParamValues.
    return new Class[]
      {
        Properties.class,
        boolean.class};
  }

  /*
   * @see com.sap.sdt.jmt.migrationtool.chfgenerator.CfgHandlerFactoryGenerator#getConstructorParamValues()
   */
  protected Object[] getConstructorParamValues()
  {
    // Reflection unboxes the Boolean to fit the primitive boolean parameter; false is always
    // passed.
    return new Object[]
      {
        configManagerProps,
        new Boolean(false)};
  }

  /*
   * @see com.sap.sdt.jmt.migrationtool.chfgenerator.CfgHandlerFactoryGenerator#getJars()
   */
  protected String[] getJars()
  {
    // No version subdirectory is used. The jars sit directly in classPathDir, which must end with
    // a separator, e.g. "lib/" plus the jar name.
    return new String[]
      {
          classPathDir + CFG_MANAGER_IMPL_JAR, classPathDir + CACHE_API_IMPL_JAR, classPathDir + UTIL_JAR,
          classPathDir + SECSTORE_JAR, classPathDir + OPEN_SQL_JAR, };
  }
}
