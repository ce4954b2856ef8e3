/*
 * Holds the message keys for system-info detection in this package; it adds its own keys to the
 * inherited base set, and the info controller logs these keys with file paths and variable names
 * as arguments.
 */
package com.sap.sdt.j630.sysinfo;

/**
 * Has the same simple name as the interface it extends, so the info controller, which sits in this
 * package, gets both sets of keys by implementing it.
 */
interface MsgIdConstants extends com.sap.sdt.j2ee.tools.sysinfo.MsgIdConstants {

    /**
     * Every key below starts with this prefix.
     */
    String PREFIX = "msg.j630.sysinfo.";

    // my own messages.
    String MSG_SYSINFO_630_001 = "msg.j630.sysinfo.001";
    /**
     * Logged as a warning when optional variables are not found in a profile or properties file,
     * with the missing names and the file path as arguments.
     */
    String OPTIONAL_VARIABLES_WERE_NOT_DETECTED = "msg.j630.sysinfo.002";
    String MSG_SYSINFO_630_003 = "msg.j630.sysinfo.003";
    String MSG_SYSINFO_630_004 = "msg.j630.sysinfo.004";
    String MSG_SYSINFO_630_005 = "msg.j630.sysinfo.005";
    String MSG_SYSINFO_630_006 = "msg.j630.sysinfo.006";
    String MSG_SYSINFO_630_007 = "msg.j630.sysinfo.007";
    String MSG_SYSINFO_630_008 = "msg.j630.sysinfo.008";
    String MSG_SYSINFO_630_009 = "msg.j630.sysinfo.009";
    String MSG_SYSINFO_630_010 = "msg.j630.sysinfo.010";
    String MSG_SYSINFO_630_011 = "msg.j630.sysinfo.011";
    String MSG_SYSINFO_630_012 = "msg.j630.sysinfo.012";
    String MSG_SYSINFO_630_013 = "msg.j630.sysinfo.013";
    String MSG_SYSINFO_630_014 = "msg.j630.sysinfo.014";
    String MSG_SYSINFO_630_015 = "msg.j630.sysinfo.015";
    String MSG_SYSINFO_630_016 = "msg.j630.sysinfo.016";
    String MSG_SYSINFO_630_017 = "msg.j630.sysinfo.017";
    String MSG_SYSINFO_630_018 = "msg.j630.sysinfo.018";
    String MSG_SYSINFO_630_019 = "msg.j630.sysinfo.019";
    String MSG_SYSINFO_630_020 = "msg.j630.sysinfo.020";
    String MSG_SYSINFO_630_021 = "msg.j630.sysinfo.021";
    String MSG_SYSINFO_630_022 = "msg.j630.sysinfo.022";
}
