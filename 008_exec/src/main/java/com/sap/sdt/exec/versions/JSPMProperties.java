package com.sap.sdt.exec.versions;

import com.sap.sdt.lup.sysinfo.SDTSystemInfoIF;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * This class contains all necessary properties for the detection process.
 * With the methods provided in it the detection process can access these values to be able
 * to run the detection easily.
 */
public class JSPMProperties implements JSPMConstantsIF {

    /** logger to log releated messages */
    private LoggerIF logger = null;
    
    /** the system info contains the information about the modified system's home dir and the instance name */
    private SDTSystemInfoIF systemInfo = null;

    /**
     * Constructor
     * 
     * @param sysInfo
     *  the system info containing necessary information about the modified system
     * @param log
     *  the logger used for the detection process
     */
    public JSPMProperties(SDTSystemInfoIF sysInfo, LoggerIF log){
        systemInfo = sysInfo;
        logger = log;
    }

    /**
     * Returns the j2ee directory in the instance specific part of the system's home directory
     * 
     * @return
     *  the j2ee directory
     */
    private File getInstanceJ2eeDir() {
        // Layout: <systemDir>/<instanceName>/j2ee/JSPM/lib/sdt_jspm.jar. If that jar is missing,
        // <...>/JSPM/deploy/lib/sdt_jspm.jar is used instead.
        File instDir = new File(systemInfo.getSystemDir(), systemInfo.getInstanceName());
        return new File(instDir, "j2ee");
    }

    /**
     * Returns the JSPM root directory, that means the JSPM directory within the j2ee 
     * directory
     * 
     * @return
     *  the JSPM root directory
     */
    protected File getJspmRootDir() {
        return new File(getInstanceJ2eeDir(), JSPM_HOME_DIRECTORY_NAME);
    }
    
    /**
     * Returns the JSPM deploy root dir within the JSPM root dir.
     * @return
     *      the deployment dir.
     */
    protected File getJspmDeployRootDir() {
        return new File(getJspmRootDir(), JSPM_DEPLOY_DIRECTORY_NAME);
    }
    
    /**
     * Returns the JSPM lib directory, that means the directory in the JSPM root directory in
     * which the jspm jar file is located
     * 
     * @param rootDir get the lib directory in the given root directory
     * @return
     *  the JSPM lib directory
     */
    protected File getJspmLibDir(File rootDir) {
        File libDir = new File(rootDir, JSPM_LIB_DIR);
        return libDir;
    }

    /**
     * Returns the JSPM jar file
     * 
     * @param rootDir get the jar file in the lib directory of the given root dir
     *  directory
     * @return
     *  the JSPM jar file
     */
    protected File getJspmJar(File rootDir) {
        File jarFile = new File(getJspmLibDir(rootDir), JSPM_JAR_FILE);
        return jarFile;
    }

    /**
     * Returns the JSPM jar file object. In case the jar doesn't exist
     * in the JSPM root directory, the jar in the deploy directory is used instead.
     * @return
     *      the JSPM jar
     */
    public File getJspmJar() {
        // The file system is checked on every call. If neither jar exists, the deploy path is
        // still returned, so existsJSPMJar gives false.
        File jarFile = getJspmJar(getJspmRootDir());
        if (!jarFile.exists()){
            jarFile = getJspmJar(getJspmDeployRootDir());
        }
        return jarFile;
    }
    
    /**
     * Returns the JSPM home directory. 
     * In case the jar doesn't exist in the JSPM root directory,
     * the deploy directory is used as JSPM home instead. 
     * @return
     *      the valid JSPM home dir.
     */
    public File getJspmHomeDir() {
        // The same jar existence test as in getJspmJar is used, so the home dir and the jar come
        // from the same tree, either root or deploy.
        File jspmHome = getJspmRootDir();
        File jarFile = getJspmJar(jspmHome);
        if (!jarFile.exists()){
            jspmHome = getJspmDeployRootDir();
        }
        return jspmHome;
    }
    
    /**
     * Checks whether the JSPM jar file exists or not.
     * @return 
     *  true, if the JSPM jar file does exist, otherwise false 
     */
    public boolean existsJSPMJar(){
        // Returns true only if the jar is found under the root lib dir or the deploy lib dir.
        return(getJspmJar().exists());
    }
   
    /**
     * Returns the JSPM main class. This class is used as the executing class
     * for running a java process using the JSPM jar file.
     * 
     * @return
     *  the class name of the JSPM main class
     */
    public String getJspmMainClass() {
        return JSPM_MAIN_CLASS;
    }

    /**
     * Returns the constant used to identify the version action for JSPM.
     * 
     * @return
     *  the ACTION_VERSION constant
     */
    public String getVersionAction() {
        return ACTION_VERSION;
    }
    
    /**
     * Returns the logger used for the detection of the JSPM release.
     * 
     * @return
     *  logger
     */
    public LoggerIF getLogger() {
    	return logger;
    }
    
    public String getLogName() {
    	// Always returns "JSPM_ACTION_VERSION".
    	return "JSPM_" + ACTION_VERSION;
    }
}
