package com.sap.sdt.j710.sysinfo;

/**
 * Message ids of the system information detection for the J2EE Engine 7.1.0.
 */
interface MsgIdConstants extends com.sap.sdt.j2ee.tools.sysinfo.MsgIdConstants {

    String PREFIX = "msg.j710.sysinfo.";
}
