package com.sap.sdt.sapjup.rapi.msg;

/**
 * Helperinterface. Used for interfaces that return state messages.
 *
 */
public interface StatusMessageIF {

    /**
     * @return The current module status.
     */
    public StatusValue getStatus();

}
