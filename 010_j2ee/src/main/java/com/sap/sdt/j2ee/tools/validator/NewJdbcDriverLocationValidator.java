/*
 * Checks a new JDBC driver location by storing the value it is given and handing it to the
 * validator from the factory J2eeFactoryManager returns for version "0". The stored location and
 * an optional logger are available through getters and setters.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.validate.ValidationFailureException;

/**
 * This helper methods tests <code>new_jdbc_driver_location</code> parameter.
 * 
 */
public class NewJdbcDriverLocationValidator extends AbstractValidator {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/NewJdbcDriverLocationValidator.java#1 $";
    /**
     * Starts as null and changes only through setLog.
     */
    private LoggerIF log = null;
    private TracerIF trc = TracerAdmin.getTracer();
    private String newJdbcDriverLocation;

    public NewJdbcDriverLocationValidator(String argument) {
        super(argument);
    }

    /**
     * Delegates the check of the given location to the validator of the JDBC driver location factory.
     */
    public boolean validate(Object newJdbcDriverLocationObject) throws ValidationFailureException {
        trc.entering(this.getClass(), "validate");
        // The cast throws ClassCastException for a non-String argument. A null argument is stored
        // as null and passed on.
        setNewJdbcDriverLocation((String) newJdbcDriverLocationObject);

        // The factory is looked up on every call with the fixed key "0". The boolean result, or
        // any ValidationFailureException, comes straight from that delegate validator.
        return J2eeFactoryManager.getNewJDBCDriverLocationValidatorFactory("0").getValidator().validate(getNewJdbcDriverLocation());

    }

    public String getNewJdbcDriverLocation() {
        return newJdbcDriverLocation;
    }

    public void setNewJdbcDriverLocation(String newJdbcDriverLocation) {
        this.newJdbcDriverLocation = newJdbcDriverLocation;
    }

    public LoggerIF getLog() {
        return log;
    }

    public void setLog(LoggerIF log) {
        this.log = log;
    }

}
