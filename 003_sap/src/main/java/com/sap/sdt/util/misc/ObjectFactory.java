package com.sap.sdt.util.misc;

/**
 * ObjectFactory - Create objects from a specified class at runtime.
 * <p>
 * The class to be instantiated is loaded by a PathClassLoader. If a class
 * path is given, the class is first looked up by the current class loader
 * and then in the given class path. Multiple class path entries can be
 * concatenated using the platform path separator.
 */   


public class ObjectFactory{

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/ObjectFactory.java#2 $";

  // default class loader
  static LoaderIF loader = new PathClassLoader();
  
  /**
   * Return a object of the class specified in classname only
   * return return an instance of the object
   */
  public static final Object newInstance(String classname) throws LoaderException{
    // The shared default loader has no URLs of its own, so only the current class loader's
    // classpath is searched.
    return loader.newInstance(classname);
 }

  /**
   * Return a object of the class specified in classname.
   * If the class is not in the JVM classpath, the classpath 
   * is searched for it. Multiple classpathes can be combined using the
   * platform path separator between each classpath.
   *
   * return return an instance of the object
   */
  public static final Object newInstance(String classname, 
                                         String pClasspath) 
                                         throws LoaderException{
    Object newClass;
    LoaderIF pathLoader;

    MiscTraceIF.trc.debug(ObjectFactory.class,MiscTraceIF.LOG_MSG_001,
                          classname);
    MiscTraceIF.trc.debug(ObjectFactory.class,MiscTraceIF.LOG_MSG_002,
                          pClasspath);
    // A non-null path builds a fresh loader on each call, which delegates to the current class
    // loader first; null reuses the shared default.
    if ( pClasspath != null ){
        pathLoader = new PathClassLoader(pClasspath);
    } else {
      pathLoader = loader;
    }

    // Lookup and construction failures arrive here as LoaderException.
    newClass = pathLoader.newInstance(classname);
    MiscTraceIF.trc.debug(ObjectFactory.class,MiscTraceIF.LOG_MSG_003, 
                          classname);
    
    return newClass;
  }
} // ObjectFactory
