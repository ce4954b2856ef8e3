/*
 * Message ids for this package, added to the shared set; id 001 is the one used when remote
 * failures are wrapped in MigrationServiceException.
 */
package com.sap.sdt.j700.migrationservice;

public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.migrationservice.MsgIdConstants {
  
  String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/migrationservice/MsgIdConstants.java#1 $";
  
  // prefix for message ids
  String MSG_MIGRATIONSERVICE_700_PREFIX = "msg.migrationservice.700.";

  // message ids
  String MSG_MIGRATIONSERVICE_700_001 = MSG_MIGRATIONSERVICE_700_PREFIX + "001"; //MigrationServiceException
  
}
