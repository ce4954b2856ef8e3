/*
 * Message ids for the service, formed as msg.lup.service. plus a code; MSRV_L002 is
 * msg.lup.service.L002.
 */
package com.sap.sdt.lup.service;

interface MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/lup/_lupsrv/java/com/sap/sdt/lup/service/MsgIdConstants.java#1 $";

    // Message Id declarations
    public static final String MSG_PREFIX = "msg.";
    public static final String PSRV = MSG_PREFIX + "lup.service.";

    // LupService
    public static final String MSRV_L001 = PSRV + "L001";
    public static final String MSRV_L002 = PSRV + "L002";

}
