package com.sap.sdt.exec.versions;

public interface JSPMConstantsIF {

    /** action for getting the jspm release */
    public static final String ACTION_VERSION = "ACTION_VERSION";

    /** the expression for the output of the version command for JSPM */
    public static final String JSPM_VERSION_PATTERN = ".* release ([\\d\\./]+),[^\\d]*([\\d\\./]+)";

    /** JSPM home directory name within j2ee dir of common instance */
    public static final String JSPM_HOME_DIRECTORY_NAME = "JSPM";

    /** JSPM deploy directory name within JSPM home dir */
    public static final String JSPM_DEPLOY_DIRECTORY_NAME = "deploy";
    
    /** jspm main class */
    public static final String JSPM_MAIN_CLASS = "com.sap.sdt.jspm.main.Jspm";

    /** jspm param for version */
    public static final String JSPM_VERSION_PARAM = "-v";

    /** jspm root dir definition */
    public static final String JSPM_ROOTDIR_PARAM = "-rootdir";

    /** directory for lib from jspm root dir */
    public static final String JSPM_LIB_DIR = "lib";

    /** jar file name of JSPM */
    public static final String JSPM_JAR_FILE = "sdt_jspm.jar";

}
