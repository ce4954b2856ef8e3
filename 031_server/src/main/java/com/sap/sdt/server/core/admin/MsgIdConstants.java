/*
 * Message IDs for the admin exceptions, each "msg.server." plus a code; for example MDSUREQ_E005
 * is "msg.server.S002".
 */
package com.sap.sdt.server.core.admin;

/**
 * The interface holding message id constants
 */
public interface MsgIdConstants
{
    public static final String MSG_PREFIX = "msg.";
    public static final String PSRV = MSG_PREFIX + "server.";
    
    public static final String MDSUREQ_E001 = PSRV + "S001";
    public static final String MDSUREQ_E005 = PSRV + "S002";
    public static final String MDSUREQ_E006 = PSRV + "S003";
    public static final String MDSUREQ_E007 = PSRV + "S004";
}
