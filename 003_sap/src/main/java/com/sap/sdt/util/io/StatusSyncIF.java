/*
 * Lets cooperating tools publish an event's status and read the latest status written by others.
 */
package com.sap.sdt.util.io;

import com.sap.sdt.util.diag.DiagException;

public interface StatusSyncIF {

    public static final String RCSINFO =
	"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/StatusSyncIF.java#2 $";

    public void setStatus(String event, String status) throws DiagException;
    /**
     * StatusSync treats a null tool as any tool except itself.
     */
    public String getStatus(String event, String tool) throws DiagException;
    public String getStatus(String event) throws DiagException;

}
