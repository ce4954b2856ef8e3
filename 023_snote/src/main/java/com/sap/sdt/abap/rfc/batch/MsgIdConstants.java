package com.sap.sdt.abap.rfc.batch;

/**
 * Message ID constants of the ABAP RFC layer: logon and logoff of the JCo connection and the
 * function module proxies. The texts are in messages.xml of this package.
 */
public interface MsgIdConstants
{
    public static final String MSG_PREFIX = "msg.";
    /**
     * Keys are built by concatenation, so MABAPRFC_E001 resolves to "msg.abap.rfc.E001".
     */
    public static final String PABAPRFC = MSG_PREFIX + "abap.rfc.";

    /** Function module {0} does not exist in system {1}. */
    public static final String MABAPRFC_E001 = PABAPRFC + "E001";
    /** Parameter {0} of function module {1} cannot be accessed. */
    public static final String MABAPRFC_E002 = PABAPRFC + "E002";
    /** Logon to system {0} (host {1}, instance number {2}, client {3}) as user {4} failed. */
    public static final String MABAPRFC_E003 = PABAPRFC + "E003";
    /** Disconnecting from system {0} failed. */
    public static final String MABAPRFC_E004 = PABAPRFC + "E004";
    /** The call of function module {0} in system {1} failed. */
    public static final String MABAPRFC_E005 = PABAPRFC + "E005";

    /** Logged on to system {0} (host {1}, instance number {2}, client {3}) as user {4}. */
    public static final String MABAPRFC_L001 = PABAPRFC + "L001";
    /** Logged off from system {0}. */
    public static final String MABAPRFC_L002 = PABAPRFC + "L002";
}
