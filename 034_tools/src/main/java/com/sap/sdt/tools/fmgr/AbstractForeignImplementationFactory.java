package com.sap.sdt.tools.fmgr;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.misc.ReflectionFacade;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is intended to be a parent for foreign (third-party jar)
 * implementation factories. It encapsulates factory's class loading and
 * refreshing of classes in the context of class loading that is performed when
 * SDT standalone client is used. <br>
 * Usage
 * <ul>
 * <li>Extend the current class by a
 * <code>&lt;factory name&gt;ImplementationFactory</code> class.</li>
 * <li>Add to the class all <code>factory's / component's</code> interfaces and
 * methods
 * <ul>
 * <li>In the implementations of these methods, pass the whole list of
 * parameters to the <code>getNewInstance()</code> method to get a capable of
 * invocation instance.</li>
 * <li>Use the <code>getNewInstance(Class[], Object[])</code> methods of
 * <code>AbstractForeignImplementationFactory</code>.</li>
 * </ul>
 * </li>
 * <li>Implement the following abstract methods:
 * <ul>
 * <li><code>getInstantiationClassName()</code> - must return the original
 * class name of the foreign factory implementation.</li>
 * <li><code>getForeignJarNames()</code> - must return an array of the relative
 * (to the current jar file) names (with file extensions) of all third-party
 * jars (third-party factory and ancillary jars) that should be added to the
 * class loader.</li>
 * <li><code>getOwnJarName()</code> - must return a name (with file extension)
 * of the current jar file.</li>
 * </ul>
 * </li>
 * </ul>
 */
public abstract class AbstractForeignImplementationFactory {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmgr/AbstractForeignImplementationFactory.java#1 $";

    /** Tracer */
    protected static TracerIF tracer = TracerAdmin.getTracer();

    private ReflectionFacade rf;
    /**
     * Field initializers run before the constructor body, so this flag is set before the
     * constructor builds the class loader.
     */
    private final boolean sdtClassLoading = getClass().getClassLoader() instanceof FileClassLoader;
    private String libDir = ".";

    /**
     * Creates an implementation factory and sets its classLoader( using the
     * files of <code>getForeignJarNames(), getOwnJarName()</code> abstarct
     * methods).
     */
    public AbstractForeignImplementationFactory() {
        // setLibDir ignores null, so libDir stays ".".
        this(null);
    }

    /**
     * Creates an implementation factory and sets its classLoader( using the
     * files of <code>getForeignJarNames(), getOwnJarName()</code> abstract
     * methods). Sets the <code>libDir</code> to the passed directory if it is one.
     *
     * @param libDir
     *            directory where the
     *            <code>AbstractForeignImplementationFactory</code>'s inheritors'
     *            jars reside
     */
    public AbstractForeignImplementationFactory(String libDir) {
        // libDir must be set first, because relative jar names are resolved against it.
        // getForeignJarNames is called from this constructor before subclass fields are
        // initialized, so it must not depend on them.
        this.setLibDir(libDir);
        this.rf = new ReflectionFacade();
        this.rf.setClassLoader(this.getClassLoader(this.getForeignJarNames(), null));
    }

    /**
     * Reinitializes the class loader. Should be called when a <b>new</b> set
     * of jars has to be loaded.
     *
     * @param foreignJarNames
     *            relative to the common lib directory names of jar files
     * @param foreignAbsoluteJarNames
     *            absolute names of jar files
     */
    protected void reinitClassLoader(String[] foreignJarNames, String[] foreignAbsoluteJarNames) {
        // Builds a fresh loader, so classes are loaded again. Objects created earlier keep the
        // classes of the old loader.
        this.rf.setClassLoader(this.getClassLoader(foreignJarNames, foreignAbsoluteJarNames));
    }

    /**
     * Reinitializes the class loader with the given lib files. Like
     * reinitClassLoader() this method should be called when a <b>new</b> set of
     * jars has to be loaded. Unlike reinitClassLoader() method, however,
     * multiple calls of this method with the same jar files do not result in
     * multiple copies of the class instances inside the class loader.
     *
     * @param foreignRelativeJarNames
     *            - relative to the common lib directory names of jar files
     * @param foreignAbsoluteJarNames
     *            - absolute names of jar files
     */
    protected void reinit(String[] foreignRelativeJarNames, String[] foreignAbsoluteJarNames) {
        // Adds only jars that are not already in the current loader, so repeated calls with the
        // same names don't load classes twice. The cast holds because this class installs only
        // loaders built by getClassLoader.
        File[] loaderJarFiles = this.getJarFiles(foreignRelativeJarNames, foreignAbsoluteJarNames);
        FileClassLoader currentFactoryClassLoader = (FileClassLoader)this.rf.getClassLoader();
        File[] currentClassloaderFiles = currentFactoryClassLoader.getFiles();
        if (loaderJarFiles != null) {
            for (int i = 0; i < loaderJarFiles.length; i++) {
                if (!this.containsJarFile(loaderJarFiles[i], currentClassloaderFiles)) {
                    tracer.debug(this.getClass(), "Adding jar file {0} in factory class loader.", loaderJarFiles[i].getAbsolutePath());
                    currentFactoryClassLoader.addFile(loaderJarFiles[i]);
                }
            }
        }
    }

    /**
     * Checks if the given array of jar files contains a jar file with a given
     * file name in absolute path.
     *
     * @param jarFile
     *            the file to be checked.
     * @param loaderJarFiles
     *            the array of File-s against which the jarFile is compared
     *            (could be also an empty array).
     * @return true or false according to whether the loaderJarFiles array
     *         contains a file with the name <code>jarFile</code>.
     */
    private boolean containsJarFile(File jarFile, File[] loaderJarFiles) {
        // With nothing to compare against, the jar counts as absent and will be added.
        if (jarFile == null || loaderJarFiles == null || loaderJarFiles.length == 0) {
            return false;
        }
        for (int i = 0; i < loaderJarFiles.length; i++) {
            // File.equals compares path names, so both sides need to be in canonical form to
            // match.
            if (loaderJarFiles[i].equals(jarFile)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Given an array of foreign jar file names get their directory, creates a
     * file object with this directory prefix and storing it in an array of
     * File-s.
     *
     * @param foreignRelativeJarNames
     *            the names of jar files relative to the current lib directory
     * @param foreignAbsoluteJarNames
     *            absolute names of jar files
     * @return an array of File-s with absolute path
     */
    private File[] getJarFiles(String[] foreignRelativeJarNames, String[] foreignAbsoluteJarNames) {

        // Relative names are resolved against the own jar's directory when available, else against
        // libDir.
        String currentLibDirPath = this.getCurrentLibDir();
        List additionalJars = new ArrayList();

        if (foreignRelativeJarNames != null) {

            for (int i = 0, l = foreignRelativeJarNames.length; i < l; i++) {
                File jar = new File(currentLibDirPath, foreignRelativeJarNames[i]);
                try {
                    // Canonical form makes differently spelled paths to the same jar compare equal
                    // in containsJarFile. A jar whose path cannot be resolved is left out with an
                    // error trace instead of failing.
                    additionalJars.add(jar.getCanonicalFile());
                } catch (IOException e) {
                    tracer.error(this.getClass(), new JavaException(e));
                    tracer.error(this.getClass(), "Cannot get canonical path to file {0}. Will not include it in the class path.", jar);
                }
            }
        }

        if (foreignAbsoluteJarNames != null) {

            for (int i = 0, l = foreignAbsoluteJarNames.length; i < l; i++) {
                try {
                    additionalJars.add(new File(foreignAbsoluteJarNames[i]).getCanonicalFile());
                } catch (IOException e) {
                    tracer.error(this.getClass(), new JavaException(e));
                    tracer.error(this.getClass(), "Cannot get canonical path to file {0}. Will not include it in the class path.", foreignAbsoluteJarNames[i]);
                }
            }
        }

        File[] jarFiles = (File[])additionalJars.toArray(new File[0]);

        return jarFiles;
    }

    /**
     * Constructs a new class loader containing the jars specified by
     * <code>foreignJarNames</code> and <code>foreignAbsoluteJarNames</code>. Since the class
     * loader is new it will load again all classes it contains.
     *
     * @param foreignJarNames
     *            the names of jar files relative to the current lib directory
     * @param foreignAbsoluteJarNames
     *            absolute names of jar files
     * @return a <code>FileClassLoader</code> that will load all classes in the
     *         jar files specified by <code>foreignJarNames</code> and
     *         <code>foreignAbsoluteJarNames</code>
     */
    private ClassLoader getClassLoader(String[] foreignJarNames, String[] foreignAbsoluteJarNames) {

        // Under SDT class loading, the new loader is chained to the parent of the factory's own
        // FileClassLoader. This keeps the own jar's loader out of the new loader's parent chain.
        ClassLoader parentCl = this.sdtClassLoading ? this.getClass().getClassLoader().getParent() : this.getClass().getClassLoader();
        ClassLoader cl = new FileClassLoader(this.getJarFiles(foreignJarNames, foreignAbsoluteJarNames), parentCl);

        return cl;
    }

    /**
     * Gets the directory of the own jar when loaded by a
     * <code>FileClassLoader</code>, otherwise the configured lib directory.
     *
     * @return the lib directory path
     */
    private String getCurrentLibDir() {
        // Without a FileClassLoader, or if no jar name matches, the configured libDir is used.
        String result = this.libDir;
        if (this.sdtClassLoading) {
            FileClassLoader classLoader = (FileClassLoader)this.getClass().getClassLoader();
            File[] jars = classLoader.getFiles();
            String currentJarName = this.getOwnJarName();
            for (int i = 0, l = jars.length; i < l; i++) {
                // The directory part keeps its trailing separator, for example
                // "/opt/sdt/lib/tool.jar" with own name "tool.jar" gives "/opt/sdt/lib/". The
                // first match wins.
                if (jars[i].getAbsolutePath().endsWith(currentJarName)) {
                    result = jars[i].getAbsolutePath().substring(0, jars[i].getAbsolutePath().length() - currentJarName.length());
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns a new instance of the object for which this factory serves.
     *
     * @param constructorParametersClasses
     *            types of the corresponding constructor parameters
     *
     * @param constructorParameters
     *            actual parameters for the constructor
     *
     * @return a new instance of the object for which this factory serves
     *
     * @throws InvocationTargetException
     */
    protected Object getNewInstance(Class[] constructorParametersClasses, Object[] constructorParameters) throws InvocationTargetException {
        Object result = null;

        try {
            ClassLoader cl = this.rf.getClassLoader();
            // This block only traces which files the loader uses.
            if (cl instanceof FileClassLoader) {
                FileClassLoader fcl = (FileClassLoader)cl;
                String classname = this.getInstantiationClassName();
                tracer.debug(this.getClass(), "Instantiating {0} with classloader {1}...", classname, fcl.toString());

                File[] files = fcl.getFiles();
                for (int i = 0, l = (files != null ? files.length : 0); i < l; i++) {
                    tracer.debug(this.getClass(), "Classloader {0} uses {1}", fcl.toString(), files[i].getAbsolutePath());
                }
            }

            // The class is loaded through the current loader on every call, so after a reinit new
            // instances come from the new jars.
            Class instantiationClass = this.rf.loadClass(this.getInstantiationClassName());
            result = this.rf.getInstance(instantiationClass, constructorParametersClasses, constructorParameters);
        } catch (NoSuchMethodException e1) {
            tracer.catching(this.getClass(), e1);
            tracer.error(this.getClass(), new JavaException(e1));
            // Reflection failures are traced, then SDT.check is called. If it returns, null is
            // returned. InvocationTargetException from the constructor is not caught and reaches
            // the caller.
            SDT.check(false, "false");
        } catch (InstantiationException e2) {
            tracer.catching(this.getClass(), e2);
            tracer.error(this.getClass(), new JavaException(e2));
            SDT.check(false, "false");
        } catch (IllegalAccessException e3) {
            tracer.catching(this.getClass(), e3);
            tracer.error(this.getClass(), new JavaException(e3));
            SDT.check(false, "false");
        } catch (IllegalArgumentException e4) {
            tracer.catching(this.getClass(), e4);
            tracer.error(this.getClass(), new JavaException(e4));
            SDT.check(false, "false");
        } catch (NullPointerException e5) {
            tracer.catching(this.getClass(), e5);
            tracer.error(this.getClass(), new JavaException(e5));
            SDT.check(false, "false");
        } catch (ClassNotFoundException e6) {
            tracer.catching(this.getClass(), e6);
            tracer.error(this.getClass(), new JavaException(e6));
            SDT.check(false, "false");
        }
        return result;
    }

    /**
     * Sets the directory where the current inheritor class' jar is located. It
     * is only taken over if it is an existing directory.
     *
     * @param libDir
     *            directory where the jar resides
     */
    public void setLibDir(String libDir) {
        // A null path, a missing path or a non-directory path is ignored without a message, and
        // the previous value stays.
        if (libDir != null && new File(libDir).isDirectory()) {
            this.libDir = libDir;
        }
    }

    /**
     * Returns the class's name of the implementation factory in the third party
     * jar.
     */
    protected abstract String getInstantiationClassName();

    /**
     * Returns foreign jar names.
     */
    protected abstract String[] getForeignJarNames();

    /**
     * Returns a name of the jar in which the current class is included.
     */
    protected abstract String getOwnJarName();

}
