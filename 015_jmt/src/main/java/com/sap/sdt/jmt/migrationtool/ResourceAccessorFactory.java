package com.sap.sdt.jmt.migrationtool;

import com.sap.engine.offline.FileClassLoader;
import com.sap.sdt.jmt.MigrationResourceAccessor;
import com.sap.sdt.jmt.MigrationToolResourceAccessor;
import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The ResourceAccessorFactory is a Factory that creates an object from the
 * <code> MigrationResourceAccessor </code> class, loading it through a class loader
 * built from the given classpath. If the provided class name is <code> null </code>
 * or empty, the default implementation <code> MigrationToolResourceAccessor </code>
 * is created. If a problem occurs when loading the ResourceAccessor, the method
 * <code> createResourceAccessor </code> logs the exception and returns <code> null </code>.
 *
 */
public class ResourceAccessorFactory
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/migrationtool/ResourceAccessorFactory.java#1 $";
  private MigrationResourceAccessor accessor;

  /**
   * Filled by getJarsFromClasspath across all its recursive calls, so every jar found under any
   * scanned path ends up here in the order it was found.
   */
  private Vector jarsInClasspath = new Vector();
  /**
   * Creates the ResourceAccessor from the given class name.
   * 
   * @param className the class name for the ResourceAccessor, or null/empty for the default one
   * @param cat category to be used for tracing
   * @param loc location to be used for tracing
   * @param classpathDir a String with classpath
   */
  private ResourceAccessorFactory(String className, Category cat, Location loc, String classpathDir)
  {
    FileClassLoader loader = null;
    // A null or empty class name selects the default MigrationToolResourceAccessor instead of
    // loading a class by name.
    if (className != null && className.length() != 0)
    {
      // Path errors from getJarsFromClasspath are thrown here, outside the try below, so they
      // reach the caller of createResourceAccessor rather than being logged.
      if (classpathDir != null && classpathDir.length() > 0)
      {
        loader = createResourceAccessorClassLoader(classpathDir);
      }
      else
      {
        // With no classpath given, the tokenizer yields no entries, so only jars under the working
        // directory are added to the loader.
        loader = createResourceAccessorClassLoader("");
      }

      try
      {
        if (loader != null)
        {
          // The class needs a public no-argument constructor and must implement
          // MigrationResourceAccessor; otherwise the failure is logged below and the accessor
          // stays null.
          Class c = loader.loadClass(className);
          accessor = (MigrationResourceAccessor)c.newInstance();
        }
        else
        {
          accessor = (MigrationResourceAccessor)Class.forName(className).newInstance();
        }
      }
      catch (Exception ex)
      {
        LogUtilsImpl.getImpl().logExceptionTrace(cat, loc, ex);
      }

      // init is skipped when loading failed, and createResourceAccessor then returns null.
      if (accessor != null)
        accessor.init(cat, loc);
    }
    else
    {

      loc.infoT(
        "The MigrationResourceAccessor class is not specified. The JMT creates default.");
      accessor = new MigrationToolResourceAccessor();

      // initialise the new instance
      accessor.init(cat, loc);
    }
  }

  /*
   * Creates a resource Accessor classLoader from the specified path.
   */
  private FileClassLoader createResourceAccessorClassLoader(String classpathDir)
  {
    FileClassLoader loader = null;
    // convert to system path
    classpathDir =
      classpathDir.replace('/', File.separatorChar).replace('\\', File.separatorChar);

    Vector jars = new Vector();

    // add the jars from the current working directory
    getJarsFromClasspath(".");

    // add the jars from the specified classpath
    StringTokenizer tokenizer = new StringTokenizer(classpathDir, ";");
    while (tokenizer.hasMoreTokens())
    {
      String currentPath = tokenizer.nextToken().trim();
      // add all jars from the current directory to the classLoader
      getJarsFromClasspath(currentPath);
    }
    jars.addAll(jarsInClasspath);

    // class loader
    loader = createClassLoader(jars);

    return loader;
  }

  /*
   * Gets recursively all archived files with extension *.jar or *.zip from the
   * specified directory/file
   */
  private void getJarsFromClasspath(String jarsDir)
  {
    try
    {
      // Resolves "." and relative entries to absolute paths. If that fails, the IOException
      // becomes an IllegalArgumentException.
      jarsDir = (new File(jarsDir)).getCanonicalPath();
    }
    catch (IOException ioe)
    {
      throw new IllegalArgumentException("Cannot get jars from classpath:" + ioe);
    }
    File jarsDirFile = new File(jarsDir);

    // An entry that is itself a file is added whatever its extension. Only files found while
    // walking a directory are filtered to .jar and .zip.
    if (jarsDirFile.isFile())
    {
      jarsInClasspath.add(jarsDir);
    }
    else
    {
      if (!jarsDir.endsWith(File.separator))
        jarsDir += File.separator;
      jarsDir = jarsDir.replace('\\', File.separatorChar).replace('/', File.separatorChar);

      // gets classpath dir content
      String[] jars = new File(jarsDir).list();
      // list() returns null for a path that does not exist or is not a directory, so such entries
      // add nothing.
      if (jars != null)
        for (int i = 0; i < jars.length; i++)
        {

          if ((new File(jarsDir + jars[i])).isDirectory())
          {
            // Subdirectories are searched to any depth.
            getJarsFromClasspath(jarsDir + jars[i]); // recursive search
          }
          else if (jars[i].endsWith(".jar") || jars[i].endsWith(".zip"))
          {
            jarsInClasspath.add(jarsDir + jars[i]);
          }
        }
    }
  }

  /*
   * Create classLoader from the specified group of jars/zip files
   */
  private FileClassLoader createClassLoader(Vector classPath)
  {
    FileClassLoader loader = new FileClassLoader(getClass().getClassLoader(), "MigrationControllerLoader");
    // add jars
    for (int i = 0; i < classPath.size(); i++)
    {
      loader.addJar((String)classPath.elementAt(i));
    }

    return loader;
  }

  /**
    * Returns the created Resource Accessor
    * @return created accessor
    */
  private MigrationResourceAccessor getAccessor()
  {
    return accessor;
  }

  /*
   * 
   * @param className ResourceAccessor class name
   * @param cat category to be used for tracking
   * @param loc location to be used for tracking
   * @param classpathDir
   * 
   * @return MigrationResourceAccessor with the provided class name,or null if cannot be instantiated
   */
  public static MigrationResourceAccessor createResourceAccessor(
    String className,
    Category cat,
    Location loc,
    String classpathDir)
  {
    // Each call builds a new factory, so the jar list and class loader are never shared between
    // calls.
    ResourceAccessorFactory factory = new ResourceAccessorFactory(className, cat, loc, classpathDir);
    return factory.getAccessor();
  }
}
