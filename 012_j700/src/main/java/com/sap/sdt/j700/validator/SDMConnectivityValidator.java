package com.sap.sdt.j700.validator;

import com.sap.sdm.api.remote.RemoteException;
import com.sap.sdm.api.remote.WrongPasswordException;
import com.sap.sdt.j700.deploymentmgr.SDMConnectivityFacade;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.validate.ValidationFailureException;

/**
 * Validates if SDM is available on the given port and host, using the password
 * passed to the validation.
 *
 */
public class SDMConnectivityValidator extends AbstractValidator {

    /**
     * RCS Information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/validator/SDMConnectivityValidator.java#1 $";

    /**
     * This Class's tracer
     */
    public static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * SDM port number.
     */
    private String sdmPort = "";

    /**
     * SDM host name
     */
    private String sdmHost = "";
    
    /**
     * SDM log directory
     */
    private String sdmLogDir = "";
    
    /**
     * LoggerIF which generates error dialogs.
     */
    private LoggerIF log;

    /**
     * Constructor for the validator
     * @param validationSubject
     * @param host
     * @param port
     * @param logDir
     * @param log
     */
    public SDMConnectivityValidator(String validationSubject, String host, String port,String logDir, LoggerIF log) {
        super(validationSubject);
        this.sdmPort = port;
        this.sdmHost = host;
        this.sdmLogDir = logDir;
        this.log = log;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.validate.ValidatorIF#validate(java.lang.Object)
     */
    public boolean validate(Object val) throws ValidationFailureException {
        // The validated value must be the SDM password as a String. Any other type fails here with
        // ClassCastException.
        String sdmPassword = (String) val;

        // The port is parsed on every call. An empty or non-numeric port throws
        // NumberFormatException instead of ValidationFailureException.
        SDMConnectivityFacade sdmConnectivityFacade = new SDMConnectivityFacade(sdmHost, sdmPassword, Integer
                .parseInt(sdmPort),sdmLogDir, log);
        try {
            // An unreachable SDM is reported as CANNOT_CREATE_SDM_CLIENT with host and port as
            // arguments.
            if (!sdmConnectivityFacade.checkSDMConnectivity()) {
                throw new ValidationFailureException(MsgIdConstants.CANNOT_CREATE_SDM_CLIENT, new String[] {
                        sdmHost, sdmPort});
            } else {
                return true;
            }
    
        } catch (RemoteException e) {
            // A remote failure is traced and then rethrown with the original exception as its
            // cause.
            trc.error(this.getClass(), MsgIdConstants.SDM_CONNECTION_FAILED, new String[] { sdmHost, sdmPort });
            throw new ValidationFailureException(MsgIdConstants.SDM_CONNECTION_FAILED, new String[] { sdmHost,
                    sdmPort }, e);
        } catch (WrongPasswordException e) {
            // A wrong password is not thrown to the caller. It is only traced, and validate
            // returns false.
            trc.warning(this.getClass(), "User entered wrong SDM password");
        }
        return false;
    }	    
}
