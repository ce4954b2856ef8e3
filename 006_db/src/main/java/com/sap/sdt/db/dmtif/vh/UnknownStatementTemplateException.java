/*
 * Raised when a statement template id is not among the generator's known ids.
 */
package com.sap.sdt.db.dmtif.vh;

/**
 * Exception thrown when the statement template is unknown.
 */
public class UnknownStatementTemplateException extends VHGenerationException implements MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/UnknownStatementTemplateException.java#1 $";

    /**
     * Constructor.
     */
    public UnknownStatementTemplateException(String id)
    {
        // A null id also ends up here, since equals never matches null.
        super( MDMTVH_E001, new String[] { id});
    }
}
