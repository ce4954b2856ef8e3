package com.sap.sdt.jspm.tools;

/**
 * This class contains constants for message ids used in this project.
 * 
 * 
 * 
 */
public interface MsgIdConstants {

    // version string
    public static final String RCSINFO = "$Id: "; //$NON-NLS-1$

    /**
     * Prefix for all message ids of this project
     */
    public static final String JSPM_TOOLS_PREFIX = "msg.jspm.tools.";

    /**
     * Cannot set secure store property
     */
    public static final String UNABLE_TO_SET_SECURE_STORE = JSPM_TOOLS_PREFIX + "0001";

    /**
     * If release is not supported
     */
    public static final String RELEASE_NOT_SUPPORTED = JSPM_TOOLS_PREFIX + "0002";

    /**
     * Error occurred during SEDA component archive saving
     */
    public static final String APP_SNAPSHOT_SAVE_FAIL = JSPM_TOOLS_PREFIX + "0003";

    /**
     * {0} from the total of {1} SEDA components are saved
     */
    public static final String APP_SNAPSHOT_SAVED = JSPM_TOOLS_PREFIX + "0004";

    /**
     * Application snapshot data restore have failed
     */
    public static final String APP_SNAPSHOT_RESTORE_FAIL = JSPM_TOOLS_PREFIX + "0005";

    /**
     * {0} from the total of {1} SEDA components are restored
     */
    public static final String APP_SNAPSHOT_RESTORED = JSPM_TOOLS_PREFIX + "0006";

    /**
     * SEDA components are supported
     */
    public static final String APP_SNAPSHOT_SUPPORTED = JSPM_TOOLS_PREFIX + "0007";

    /**
     * SEDA components are not supported
     */
    public static final String APP_SNAPSHOT_NOT_SUPPORTED = JSPM_TOOLS_PREFIX + "0008";

    /**
     * Unable to read app snapshot support file
     */
    public static final String APP_SNAPSHOT_SUPPORT_FILE_ERROR = JSPM_TOOLS_PREFIX + "0009";

    /**
     * Component with the name {0} is not found in the installation
     */
    public static final String APP_SNAPSHOT_COMPONENT_NOT_FOUND = JSPM_TOOLS_PREFIX + "0010";

    /**
     * SEDA need to be checked for fixes in archive snapshot
     */
    public static final String APP_SNAPSHOT_NEED_CHECK_FAIL = JSPM_TOOLS_PREFIX + "0011";

    /**
     * SEDA component {0} need to be fixed in archive snapshot
     */
    public static final String APP_SNAPSHOT_NEEDS_FIX = JSPM_TOOLS_PREFIX + "0012";

    /**
     * SEDA component {0} does not need to be fixed in archive snapshot
     */
    public static final String APP_SNAPSHOT_NEEDS_NO_FIX = JSPM_TOOLS_PREFIX + "0013";

    /**
     * Error while loading of exported SEDA archives
     */
    public static final String APP_SNAPSHOT_EXPORT_LOAD_FAILED = JSPM_TOOLS_PREFIX + "0014";

    /**
     * Error while updating of SEDA archives with fixed files
     */
    public static final String APP_SNAPSHOT_EXPORT_UPDATE_FAILED = JSPM_TOOLS_PREFIX + "0015";

    /**
     * No files to be added to the log collector ZIP was found.
     */
    public static final String JSPM_LOG_COLLECTOR_NO_FILES_TO_BE_ADDED = JSPM_TOOLS_PREFIX + "0016";

    /**
     * An error occurred while trying to create the ZIP file for the log collector.
     */
    public static final String JSPM_LOG_COLLECTOR_ERROR_CREATING_ZIP = JSPM_TOOLS_PREFIX + "0017";

    /**
     * Update of single library is supported
     */
    public static final String SL_SDA_SUPPORTED = JSPM_TOOLS_PREFIX + "0020";

    /**
     * Update of single library is not supported
     */
    public static final String SL_SDA_NOT_SUPPORTED = JSPM_TOOLS_PREFIX + "0021";

    /**
     * Unable to read single library update support file
     */
    public static final String SL_SDA_SUPPORT_FILE_ERROR = JSPM_TOOLS_PREFIX + "0022";

    /**
     * Component with the name {0} is not found in the installation
     */
    public static final String CORE_COMPONENT_NOT_FOUND = JSPM_TOOLS_PREFIX + "0023";

    /**
     * Error creating CTT XML file
     */
    public static final String CTT_XML_CREATION_ERROR = JSPM_TOOLS_PREFIX + "0024";

    /**
     * Error creating CTT HTML file
     */
    public static final String CTT_HTML_CREATION_ERROR = JSPM_TOOLS_PREFIX + "0025";

    /**
     * Error creating CTT HTML Presentation summary file
     */
    public static final String CTT_HTML_PRESENTATION_CREATION_ERROR = JSPM_TOOLS_PREFIX + "0026";

    /**
     * File cleaner is disabled by user setting.
     */
    public static final String FILECLEANER_DISABLED = JSPM_TOOLS_PREFIX + "0027";

    /**
     * File cleaner started.
     */
    public static final String FILECLEANUP_STARTED = JSPM_TOOLS_PREFIX + "0028";

    /**
     * File cleaner completed..
     */
    public static final String FILECLEANUP_COMPLETED = JSPM_TOOLS_PREFIX + "0029";

    /**
     * File cleaner completed with errors.
     */
    public static final String FILECLEANUP_COMPLETED_WITH_ERROR = JSPM_TOOLS_PREFIX + "0030";

    /**
     * Minimal archive age set to default.
     */
    public static final String MIN_ARCHIVE_AGE_SET_TO_DEFAULT = JSPM_TOOLS_PREFIX + "0031";

    /**
     * Could not gather compatibility info for component
     */
    public static final String EXTRACT_COMPATIBILITY_INFO_ERROR = JSPM_TOOLS_PREFIX + "0032";

    /**
     * Scanned for compatibilities
     */
    public static final String COMPONENT_SCANNED_FOR_COMPATIBILITY = JSPM_TOOLS_PREFIX + "0033";

    /**
     * Error while updating component
     */
    public static final String COMPONENT_UPDATE_ERROR = JSPM_TOOLS_PREFIX + "0034";

    /**
     * Queue deployment 
     */
    public static final String DEPLOYMENT_ERROR = JSPM_TOOLS_PREFIX + "0035";

    /**
     * Component details 
     */
    
    public static final String ERROR_DETAILS = JSPM_TOOLS_PREFIX + "0036";
    
    /**
     * Queue validation 
     */
    public static final String VALIDATION_ERROR = JSPM_TOOLS_PREFIX + "0037";
}
