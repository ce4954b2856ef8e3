package com.sap.sdt.lup.event;

import com.sap.sdt.util.diag.DiagException;

/** Abstract base class for all event bus exceptions.
 *
 */

public abstract class SDTEventException extends DiagException implements MsgIdConstants {
    
    /** Creates a new exception with the given message ID used for formatting the message 
     * and the arguments.
     * @param msgID the ID of the message to format
     * @param args the arguments for the message template   
     */
    SDTEventException(String msgID, String[] args) {
        // Package-private, so only classes in this package can create these exceptions.
        super (msgID, args);
    }

    /** Creates a new exception with the given message ID used for formatting the message 
     * the arguments, as well as the cause.
     * @param msgID the ID of the message to format
     * @param args the arguments for the message template  
     * @param cause the root cause
     */
    SDTEventException(String msgID, String[] args, DiagException cause) {
        // The cause is passed on as the root cause of the formatted message.
        super (msgID, args, cause);
    }

}
