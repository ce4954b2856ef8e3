package com.sap.sdt.tools.procx;

import com.sap.sdt.tools.proc.ProcessIF;
import com.sap.sdt.util.diag.DiagException;

/** 
 * Thrown when an error occurs during the processing by a process adapter. 
 *  
 */
public class ProcessAdapterException extends DiagException implements MsgIdConstants {

      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/ProcessAdapterException.java#1 $"; 
    
    /**
     * Action being requested.
     */
    private String action = null;
    
    /**
     * Process being run/launched.
     */
    private transient ProcessIF process = null;

    /**
     * Constructor.
     * 
     * @param msg message of the exception thrown.
     * @param action the action being processed.
     * @param process the process being run/launched. This data may be needed for proper processing of the exception.
     * @param cause cause (message) of this exception.
     */
    public ProcessAdapterException(String msg, String action, ProcessIF process, String cause) {
        // The superclass is built with its no-argument constructor. The message is set only when
        // msg is non-null.
        this.action = action;
        // The field is transient, so it is lost on serialization and getProcess then returns null.
        this.process = process;
        String procName = (process != null) ? process.getProcName() : null;
        if (msg != null) {
            // Argument positions are 0 action, 1 process name, and 2 cause. ConditionException
            // adds positions 3 and 4.
            setDiagMessage(msg, new String[] {action, procName, cause});
        } 
    }
    
    /**
     * Constructor.
     * 
     * @param msg message of the exception thrown.
     * @param action the action being processed.
     * @param process the process being run/launched. This data may be needed for proper processing of the exception.
     * @param e a DiagException that caused this exception.
     */
    public ProcessAdapterException(String msg, String action, ProcessIF process, DiagException e) {
        this(msg, action, process, (String) null);
        // The cause is attached as a diagnostic child, not as the Java cause, and the message's
        // cause slot stays null.
        this.addChild(e);
    }
    
    /**
     * Constructor.
     * 
     * @param msg message of the exception thrown.
     * @param action the action being processed.
     */
    public ProcessAdapterException(String msg, String action) {
        // Used when no process exists yet, for example when an action has no registered details.
        this(msg, action, null, (String) null);
    }
    
    /**
     * Constructor.
     * 
     * @param msg message of the exception thrown.
     * @param action the action being processed.
     * @param e a DiagException that caused this exception.
     */
    public ProcessAdapterException(String msg, String action, DiagException e) {
        this(msg, action, null, e);
    }

    /**
     * Constructor.
     * 
     * @param msg message of the exception thrown.
     * @param process the process being run/launched. 
     * @param cause cause (message) of this exception.
     */
    public ProcessAdapterException(String msg, ProcessIF process, String cause) {
        // Leaves the action null, so the message's action slot is empty.
        this(msg, null, process, cause);
    }
        
    /**
     * Returns an action being requested.
     * 
     * @return the action being requested.
     */
    public String getAction() {
        return this.action;
    }
    
    /**
     * Returns a process being run/launched. May be <code>null</code>, if the exception 
     * is thrown before or after the process being run/launched.
     * 
     * @return the process being run/launched 
     */
    public ProcessIF getProcess() {
        return this.process;
    }

}
