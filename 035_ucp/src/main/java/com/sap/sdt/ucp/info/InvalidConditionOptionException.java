package com.sap.sdt.ucp.info;

public class InvalidConditionOptionException
    extends InfoException
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/InvalidConditionOptionException.java#1 $";

    /**
     * If a condition option name or value is found to be invalid (e.g. a condition option with a name
     * used internally but not by customers or a value which is not boolean).
     * @param name of condition option that was found to be invalid
     * @param value condition option value
     */
    public InvalidConditionOptionException(String name, String value)
    {
        // This uses the same E005 message as InvalidCustomOptionException, so the message text
        // alone does not tell the two option kinds apart.
        setDiagMessage(MINFO_E005, new String []{name, value});
    }

}
