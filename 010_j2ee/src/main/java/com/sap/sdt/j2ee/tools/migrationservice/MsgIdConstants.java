package com.sap.sdt.j2ee.tools.migrationservice;

/**
 *  This IF provide constants useful for people who want
 * to manage msg ids in the properties file.
 */
public interface MsgIdConstants extends  com.sap.sdt.util.diag.MsgIdConstants
{
    /** URS info */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationservice/MsgIdConstants.java#1 $";
    

    /** migrationservice messages */
    String MSG_MIGRATION_SERVICE_PREFIX = "msg.migrationservice.";

}
