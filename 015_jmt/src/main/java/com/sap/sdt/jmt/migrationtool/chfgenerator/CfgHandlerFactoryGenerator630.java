package com.sap.sdt.jmt.migrationtool.chfgenerator;

import java.util.Properties;

/**
 * <p>
 * 
 * <code>CfgHandlerFactoryGenerator630</code> creates a configuration handler factory for 630 instances of
 * the Java EE application server. 
 * 
 */
public class CfgHandlerFactoryGenerator630 extends CfgHandlerFactoryGenerator
{
  /** Jar files where the clasees are searched for. */
  private static final String versionDir="645/";
  /**
   * These names are looked up in the "645/" subdirectory of classPathDir, e.g. classPathDir "lib/"
   * gives "lib/645/kernel.jar".
   */
  private static final String CFG_MANAGER_IMPL_JAR = "kernel.jar";
  private static final String CACHE_API_IMPL_JAR = "cache_api.jar";
  private static final String UTIL_JAR = "util.jar";
  private static final String SECSTORE_JAR = "tc_sec_secstorefs.jar";
  private static final String OPEN_SQL_JAR = "opensqlsta.jar";

  /**
   * Creates <code>CfgHandlerFactoryGenerator630</code>.
   * 
   * @param classPathDir
   * @param configManagerProps
   */
  public CfgHandlerFactoryGenerator630(String classPathDir, Properties configManagerProps)
  {
    super(classPathDir, configManagerProps);
  }

  /*
   * @see com.sap.sdt.jmt.migrationtool.chfgenerator.CfgHandlerFactoryGenerator#getConstructorParamTypes()
   */
  protected Class[] getConstructorParamTypes()
  {
    // The bootstrap constructor takes a single Properties argument, matching the one value in
    // getConstructorParamValues.
    return new Class[]
      {
        Properties.class};
  }

  /*
   * @see com.sap.sdt.jmt.migrationtool.chfgenerator.CfgHandlerFactoryGenerator#getConstructorParamValues()
   */
  protected Object[] getConstructorParamValues()
  {
    return new Object[]
      {
        configManagerProps};
  }

  /*
   * @see com.sap.sdt.jmt.migrationtool.chfgenerator.CfgHandlerFactoryGenerator#getJars()
   */
  protected String[] getJars()
  {
    // classPathDir is joined without a separator, so it must already end with one.
    return new String[]
      {
        classPathDir+versionDir+CFG_MANAGER_IMPL_JAR,
        classPathDir+versionDir+CACHE_API_IMPL_JAR,
        classPathDir+versionDir+UTIL_JAR,
        classPathDir+versionDir+SECSTORE_JAR,
        classPathDir+versionDir+OPEN_SQL_JAR,};
  }
}
