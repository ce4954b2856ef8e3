package com.sap.sdt.ucp.info;

import com.sap.sdt.util.diag.DiagException;

public class NoSuchConditionOptionException 
    extends InfoException
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/NoSuchConditionOptionException.java#1 $";

    /**
     * If a condition option with the given name does not exist.
     * @param name name of condition option
     */
    public NoSuchConditionOptionException(String name)
    {
        // This is the same E004 message as NoSuchCustomOptionException, taking the option name as
        // its only parameter.
        setDiagMessage(MINFO_E004, name);
    }
    
    /**
     * If a condition option with the given name does not exist.
     * @param name of condition option
     * @param e   precedent exception  
     */
    public NoSuchConditionOptionException(String name, DiagException e)
    {
        // The triggering diagnostic is added as a child, and the message stays the same E004 text
        // as in the form without a cause.
        setDiagMessage(MINFO_E004, name);
        addChild(e);
    }
}
