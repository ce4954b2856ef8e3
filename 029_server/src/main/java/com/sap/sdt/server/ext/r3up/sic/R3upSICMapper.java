package com.sap.sdt.server.ext.r3up.sic;

/**
 *
 * Mapper class to map shared input catalog constants.
 */
public class R3upSICMapper implements R3upSICConstants
{

	/**
	 * The class offers only static lookups and is not instantiated.
	 */
	private R3upSICMapper()
    {
        // nothing
    }
    
    // message names
    private static final String[] msgNames = new String[MSG_SIC_LAST];
    
     // attribute names
    private static final String[] attrNames = new String[ATTR_SIC_LAST];
    static
    {  
        // Initialize message names
        msgNames[MSG_SIC_GET] = "get";         
        msgNames[MSG_SIC_SET] = "set";         
        
        // Initialize attribute names
        attrNames[ATTR_SIC_NAME] = "name";
        attrNames[ATTR_SIC_ARG] = "arg";
        attrNames[ATTR_SIC_NUMBER] = "nr";
        attrNames[ATTR_SIC_CRYPT] = "crypt";
        attrNames[ATTR_SIC_FLAGS] = "flags";
    }

    /**
     * Get the message type
     * @param msg The message name
     * @return The message type
     */
    public static int getMsgType(String msg)
    {
        // Every message slot below MSG_SIC_LAST must have a name, because this loop does no null
        // check.
        for (int i=0; i<MSG_SIC_LAST; i++)
        {
            // A null name never matches, so it maps to MSG_SIC_UNKNOWN.
            if (msgNames[i].equals(msg))
            {
                return i;
            }
        }
        
        return MSG_SIC_UNKNOWN;
    }
    
    /**
     * Get message name from type
     * @param msgType The message type
     * @return The message name
     */
    public static String getMsgName(int msgType)
    {
        // An out-of-range type yields placeholder text rather than null.
        if ((msgType > MSG_SIC_UNKNOWN) && (msgType < MSG_SIC_LAST))
        {
            return msgNames[msgType];
        }
        
        return "<unknown msg type>";
    }
    
    /**
     * Get attribute type from name
     * @param attr The attribute name
     * @return The attribute type
     */
    public static int getAttrType(String attr)
    {
        // Id 3 has no name, so the lookup skips that slot.
        for (int i=0; i<ATTR_SIC_LAST; i++)
        {
            // Not every slot has a name
            if (attrNames[i] != null && attrNames[i].equals(attr))
            {
                return i;
            }
        }
        
        return ATTR_SIC_UNKNOWN;
    }
    
    /**
     * Get attribute name from type
     * @param attrType The attribute type
     * @return The attribute name
     */
    public static String getAttrName(int attrType)
    {
        if ((attrType > ATTR_SIC_UNKNOWN) && (attrType < ATTR_SIC_LAST))
        {
            // Id 3 passes the range check but returns null, because its slot has no name.
            return attrNames[attrType];
        }
        
        return "<unknown attr type>";
    }
}
