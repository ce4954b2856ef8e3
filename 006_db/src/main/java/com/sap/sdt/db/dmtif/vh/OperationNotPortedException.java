package com.sap.sdt.db.dmtif.vh;

/**
 * Exception thrown when the operation was not implemented for a database.
 */
public class OperationNotPortedException extends VHGenerationException implements MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/OperationNotPortedException.java#1 $";

    /**
     * Constructor.
     */
    public OperationNotPortedException(String dbId,String actionId)
    {
        // The database id comes first and the action id second, as the message arguments.
        super( MDMTVH_E002, new String[] { dbId, actionId});
    }

}
