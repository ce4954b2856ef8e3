package com.sap.platin.trace;

import java.util.Enumeration;

/**
 * Enables or disables the native traces of the client according to the trace settings.
 */
public interface NativeTraceHookI {
    
    /**
     * Switches all native traces in the client on or off.
     * @param enable true for enable all native traces, false for disable all native traces
     */
    public void setNativeTraceEnabled(boolean enable);
    
    /**
     * This should get a set of trace settings, of which the target traces should be set to true, all others to false,
     * the same effect as calling setNativeTraceEnable for each trace step by step
     * @param traceSettings
     */
     public void setNativeTraceEnabled(Enumeration traceSettings);

    /**
     * Defines the environment for the OS process.
     * @param environment Enumeration (Key, Data) Pairs for environment variables. The environment variables of the 
     *        current VM will be used who are not included in environment.
     */
    public void updateEnvironment(Enumeration environment);
    
}
