package com.sap.sdt.tools.filecheck;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.File;

/**
 * Check for disk space. The class relies on the <code>com.sap.jvm.monitor.os.OsInfo</code> available
 * through the <code>jvmx.jar</code> of the VM.
 * <b>Note</b> the class requires that a sap vm is used to run the program.
 */
public class DiskSpaceChecker {
    // This field holds the RCS ID.
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filecheck/DiskSpaceChecker.java#1 $";

    /**
     * Defaults to a NullLogger, so the field is not null until setLogger replaces it.
     */
    protected LoggerIF logger = new NullLogger();

    // The location of the SAP VM directory.
    private String jvmHomeDir = "";

    // The os info available in the jvmx.jar library
    private Class osInfo = null;

    // The name of os info class
    private static final String OSINFO_CLASS_NAME = "com.sap.jvm.monitor.os.OsInfo";
    // The available Jar files for the sapjvm.
    private static final String[] SAPJVM_JARS = {"jvmx.jar"};
    
    // The name of the getFreeSpace method from the os info class.
    private static final String GET_FREE_SPACE_METHOD = "getFreeSpace";

    // The name of the getUsableSpace method from the os info class.
    private static final String GET_USABEL_SPACE_METHOD = "getUsableSpace";

    // The name of the getTotalSpace method from the os info class.
    private static final String GET_TOTAL_SPACE_METHOD = "getTotalSpace";

    // The tracer used.
    private static TracerIF tracer = TracerAdmin.getTracer();

    /**
     * Constructs a {@code DiskSpaceChecker} from a SAPJVM home directory.
     * 
     * @param sapJvmHomeDir the JVM home directory, not null
     * @throws SDTFileNotFoundException if a jar or the sapjvm directory doesn't exist
     * @throws DiskSpaceCheckerException if the {@code OsInfo} class cannot be loaded
     */
    public DiskSpaceChecker(String sapJvmHomeDir) throws SDTFileNotFoundException,
            DiskSpaceCheckerException {
        jvmHomeDir = sapJvmHomeDir;
        // Loading happens eagerly. If it fails, construction fails, so a built instance always
        // holds the loaded OsInfo class.
        loadJars();
    }

    /**
     * Loads the jar files and initializes the class objects.
     * 
     * @throws SDTFileNotFoundException if a jar or the sapjvm directory doesn't exist
     * @throws DiskSpaceCheckerException if the {@code OsInfo} class cannot be loaded
     */
    private void loadJars() throws SDTFileNotFoundException, DiskSpaceCheckerException {
        // For a home of "/opt/jvm" the jar is looked up as "/opt/jvm/jre/lib" plus the separator
        // plus "jvmx.jar".
        addJars(jvmHomeDir + "/jre/lib", SAPJVM_JARS);
    }

    /**
     * Adds the given jars to a class loader and loads the {@code OsInfo} class from it.
     * 
     * @param classPathDir the location of the jars
     * @param jars the jars to be added
     * @throws SDTFileNotFoundException if a jar is not found
     * @throws DiskSpaceCheckerException if the {@code OsInfo} class cannot be loaded
     */
    private void addJars(String classPathDir, String[] jars) throws SDTFileNotFoundException,
            DiskSpaceCheckerException {
        FileClassLoader fcl = null;
        // Every jar must exist. The first missing one aborts before any class is loaded.
        for (String jarName : jars) {
            File loadFile = new File(classPathDir + File.separator + jarName);
            if (!loadFile.exists()) {
                throw new SDTFileNotFoundException(loadFile);
            }
            if (fcl == null) {
                // The first jar creates the loader with this class's loader as parent. Later jars
                // join the same loader, so classes can resolve across them.
                fcl = new FileClassLoader(loadFile, this.getClass().getClassLoader());
            } else {
                fcl.addFile(loadFile);
            }
        }
        try {
            // OsInfo is loaded from the jar files and reached only by reflection, so this class
            // does not need jvmx.jar on its own class path.
            osInfo = fcl.loadClass(OSINFO_CLASS_NAME);
        } catch (ClassNotFoundException e) {
            throw new DiskSpaceCheckerException(MsgIdConstants.CLASS_LOAD_FAILED, new String[] {OSINFO_CLASS_NAME}, e);
        }
    }

    /**
     * Sets the given {@code LoggerIF}.
     * 
     * @param log the logger, which should be used for logging
     */
    public void setLogger(LoggerIF log) {
        logger = log;
    }

    /**
     * Get the free disk in MB space for a location.
     * 
     * @param path the location directory
     * @throws DiskSpaceCheckerException to cover for method
     *             {@code Method.invoke()} exception
     */
    public long getFreeSpaceInMB(String path) throws DiskSpaceCheckerException
    {
        // Integer division truncates: 1,572,864 bytes (1.5 MB) gives 1.
        return getFreeSpaceInBytes(path) / (1024 * 1024);
    }

    /**
     * Get the usable disk size for a location in MB.
     * 
     * @param path the location directory
     * @throws DiskSpaceCheckerException to cover for method
     *             {@code Method.invoke()} exception
     */
    public long getUsableSpaceInMB(String path) throws DiskSpaceCheckerException
    {
        return getUsableSpaceInBytes(path) / (1024 * 1024);
    }

    /**
     * Get the total disk size for a location in MB.
     * 
     * @param path the location directory
     * @throws DiskSpaceCheckerException to cover for method
     *             {@code Method.invoke()} exception
     */
    public long getTotalSpaceInMB(String path) throws DiskSpaceCheckerException
    {
        return getTotalSpaceInBytes(path) / (1024 * 1024);
    }
    /**
     * the size of given directory in MB.
     * @param path the directory location path
     * @return the space consumed by given directory
     */
    public long getDirectorySizeInMB(String path) {
        // Truncates like the other MB methods, so a directory below 1 MB reports 0.
        return getDirectorySizeInBytes(path) / (1024 * 1024);
    }

    /**
     * Get the total disk size for a location in Bytes.
     * 
     * @param path the location directory
     * @throws DiskSpaceCheckerException to cover for method
     *             {@code Method.invoke()} exception
     */
    public long getTotalSpaceInBytes(String path) throws DiskSpaceCheckerException
    {
        return inokeMethod(path, GET_TOTAL_SPACE_METHOD);
    }
    
    /**
     * the size of given directory in Bytes.
     * @param path the directory location path
     * @return the space consumed by given directory
     */
    public long getDirectorySizeInBytes(String path) {
        tracer.info(getClass(), "Check the of " + path + " directory");
        // listFiles returns null for a missing path, a plain file or an I/O error. All of these
        // count as 0 bytes, just like an empty directory.
        File[] list = new File(path).listFiles();
        if (list == null) {
            tracer.info(getClass(), "The  " + path + " directory is empty.");
            return 0;
        }
        long size = 0;
        for (File file : list) {
            // An entry may vanish between listing and this check. It is then skipped.
            if (file != null && file.exists()) {
                if (file.isDirectory()) {
                    // Subdirectories are summed recursively. Only file lengths add to the total,
                    // not the directory entries themselves.
                    size = size + getDirectorySizeInBytes(file.getAbsolutePath());
                } else {
                    size = size + file.length();
                }
            }
        }

        return size;
    }
    
    /**
     * Get the usable disk size for a location in Bytes.
     * 
     * @param path the location directory
     * @throws DiskSpaceCheckerException to cover for method
     *             {@code Method.invoke()} exception
     */
    public long getUsableSpaceInBytes(String path) throws DiskSpaceCheckerException
    {
        return inokeMethod(path, GET_USABEL_SPACE_METHOD);
    }

    /**
     * Get the free disk size for a location in Bytes.
     * 
     * @param path the location directory
     * @throws DiskSpaceCheckerException to cover for method
     *             {@code Method.invoke()} exception
     */
    public long getFreeSpaceInBytes(String path) throws DiskSpaceCheckerException
    {
        return inokeMethod(path, GET_FREE_SPACE_METHOD);
    }

    /**
     * Invokes the given static method of the os info class for a location.
     * 
     * @param path the location directory
     * @param name the name of the method to invoke
     * @throws DiskSpaceCheckerException to cover for method
     *             {@code Method.invoke()} exception
     */
    private long inokeMethod(String path, String name) throws DiskSpaceCheckerException {
        try {
            // The static method is called with a null receiver and a String path. A result that is
            // not a Long, or is null, fails the unboxing and is caught below.
            long result = (Long) osInfo.getMethod(name, String.class).invoke(null, path);
            return result;
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown by the OsInfo method itself,
            // is wrapped with the method name as argument.
            throw new DiskSpaceCheckerException(MsgIdConstants.CAN_NOT_INVOKE_METHOD, new String[] {name}, e);
        }
    }

}
