package com.sap.sdt.server.ext.r3up.adapter;

//--------------------------------------------------------------------------------------------------

/**
 * Interface, which contains constant definitions used for the parser for 
 * R3up messages.
 */  
//--------------------------------------------------------------------------------------------------
interface R3upMsgParserConstants {

    /**
     * ATTR_ values must stay contiguous from 0 to ATTR_LAST-1 because they index arrays in
     * R3upMsgElem and R3upMsgParser. ATTR_LAST is both the count and the array length, and -1
     * stays outside every array.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/" +
        "r3up/adapter/R3upMsgParserConstants.java#2 $"; // RCS Keyword

    //-------------------------------------------------------------------------
//  Constants - internal:
//
//---

    /** Attribute was set, but has unknown type. */
    
    static final int ATTR_UNKNOWN =         -1;
        
    /* Information about the fixed position of the attributes in an message
     * are stored in attrNames and will be initialized in the class
     * initializer. */
    
    /** Attribute TYPE was set. */
    static final int ATTR_TYPE =            0;
    
    /** Attribute HANDLE was set. */
    static final int ATTR_HANDLE =          1;       
    
    /** Attribute TITLE was set. */
    static final int ATTR_TITLE =           2;
    
    /** Attribute TEXT was set. */
    static final int ATTR_TEXT =            3;
    
    /** Attribute REFERENCE was set. */
    static final int ATTR_REFERENCE =       4;
    
    /** Attribute NAME was set. */
    static final int ATTR_NAME =            5;
    
    /** Attribute VALUE was set. */
    static final int ATTR_VALUE =           6;
    
    /** Attribute PARAMETER was set. */
    static final int ATTR_PARAMETER =       7;
    
    /** Attribute HELPTEXT was set. */
    static final int ATTR_HELPTEXT =        8;
    
    /** Attribute WIZSUMTEXT was set. */
    static final int ATTR_WIZSUMTEXT =      9;
    
    /** Attribute WIZACTSCREEN was set. */
    static final int ATTR_WIZACTSCREEN     = 10;

    /** Attribute WIZCOLOR was set. */
    static final int ATTR_WIZCOLOR         = 11;

    /** Attribute Mclass was set. */
    static final int ATTR_MCLASS           = 12;
    
    /** Attribute Mname was set. */
    static final int ATTR_MNAME            = 13;
    
    /** Attribute Mtime was set. */
    static final int ATTR_MTIME            = 14;
    
    /** Attribute Mearliest was set. */
    static final int ATTR_MEARLIEST        = 15;
    
    /** Attribute Mlatest was set. */
    static final int ATTR_MLATEST          = 16;
    
    /** Attribute Mpercentage was set. */
    static final int ATTR_MPERCENTAGE      = 17;
    
    /** Attribute Mgreen was set. */
    static final int ATTR_MGREEN           = 18;
    
    /** Attribute Myellow was set. */
    static final int ATTR_MYELLOW          = 19;
    
    /** Attribute Mred was set. */
    static final int ATTR_MRED             = 20;
    
    /** Number of attribute types. */
    static final int ATTR_LAST =            21;
    
    /* Information about the fixed position of message type in an message
     * are stored in msgNames and will be initialized in the class
     * initializer. */

    /** Message had no type (internal use only). */
    static final int MSG_UNKNOWN =      -1;
    /**
     * MSG_ values index msgNames. MSG_UNKNOWN (-1) lies outside that array and fails the range
     * check in getMsgName.
     */
    static final int MSG_INFORMATION =  0;
    static final int MSG_ERROR =        1;
    static final int MSG_EVENT =        2;
    static final int MSG_HELP =         3;
    static final int MSG_QUERY =        4;
    static final int MSG_PASSWORD =     5;
    static final int MSG_DECISION =     6;
    static final int MSG_QUESTION =     7;
    static final int MSG_CHOICE =       8;
    static final int MSG_REPLY =        9;
    static final int MSG_HALT =         10;
    static final int MSG_RESUME =       11;
    static final int MSG_VERSION =      12;
    static final int MSG_SHOWFILE =     13;
    
    /** Message was a wizard. */
    static final int MSG_WIZARD =       14;

    /**
     * A message type added after MSG_SHOWURL needs MSG_LAST raised to the new count and a name in
     * msgNames. Today MSG_LAST 20 covers 0..19.
     */
    static final int MSG_SCREEN =       15;
    static final int MSG_SHOWNOTE =     16;
    static final int MSG_PHASELIST =    17;
    static final int MSG_STATUS =       18;
    static final int MSG_SHOWURL =      19;
    
    /** Number of message types. */
    static final int MSG_LAST =         20;

    //-------------------------------------------------------------------------
//  Constants - parsing:
//
//---

    /**
     * Character, that denotes the beginning of a message.
     */
    static final char MSG_START =       '{';

    /**
     * Character, that denotes the end of a message.
     */
    static final char MSG_END =         '}';
    
    /**
     * Character, that seperates tokens.
     */ 
    static final char MSG_SPACE =       ' ';

    /**
     * Character, that marks the beginning or the end of a string.
     */
    static final char MSG_QUOTE =       '\"';

    /**
     * Character, that is used for escaping special characters.
     */
    static final char MSG_ESCAPE =      '\\';
    
    
    /**
     * Special strings, which are semantically equivalent to the character
     * constants MSG_START and MSG_END.
     */
    static final String MSG_START_STR = String.valueOf (MSG_START);
    /**
     * Tokens arrive as strings, so the brace characters are compared through these one-character
     * strings with equals.
     */
    static final String MSG_END_STR =   String.valueOf (MSG_END);

    
 }
//--------------------------------------------------------------------------------------------------
//  End of Class
//--------------------------------------------------------------------------------------------------
