package com.sap.sdt.ucp.info;

import com.sap.sdt.util.diag.DiagException;

public class ContextInfoException
    extends InfoException
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/ContextInfoException.java#1 $";

    /**
     * A throwable indicating that a class of ContextInfo did not satisfy
     * it's precondition, e.g. a parameter check failed. 
     * @param diagEx exceptions which triggers the semantic exception
     */
    public ContextInfoException(DiagException diagEx)
    {
        // The message takes no parameters. The triggering diagnostic is added as a child so its
        // details stay with this exception.
        super(MINFO_E002 ,new String[]{});
        addChild(diagEx);
    }

}
