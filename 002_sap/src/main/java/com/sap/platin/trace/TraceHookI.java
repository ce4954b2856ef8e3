package com.sap.platin.trace;

/**
 * A source of system information that T.raceSystemInfo() collects from every registered hook
 * (see T.addTraceHook and T.removeTraceHook).
 */
public interface TraceHookI {

    /**
     * @return the basic system information of this hook
     */
    public String getSystemInfo();

    /**
     * @return the detailed system information of this hook, collected when the ADVINFO trace key is active
     */
    public String getAdvancedSystemInfo();

}
