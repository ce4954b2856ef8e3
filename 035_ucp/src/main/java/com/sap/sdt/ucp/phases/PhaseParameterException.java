package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.string.SString;

import java.util.List;

/**
 * PhaseParameterException.
 * This is a notification exception, it informs the user that something
 * went wrong with the step invocation
 */
public class PhaseParameterException extends PhaseException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseParameterException.java#1 $";

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * @param msgId
     *      the msgId of the message
     */
    public PhaseParameterException(final String msgId) {
        super(msgId);
    }

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * @param msgId the msgId of the message
     * @param msgParams the parameters of the message
     */
    public PhaseParameterException(final String msgId, final String[] msgParams) {
        super(msgId, msgParams);
    }

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * and with a specific param. <br>
     * @param phaseName phase name
     * @param param bad parameter
     */
    public PhaseParameterException(String phaseName, Parameter param) {

        // These constructors start from PhaseException() without a message and set it afterwards.
        // {0} is the phase name and {1} the parameter name; param must not be null.
        final String[] msgParams = new String[2];
        msgParams[0] = phaseName;
        msgParams[1] = param.getName();
        setDiagMessage(DPHASE0003, msgParams);
    }

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * and with specifics params. <br>
     * @param phaseName phase name
     * @param param array of parameters
     */
    public PhaseParameterException(String phaseName, Parameter[] param) {

        // Null entries are skipped and each name is followed by a space: [a, null, b] gives "a b
        // ". An empty array gives an empty string; param itself must not be null.
        String names = "";
        for (int i = 0; i < param.length; ++i) {
            if (param[i] != null) {
                names += param[i].getName() + " ";
            }
        }
        final String[] msgParams = new String[2];
        msgParams[0] = phaseName;
        msgParams[1] = names;
        setDiagMessage(DPHASE0002, msgParams);
    }

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * and with specifics params. <br>
     * @param phaseName phase name
     * @param paramNameList list of parameters
     */
    public PhaseParameterException(String phaseName, List paramNameList) {

        final String[] msgParams = new String[2];
        msgParams[0] = phaseName;
        msgParams[1] = SString.toCommaString(paramNameList);
        // Exactly one name selects the singular D003 text; null, empty or longer lists use D002.
        if (paramNameList != null && paramNameList.size() == 1) {
            setDiagMessage(DPHASE0003, msgParams);
        } else {
            setDiagMessage(DPHASE0002, msgParams);
        }
    }

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * and with a valid values list. <br>
     * @param phaseName phase name
     * @param param bad parameter
     * @param validValues list of valid parameters values
     */
    public PhaseParameterException(String phaseName, Parameter param, String validValues) {

        // The order follows the D004 text: {0} phase, {1} name, {2} value, {3} valid values. A bad
        // value x for mode in Check reads "Invalid value of parameter mode in Check (value: [x])".
        final String[] msgParams = new String[4];
        msgParams[0] = phaseName;
        msgParams[1] = param.getName();
        msgParams[2] = param.getValue();
        msgParams[3] = validValues;
        setDiagMessage(DPHASE0004, msgParams);
    }
}
