package com.sap.sdt.ucp.info;

public class NoSuchUserModeException 
    extends InfoException
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/NoSuchUserModeException.java#1 $";

    /**
     * If a value for the user mode is set but does not exist
     * @param wrongValue illegal user mode info
     * @param rightValues an array of legal user modes      
     */
    public NoSuchUserModeException(String wrongValue, Object[] rightValues)
    {
        // Each legal value is followed by one space, for example "normal expert ", and the result
        // is passed as the second message argument.
        String s = "";
        for (int i = 0; i < rightValues.length ; i++)
            s = s + rightValues[i].toString() + " ";
        
        setDiagMessage(MINFO_E001, new String []{wrongValue, s});
    }
}
