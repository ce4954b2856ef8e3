package com.sap.sdt.j2ee.tools.statistics;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception class for statistics scanner.
 * 
 */
public class StatisticsScannerException extends DiagException {

    /**
     * Constructs a new StatisticsScannerException.
     */
    public StatisticsScannerException() {
        // Carries no message id and no parameters.
        super();
    }

    /**
     * Constructs a new StatisticsScannerException with specified msgID
     *
     * @param msgID The message ID of the message associated with this exception
     */
    public StatisticsScannerException(String msgID) {
        // The cast selects the DiagException constructor that takes a String array. Without it, a
        // bare null would be ambiguous with the constructor taking a Throwable.
        super(msgID, (String[]) null);
    }

    /**
     * Constructs a new StatisticsScannerException with specified msgID and the params
     *
     * @param msgID The message ID of the message associated with this exception
     * @param params an array of params that people can use to create the exact message for this exception. Eg : <br>
     *            an exception with MSG ID and params would look like: <br>
     *            StatisticsScannerException(<b> MSG_ID </b>, { param1, param2, param3});
     */

    public StatisticsScannerException(String msgID, String[] params) {
        super(msgID, params);
    }

    /**
     * Constructs a new StatisticsScannerException with specified msgID and the params and a cause exception.
     *
     * @param msgID The message ID of the message associated with this exception
     * @param params an array of params that people can use to create the exact message for this exception. Eg : <br>
     * @param cause an exception you want to link to this already created StatisticsScannerException
     *            <code>
     *    new StatisticsScannerException(<b> MSG_ID </b>, params, exception);
     * </code>
     */

    public StatisticsScannerException(String msgID, String[] params, Throwable cause) {
        // The cause is taken as any Throwable and passed on unwrapped.
        // J2EEClusterControllerException differs here, because it wraps a Throwable in
        // JavaException.
        super(msgID, params, cause);
    }

    /**
     * Constructs a new StatisticsScannerException with specified msgID and a cause exception.
     *
     * @param msgID The message ID of the message associated with this exception
     * @param cause an exception you want to link to this already created StatisticsScannerException
     *            <code>
     *    new StatisticsScannerException(<b> MSG_ID </b>, exception);
     * </code>
     */

    public StatisticsScannerException(String msgID, Throwable cause) {
        super(msgID, cause);
    }

    /**
     * Constructs a new StatisticsScannerException with specified MESG_ID and a more detailed, aditional,
     * stacktreatd-like message text
     * 
     * Ex: the MSG_ID it could be : Error, file &1 it can't be read because of &2 and the logged message text could be
     * Error, file c:\Ttemp\test.txt it can't be read because of pemission was denied <br>
     * 
     * the <i>msgId</i> and <i>msgText</i> look something like:
     * 
     * <pre>
     * public final String MSG_ID = &quot;java.io.FileNotFoundExceprion&quot;;
     * public final String msgText = MSG_ID+&quot;: &quot;+ FileNotFoundException&quot;.toString() + &quot; \n &quot; +
     *                      FileNotFoundException.printStackTrace() + &quot; Last entry in call stack is:&quot;
     *                      + dk.getValue()).toString();
     * 
     * </pre>
     *
     *@param msgID The message ID of the message associated with this exception
     * @param params an array of params that people can use to create the exact message for this exception. Eg : <br>
     * @param msgText an text message describing this exception in details. It is good to be shown in under exception
     *            details
     */
    public StatisticsScannerException(String msgID, String[] params, String msgText) {
        // The third argument is detail text, not a cause. Passing a String selects this
        // constructor rather than the one taking a Throwable.
        super(msgID, params, msgText);
    }

}
