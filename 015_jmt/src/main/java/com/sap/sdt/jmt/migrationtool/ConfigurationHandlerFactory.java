/*
 * Builds a ConfigurationHandler by loading the configuration manager bootstrap class through a
 * separate class loader over every .jar and .zip file found under a directory tree. The
 * constructor normalizes the directory path. getConfigurationHandler then collects the archives
 * recursively, adds them to a FileClassLoader, builds the bootstrap by reflection from the given
 * Properties and asks it for the handler. The Class object for Properties is cached in a static
 * field shared by all instances.
 */
package com.sap.sdt.jmt.migrationtool;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.offline.FileClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Properties;
import java.util.Vector;

public class ConfigurationHandlerFactory {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/migrationtool/ConfigurationHandlerFactory.java#1 $";
  
  //=========================================================================
  private static final String CFG_MGR_BOOTSTRAP_IMPL_CLASSNAME = "com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl";    
 
  // ========================================================================
  private String classPathDir;

  // ========================================================================
  public ConfigurationHandlerFactory(String classPathDir) {
    // Both '/' and '\' become the platform separator, so "cfg/lib\ext" turns into "cfg\lib\ext" on
    // Windows.
    classPathDir = classPathDir.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    this.classPathDir = classPathDir;
  }

  // ========================================================================
  public ConfigurationHandler getConfigurationHandler(Properties cmProperties) throws Exception 
  {
    Vector jars = getJarsFromClasspath(classPathDir);
    FileClassLoader loader = createClassLoader(jars);            
    Class bootstrapClass = loader.loadClass(CFG_MGR_BOOTSTRAP_IMPL_CLASSNAME);
         
    // The Class for Properties is looked up once and kept in the static field. The constructor
    // taking one Properties argument is required; if it is missing, NoSuchMethodException reaches
    // the caller.
    Constructor constructor = bootstrapClass.getConstructor(
        propertiesClass == null ? 
        (propertiesClass = classForName("java.util.Properties")) : propertiesClass);
    ConfigurationManagerBootstrapImpl bsImpl = 
      (ConfigurationManagerBootstrapImpl)constructor.newInstance(cmProperties);               
         
    return bsImpl.getConfigurationHandler();
  }

  // ========================================================================
  private Vector getJarsFromClasspath(String jarsDir)
  {
    Vector jarsInClasspath = new Vector();
    //  extract all jars from this directory
    if(!jarsDir.endsWith(File.separator)){
      jarsDir =  new StringBuffer().append(jarsDir).
      append(File.separator).toString(); 
    }
    // list() yields null when the path is not a readable directory, and an empty Vector is then
    // returned.
    String[] jars = new File(jarsDir).list();
    if (jars!=null) {
      for (int i=0; i< jars.length; i++){
        // Subdirectories are searched recursively with no depth limit.
        if(new File(new StringBuffer().append(jarsDir).append(jars[i]).toString()).isDirectory()){
          jarsInClasspath.addAll(getJarsFromClasspath(new StringBuffer().append(jarsDir).append(jars[i]).toString()));
          continue;
        }
        // The suffix match is case-sensitive, so "LIB.JAR" is skipped.
        if ( jars[i].endsWith(".jar") || jars[i].endsWith(".zip")){
          jarsInClasspath.add(new StringBuffer().append(jarsDir).append(jars[i]).toString());
        }
      }
      return jarsInClasspath;
    }
    return jarsInClasspath;
  }

  // ========================================================================
  private FileClassLoader createClassLoader(Vector classPath)
  {
    // Classes not found in the added archives can come from the loader of this class, given as
    // parent.
    FileClassLoader loader = new FileClassLoader(getClass().getClassLoader(), "ConfigurationHandlerLoader");
    //Create file classloader
    for (int i=0; i<classPath.size(); i++) {
      loader.addJar((String) classPath.elementAt(i));
    }
    return loader;
  }
  
  //===========================================================================
  static  Class propertiesClass;

  //===========================================================================
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // The checked exception is rethrown as an unchecked Error, so callers need not declare it.
      throw new NoClassDefFoundError(e.getMessage());
    }   
  }  
}
