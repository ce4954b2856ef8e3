/*
 * SERVER_NODE and DISPATCHER_NODE index NODE_TYPES, giving each type's path name.
 */
package com.sap.sdt.serviceframework.api;

public interface SFConstants {
    public static final byte SERVER_NODE = 0;
    public static final byte DISPATCHER_NODE = 1;
    static final String[] NODE_TYPES = { "server", "dispatcher" };
}
