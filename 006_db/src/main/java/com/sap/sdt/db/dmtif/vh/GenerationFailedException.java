/*
 * Signals that building a variable handler failed for a template id, optionally wrapping the
 * diagnostic that caused it.
 */
package com.sap.sdt.db.dmtif.vh;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown when the variable handler generation failed.
 */
public class GenerationFailedException extends VHGenerationException implements MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/GenerationFailedException.java#1 $";

    /**
     * Constructor.
     */
    public GenerationFailedException(String actionId)
    {
        super( MDMTVH_E004, new String[] { actionId});
    }

    /**
     * Constructor for wrapping.
     */
    public GenerationFailedException( String actionId, DiagException ex)
    {
        // The wrapped diagnostic goes under this E004 message as a child, and the action id stays
        // the only message argument.
        super( MDMTVH_E004, new String[] { actionId});
        super.addChild( ex);
        
    }

}
