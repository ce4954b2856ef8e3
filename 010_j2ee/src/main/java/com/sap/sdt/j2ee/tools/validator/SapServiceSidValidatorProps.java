package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.trace.LoggerIF;

/**
 * Properties container class to be used to create an instance of the
 * factory interface.
 */
public class SapServiceSidValidatorProps {
    /** Trace information (version) */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/SapServiceSidValidatorProps.java#1 $";

    /**
     * All fields are plain holders; nothing here checks or converts them.
     */
    private String paramUserName;
    private String paramUserPass;
    private LoggerIF logger;
    private String logId;
    /**
     * The constructor does not set this, so it stays null until setFixedUserName is called.
     */
    private String fixedUserName;
    private String hostName;

    /**
     * Constructor for properties of the factory.
     * @param _logger Logger to be used by the validator.
     * @param _logId Usually the component name- needed for the logger.
     * @param paramName The name of a user given as parameter.
     * @param paramPass The password of the user given as parameter.
     * @param _hostName Host name- perhaps different than localhost.
     */
    public SapServiceSidValidatorProps(LoggerIF _logger, String _logId,
            String paramName, String paramPass, String _hostName) {
        // Arguments are stored as given, and none is checked for null.
        logger = _logger;
        logId = _logId;
        paramUserName = paramName;
        paramUserPass = paramPass;
        hostName = _hostName;
    }

    /**
     * @return Returns the logger.
     */
    public LoggerIF getLogger() {
        return logger;
    }
    /**
     * @param logger The logger to set.
     */
    public void setLogger(LoggerIF logger) {
        // The setters replace constructor values, so a caller can change these after creation.
        this.logger = logger;
    }
    /**
     * @return Returns the logId.
     */
    public String getLogId() {
        return logId;
    }
    /**
     * @param logId The logId to set.
     */
    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * @return Returns the user name parameter.
     */
    public String getParamUserName() {
        return paramUserName;
    }
    /**
     * @param paramUserName The user name parameter to set.
     */
    public void setParamUserName(String paramUserName) {
        this.paramUserName = paramUserName;
    }
    /**
     * @return Returns the user password parameter.
     */
    public String getParamUserPass() {
        return paramUserPass;
    }
    /**
     * @param paramUserPass The user password parameter to set.
     */
    public void setParamUserPass(String paramUserPass) {
        this.paramUserPass = paramUserPass;
    }

    /**
     * @return Returns the fixedUserName.
     */
    public String getFixedUserName() {
        return fixedUserName;
    }
    /**
     * @param fixedUserName The fixedUserName to set.
     */
    public void setFixedUserName(String fixedUserName) {
        this.fixedUserName = fixedUserName;
    }

    /**
     * @return Returns the hostName.
     */
    public String getHostName() {
        return hostName;
    }
    /**
     * @param hostName The hostName to set.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

}
