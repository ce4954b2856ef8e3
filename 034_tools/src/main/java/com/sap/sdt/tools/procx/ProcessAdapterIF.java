package com.sap.sdt.tools.procx;

/**
 * In the shown adapter, a failed standard return-code or output condition surfaces as a
 * ConditionException rather than as a false result.
 */
public interface ProcessAdapterIF {

      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/ProcessAdapterIF.java#1 $"; 
    
    /**
     * Start the process corresponding to the given <code>action</code> name.
     * 
     * @param action an action name.
     * @param params optional parameters or <code>null</code>.
     * @return true the process execution and all the checks for return code, stdout
     *         and stderr conditions are successful, otherwise false.
     * @throws ProcessAdapterException if an error occurs during the process run.
     */
    public boolean runOsProcess(String action, Object params) throws ProcessAdapterException;

    /**
     * The shown adapter runs the Java process and waits for it to end.
     */
    public boolean runJavaProcess(String action, Object params) throws ProcessAdapterException;

    /**
     * Returns null when no details are registered for the action.
     */
    public ProcessDetailsIF getProcessDetails(String action);
    
}
