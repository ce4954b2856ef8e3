package com.sap.sdt.db.dmtif;

/**
 *  This class is a facade for the Data Migration Tool "controller".<br>
 * The Data Migration Tool has an interface called DMTControllerIF which contains several
 * inheriting interfaces to configure the call of the data migration tool. These interfaces
 * are hidden by this class to simplify the usage of the data migration tool.
 */
public class DMTController extends AbstractDMTController
    implements DMTControllerIF, DmtifTraceIF, MsgIdConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTController.java#1 $";


  // Constructs the controller using the properties.
  public DMTController(DMTProperties prop)
  {
    // Construct all available process details.
    addProcessDetails(DMTConstantsIF.CMD_DBINFO_STR,     new DMTProcessDetails(prop));
    // Each command gets its own DMTProcessDetails built from the same properties. The keys match
    // the command strings that execute passes to runJavaProcess.
    addProcessDetails(DMTConstantsIF.CMD_RUNHANDLER_STR, new DMTProcessDetails(prop));
    addProcessDetails(DMTConstantsIF.CMD_RUNQUERY_STR,   new DMTProcessDetails(prop));
    addProcessDetails(DMTConstantsIF.CMD_CALL_DDIC_STR,  new DMTProcessDetails(prop));
  }

}
