package com.sap.sdt.db.dmtif.vh;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown when the variable handler could not be generated.
 */
public class VHGenerationException extends DiagException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/VHGenerationException.java#1 $";
    
    /**
     * Constructor.
     */
    public VHGenerationException( String id, String[] args)
    {
        // Common base for unknown, unported and failed generation, so callers can catch all three
        // through one type.
        super( id, args);
    }
        
}
