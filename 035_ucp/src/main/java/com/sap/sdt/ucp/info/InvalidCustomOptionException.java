package com.sap.sdt.ucp.info;

public class InvalidCustomOptionException
    extends InfoException
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/InvalidCustomOptionException.java#1 $";

    /**
     * If a custom option name is found to be invalid (e.g. a custom option name
     * used internally but not by customers or a value which is not boolean).
     * @param name of custom option that was found to be invalid
     * @param value If a value is read but the value is not boolean
     */
    public InvalidCustomOptionException(String name, String value)
    {
        // This uses the same E005 message as InvalidConditionOptionException, so the message text
        // alone does not tell the two option kinds apart.
        setDiagMessage(MINFO_E005, new String []{name, value});
    }

}
