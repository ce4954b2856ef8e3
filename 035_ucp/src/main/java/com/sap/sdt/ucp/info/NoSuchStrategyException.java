package com.sap.sdt.ucp.info;

public class NoSuchStrategyException 
    extends InfoException
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/NoSuchStrategyException.java#1 $";

    /**
     * If a value for the strategy does not exist
     * @param wrongValue illegal strategy info
     * @param rightValues an array of legal strategies
     */
    public NoSuchStrategyException(String wrongValue, Object[] rightValues)
    {
        // Each legal value is followed by one space, for example "downtime-minimized
        // resource-minimized ", and the result is passed as the second message argument.
        String s = "";
        for (int i = 0; i < rightValues.length ; i++)
            s = s + rightValues[i].toString() + " ";
        
        setDiagMessage(MINFO_E001, new String []{wrongValue, s});
    }
}
