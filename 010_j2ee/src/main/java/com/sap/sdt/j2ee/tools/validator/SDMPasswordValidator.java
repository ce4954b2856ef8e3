package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.value.Password;

/**
 * This helper methods tests access to the SDM interface using supplied password
 * 
 */
public class SDMPasswordValidator extends AbstractValidator implements MsgIdConstants {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/SDMPasswordValidator.java#1 $";

    /**
     * These empty defaults are handed unchanged to the connectivity validator when the setters are
     * not called.
     */
    private String serverHost = "";
    private String serverPort = "";
    private String logDirectory = "";
    private String version = "";
    /** logger */
    private LoggerIF log = new NullLogger();

    public SDMPasswordValidator(String argument) {
        super(argument);
    }

    public boolean validate(Object argument) throws ValidationFailureException {
        /* check case */
        if (!checkParameters(argument)) {
            return false;
        }
        /* converts the argument to string */
        String sdmPassword = ((Password) argument).toString();

        /* Build validator via validator factory. */
        ValidatorFactoryIF validatorFactoy = J2eeFactoryManager.getValidatorFactory(version);
        ValidatorIF sdmConnectionValidator =
            validatorFactoy.createSDMConnectivityValidator("SDM Connectivity validator", serverHost, serverPort, logDirectory, log);

        /* call the validate operation */
        return sdmConnectionValidator.validate(sdmPassword);
    }

    /**
     * Very basic parameter checking.
     * 
     * @param argument
     * @return
     * @throws ValidationFailureException
     */
    private boolean checkParameters(Object argument) throws ValidationFailureException {
        // instanceof is false for null, so a null argument throws MSG_024 just like any
        // non-Password argument.
        if (!(argument instanceof Password)) {
            throw new ValidationFailureException(MSG_024, new String[0]);
        }
        Password password = (Password) argument;
        String passwordString = password.toString();
        if (passwordString == null || passwordString.length() == 0) {
            // The exception is created only to obtain its message text and is never thrown.
            ValidationFailureException vfe = new ValidationFailureException(MSG_024, new String[0]);
            setErrorMessage(vfe.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Gets the server host.
     * 
     * @return the server host
     */
    public String getServerHost() {
        return serverHost;
    }

    /**
     * Sets the server host.
     * 
     * @param serverHost
     *            the new server host
     */
    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    /*
     * Sets the server port.
     */
    public void setServerPort(String nrPort) {
        this.serverPort = nrPort;
    }

    /*
     * Gets the server port.
     */
    public String getServerPort() {
        return serverPort;
    }

    /*
     * Sets the log directory.
     */
    public void setLogDirectory(String logDir) {
        this.logDirectory = logDir;
    }

    /*
     * Gets the log directory.
     */
    public String getLogDirectory() {
        return logDirectory;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /*
     * Set logger to the validator.
     */
    @Override
    public void setLogger(LoggerIF theLogger) {
        log = theLogger;
    }
}
