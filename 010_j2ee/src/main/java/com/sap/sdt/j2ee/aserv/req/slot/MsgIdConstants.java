/*
 * Message ids for slot errors, each built by appending a three-digit number to a shared prefix.
 */
package com.sap.sdt.j2ee.aserv.req.slot;

public interface MsgIdConstants {
    public final static String
            RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/slot/MsgIdConstants.java#1 $";

    /**
     * Interface fields are implicitly public, static and final, so implementing classes use them
     * unqualified.
     */
    String
        ASERVREQSLOT        = "msg.j2ee.aserv.req.slot.",
        MSG_001               = ASERVREQSLOT + "001",
        MSG_002               = ASERVREQSLOT + "002",
        MSG_003               = ASERVREQSLOT + "003",
        MSG_004               = ASERVREQSLOT + "004";

}
