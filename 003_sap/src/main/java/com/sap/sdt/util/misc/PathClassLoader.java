package com.sap.sdt.util.misc;

import com.sap.sdt.util.string.SString;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * PathClassLoader - Objects of this class implements a ClassLoader
 * based on a given classpath.
 * <p>
 * Create a new instance for the class bases on the class path given with the
 * creation of this class. Also allow to load a class on a special path.
 */

public class PathClassLoader implements LoaderIF {
  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/PathClassLoader.java#2 $";

  // define the class path
  private URLClassLoader urlLoader;


  /**
   * Initialize the classloader for the specified classpath.
   * First delegate the class load request to the current classloader 
   * (~ java.class.path).
   * If that fails try to load all classes defined in the given path.
   * @param path the pathes to take into account
   */
  public PathClassLoader(String path) throws LoaderException{
    // Delegation is on, so a class visible to the current class loader wins over one of the same
    // name in path.
    this(path, true);
  }


  /**
   * Initialize the classloader for the specified classpath.
   * @param path the pathes to take into account
   * @param delegate set false, if you do not delegate to the current classloader
   */
  public PathClassLoader(String path, boolean delegate) throws LoaderException{
    ClassLoader cLoader;
    URL[] urls;

    if (path != null) {
            File f;

            // Entries are split on the platform separator, e.g. "a.jar:lib" on Unix gives two
            // URLs.
            String pathes[] = SString.getSubStrings(path, File.pathSeparatorChar);
            int n = pathes.length;
            urls = new URL[n];
        try {
            for (int i=0; i<n; i++) {
          String fn = pathes[i];
          f = new File(fn);
          // URLClassLoader treats a URL without a trailing separator as a JAR file, so directories
          // get one appended.
          if(f.isDirectory() && (!fn.endsWith(File.separator))) {
            fn += File.separator;
          }
          urls[i] = new URL("file:" + fn);
        }
        } catch(MalformedURLException ex) {
        	throw new LoaderException(ex);
        }
    } else {
      // With no path the loader has no URLs and can only find what its parent finds.
      urls = new URL[0];    
    }
    
    if (delegate) {
      cLoader = this.getClass().getClassLoader();
      } else {
        // This parent only finds bootstrap classes, so all other lookups fall through to the path URLs.
        cLoader = new DummyLoader();
    }
    
    urlLoader = new URLClassLoader(urls, cLoader);

  } // PathClassLoader


  /**
   * Initialize the classloader to load all classes
   * defined in the current classpath.
   */
  public PathClassLoader() {
    URL[] urls = new URL[0];
    ClassLoader cLoader;

    // An empty URL list means this loader only delegates to the class loader that loaded
    // PathClassLoader.
    cLoader = this.getClass().getClassLoader();
    urlLoader = new URLClassLoader(urls, cLoader); 
  }

  /** 
   * Create a new instance for the class bases on the class path given with the creation of this class.
   * @param name the classname
   * @return the instance of the class
   * @throw LoaderException
   */
  public Object newInstance(String name) throws LoaderException {
	  Object newClass = null;
    Class  cl = null;
    
    try {
      cl = newClass(name, null);
      // Any Exception from lookup or construction, e.g. no no-arg constructor, is wrapped in
      // LoaderException; Errors pass through.
      newClass = cl.newInstance();
    } catch (Exception e) {
      throw new LoaderException(e);
    }
    return newClass;
  }

  /**
   * Return the class for the given classname. It tries to load it using
   * the classpath, if it is not already loaded.
   * @param name the classname
   * @return the class
   */
  public Class newClass(String name) throws LoaderException{
    return newClass(name, null);
  }


  /**
   * Return the class for the given classname. It tries to load it using
   * the classpath, if it is not already loaded.
   * @param name the classname
   * @param compatClass the class which the loaded class must be compitable with (null, if there is no compatibility reguired)
   * @return the class
   */
  public Class newClass(String name, Class compatClass) throws LoaderException {
    Class  cl;

    MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_004, name);
    MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_L00, "Compat class has name '"+ (compatClass != null ? compatClass.getName() : "null") + "'");

    // A null name is rejected up front; the exception carries the literal "null" and the searched
    // URLs.
    if (null == name) { 
      // name is null -> error
      MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_L00, "Parameter (class) name is 'null'");
      MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_E01, "LoaderException");
      throw new LoaderException("null",urlLoader.getURLs());
    }

    // loadClass asks the parent first, then the path URLs; an already loaded class is returned
    // again.
    try {
      // try to load class via the current classloader first, then the given path
      cl = urlLoader.loadClass(name);           
    } catch (ClassNotFoundException e) {
      MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_L00, "ClassNotFoundException for'" + name + "'");
      MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_L00, e.getMessage());
      MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_E01, "LoaderException");
      // The ClassNotFoundException is only traced, not passed on as a cause.
      throw new LoaderException(name, urlLoader.getURLs());
    }       
      
    if (null != compatClass) {
      // The loaded class must equal, extend or implement compatClass, e.g. Runnable accepts
      // Thread.
      if (! compatClass.isAssignableFrom(cl)) {
        MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_L00, "compatClass != null, but");
        MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_E01, "compatClass is not assignable from '" + name + "'");
        throw new LoaderException(name, compatClass.getName(),urlLoader.getURLs());
      }
    }

    MiscTraceIF.trc.debug(this.getClass(), MiscTraceIF.LOG_MSG_005, name);

    return cl;
  } // newClass

  /**
   * DummyLoader - A ClassLoader that finds only bootstrap classes. It is used as
   * parent when delegation to the current classloader is switched off.
   */
  private static class DummyLoader extends ClassLoader {

    DummyLoader() {
            super((ClassLoader) null);
    } // DummyLoader

    public Class findClass(String name) throws ClassNotFoundException {
            throw new ClassNotFoundException();	
    } // findClass
    
    /**
     * Only the bootstrap loader is consulted, so every name it does not know is turned away,
     * because ClassLoader.loadClass(String) routes through it.
     */
    protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
            return super.loadClass(name, resolve);
    } // loadClass
  } // DummyLoader
} // PathClassLoader
