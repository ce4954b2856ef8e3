package com.sap.sdt.tools.procx;

import com.sap.sdt.tools.proc.ProcessIF;

/** 
 * Thrown when an error occurs during the process condition checking. 
 * 
 */
public class ConditionException extends ProcessAdapterException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/ConditionException.java#1 $"; 
    
    /**
     * Condition being checked.
     */
    private String condition = null;
    
    /**
     * Result of the checking performed.
     */
    private boolean result = false;

    /**
     * Constructor.
     * 
     * @param msg message of the exception thrown.
     * @param action the action being processed.
     * @param process the process being run/launched. This data may be needed for proper processing of the exception.
     * @param condition condition being checked.
     * @param result result of the check performed.
     */
    public ConditionException(String msg, String action, ProcessIF process, String condition, boolean result) {        
        // The superclass sets a three-argument message with a null cause. The call below replaces
        // it with one that also carries the condition and the result.
        super(msg, action, process, (String) null);
        this.condition = condition;
        this.result = result; 
        String procName = (process != null) ? process.getProcName() : null;
        if (msg != null) {
            // Argument positions are 0 action, 1 process name, 2 cause (always null here), 3
            // condition, and 4 result as "true" or "false". This extends the order used by
            // ProcessAdapterException.
            setDiagMessage(msg, new String[] {action, procName, null, condition, result + ""});
        } 
    }

    /**
     * Returns a condition being checked.
     * 
     * @return a condition being checked
     */
    public String getCondition() {
        return this.condition;
    }

    /**
     * Return a result of the checking performed.
     * 
     * @return a result of the checking performed.
     */
    public boolean getResult() {
        return this.result;
    }
}
