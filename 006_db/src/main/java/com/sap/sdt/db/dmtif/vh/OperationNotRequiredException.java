package com.sap.sdt.db.dmtif.vh;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown when an action is not required for a database.
 */
public class OperationNotRequiredException extends DiagException implements MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/OperationNotRequiredException.java#1 $";

    /**
     * Constructor.
     */
    public OperationNotRequiredException(String dbId,String actionId)
    {
        // This extends DiagException directly, so catch blocks for VHGenerationException do not
        // intercept it.
        super( MDMTVH_E003, new String[] { dbId, actionId});
    }

}
