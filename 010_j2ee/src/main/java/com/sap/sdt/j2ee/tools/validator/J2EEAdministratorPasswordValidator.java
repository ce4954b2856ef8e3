/*
 * Checks a J2EE administrator password by validating its inputs locally and then handing the
 * password to a version-specific validator. validate first runs checkParameters, which requires a
 * Password value, a non-empty password and a non-empty admin user name read from validatableFields
 * under the admin user key. It then asks J2eeFactoryManager for the validator factory of the
 * configured version, creates a validator bound to server host, P4 port, admin user and logger,
 * and returns that validator's result. Host, port and version must be set through the setters
 * before validate.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.value.Password;

/**
 * This is a proxy validator class for the J2EEAdministratorPassword validator.
 * The implementation dedicated to AS J2EE version are delegated by the class
 * J2eeFactoryManager.
 */
public class J2EEAdministratorPasswordValidator extends AbstractValidator {
    
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/J2EEAdministratorPasswordValidator.java#1 $";
    /**
     * Constant that represents the dialog key for the user name that has to be
     * accessed to have acces to the dedicated field of this user.
     */
    private final static String DIALOG_KEY_ADMIN_USER = "J2EE/J2EEADMIN/USER";
    
    /** Store the host name of the j2ee dispacher. */
    private String serverHost = "";
    
    /** Store the port number of the j2ee dispacher on the server. */
    private String p4Port = "";

    /** Store the version of the j2ee, tells SDT what validator to use. */
    private String version = "";
    
    /**
     * Creates a new instance of J2EEAdministratorPasswordValidator
     * 
     * @param name
     *            the validator name.
     */
    public J2EEAdministratorPasswordValidator(String name) {
        super(name);
    }
    
    /**
     * 
     * @see com.sap.sdt.util.validate.ValidatorIF#validate(Object)
     */
    public boolean validate(Object value) throws ValidationFailureException {
        
        // A false result means the error message is already set; a value of the wrong type throws
        // instead.
        if (!checkParameters(value)) {
            return false;
        }
        
        // get the admin user name
        String adminUser = (String) this.validatableFields
        .get(DIALOG_KEY_ADMIN_USER);
        
        // just trace it
        this.logger.info(this.getClass(), "msg.j2ee.tools.validator.054",
                adminUser);
        
        // The delegate receives the password as a plain String, not as a Password.
        String adminPassword = ((Password) value).toString();
        
        // The version string selects the factory; if setVersion was never called, the empty
        // default is passed.
        ValidatorFactoryIF validatorFactoy = J2eeFactoryManager
        .getValidatorFactory(this.version);
        ValidatorIF adminPasswordValidator = validatorFactoy
        .createAminPassworVildator("ADmin Password validator",
                this.serverHost, this.p4Port, adminUser, this.logger);
        // The delegate's result is returned unchanged; no check follows the delegation.
        return adminPasswordValidator.validate(adminPassword);
    }
    
    /**
     * Checks the given admin password and the admin user name.
     * 
     * @param adminPassword
     *            The actual value.
     * 
     * @return True, if provided parameter is valid.
     * @throws ValidationFailureException
     *             If the value is not a password.
     */
    private boolean checkParameters(Object adminPassword)
    throws ValidationFailureException {
        // resource hostname check
        SDT.check(this.serverHost != null || this.serverHost.length() > 0, "The server host is not initialize.");
        SDT.check(this.p4Port != null || this.p4Port.length() > 0, "The p4 port is not initialize.");
        
        // check input parameter
        if (!(adminPassword instanceof Password)) {
            // A value of the wrong type throws, while an empty password or user below is reported
            // through setErrorMessage and a false result.
            throw new ValidationFailureException(
            "msg.j2ee.tools.validator.024", new String[] {});
        }
        
        // check the value for empty string
        String password = ((Password) adminPassword).toString();
        if (password == null || password.length() == 0) {
            // The exception is created only to resolve the message text; it is never thrown.
            this.setErrorMessage(new ValidationFailureException(
            "msg.j2ee.tools.validator.052", new String[] {})
                    .getMessage());
            return false;
        }
        
        String adminUser = (String) this.validatableFields
        .get(DIALOG_KEY_ADMIN_USER);
        
        // Reached only with a non-empty password, so an empty password is reported before a
        // missing user.
        if (adminUser == null || adminUser.length() == 0) {
            this.setErrorMessage(new ValidationFailureException(
            "msg.j2ee.tools.validator.053", new String[] {})
                    .getMessage());
            return false;
        }
        
        return true;
    }
    
    /**
     * Getter for serverHost.
     * 
     * @return Value of serverHost.
     */
    public String getServerHost() {
        return this.serverHost;
    }
    
    /**
     * Setter for property host.
     * 
     * @param host
     *            New value of property host.
     */
    public void setServerHost(String host) {
        // Passed unchanged to the version-specific validator.
        this.serverHost = host;
    }
    
    public void setP4Port(String port) {
        p4Port = port;
    }
    
    public String getP4Port() {
        return p4Port;
    }

    /**
     * Returns the J2EE version of this validator.
     * 
     * @return String A string that represents the target J2EE version of this
     *         validator.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Setter for J2EE version of this validator.
     * 
     * @param version
     *            String A string that represents the target j2ee version of
     *            this validator.
     */
    public void setVersion(String version) {
        this.version = version;
    }
    
}
