package com.sap.sdt.server.ext.r3up.adapter;

//--------------------------------------------------------------------------------------------------

/**
 * Base class for generation of replies to R3up messages.
 */  
//--------------------------------------------------------------------------------------------------
abstract class R3upMsgReply
  implements R3upMsgParserConstants {

    /**
     * escapeMode is static, so setEscapeMode changes string escaping for every reply in the
     * process, not just one instance. The default is ESCAPE_MODE_2.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/" +
        "r3up/adapter/R3upMsgReply.java#2 $"; // RCS Keyword

    //-------------------------------------------------------------------------
//  Constant Definitions:
//
//---

    /** Escape mode 1: only double quotes are escaped. */
    final static int ESCAPE_MODE_1 =       1;

    /** Escape mode 2: double quotes, backslashes and curly brackets are
         *  escaped. */
    final static int ESCAPE_MODE_2 =       2;

    
    //-------------------------------------------------------------------------
//  Class Variables:
//
//---

    /** Escape mode to use for generation of string values */
    static int escapeMode = ESCAPE_MODE_2;

    
    //-------------------------------------------------------------------------
//  Static Methods:
//
//---

    /*-------------------------------------------------------------------------
     *  getEscapeMode ();
     *
     *  Method to get current setting of escape mode. Default is ESCAPE_MODE_2.
     *
     *  @returns Current setting of escape mode.
     *-----------------------------------------------------------------------*/
    static int getEscapeMode () {
        
        return escapeMode;
        
    }
    
    
    /*-------------------------------------------------------------------------
     *  setEscapeMode ();
     *
     *  Method to set escape mode. Default is ESCAPE_MODE_2.
     *
     *  @param   mode   Mode to set.
     *-----------------------------------------------------------------------*/
    static void setEscapeMode (int mode) {
        
        // Any int is accepted here, but values other than 1 and 2 make getValue throw Error later.
        escapeMode = mode;
        
    }
    

    //-------------------------------------------------------------------------
//  Protected Class Constants:
//
//---

   /**
    * The INITIAL_REPLY_LENGTH is the initial length of a string buffer, that 
    * is created to build up a protocol reply.
    */
    protected static final int INITIAL_REPLY_LENGTH = 256;
    

    //-------------------------------------------------------------------------
//  Instance Variables:
//
//---

   /**
    * Index to access the order in elems array (use case: handle)
    */
    protected int accessIndex;

    /**
    * Message this reply refers to, used for diagnostics when the check fails.
    */
    private R3upMsgElem checkMsg = null;

    /**
    * Handle the element at accessIndex is expected to have.
    */
    private int checkHandle;

    /**
     * Optional header, that is put in front of the echo message.
     */
    protected String echoHeader;


    //-------------------------------------------------------------------------
//  Constructors:
//
//---

    /**
     * Standard constructor for internal use.
     *
     * @param  borrow   Message to reply to.
     * @param  id       Index of the message.
     */
    R3upMsgReply (R3upMsgElem borrow, int id) {
        
        // accessIndex selects the entry of the elems array later passed to toReplyString.
        // checkHandle is the HANDLE value that entry must carry.
        accessIndex = id;
        
        checkMsg = borrow;
        checkHandle = borrow.getHandleVal ();

        echoHeader = null;
            
    }

    /**
     * Standard constructor for internal use.
     *
     * @param  handle       Handle of the message.
     * @param  id           Index of the message.
     */
    R3upMsgReply (int handle, int id) {
        
        accessIndex = id;
        
        // No message is kept here; only the handle takes part in the check.
        checkHandle = handle;

        echoHeader = null;
            
    }

    /**
     * Standard constructor for internal use.
     *
     * @param  borrow   Message to reply to.
     */
    R3upMsgReply (R3upMsgElem borrow) {
        
        // With accessIndex -1, setId must supply a real index before toReplyString or
        // toEchoMessage runs, since elems[-1] throws ArrayIndexOutOfBoundsException.
        this (borrow, -1);   // no index known here, only checkHandle is set
        
    }
    

    //-------------------------------------------------------------------------
//  Public Methods:
//
//---

    /**
     * Method for setting the index but NOT touching the handle to check.
     *
     * @param   newI    new index to set
     */
    void setId (int newI) {
        
        // checkHandle keeps its constructor value, so the new index must point to an element
        // carrying that same handle.
        accessIndex = newI;
        
    }


    /**
     * Method to be able to access the index.
     *
     * @returns index
     */
    int getId () {
        
        return accessIndex;
        
    }


    /**
     * Methode, um den Echo-Header zu setzen.
     */
    void setEchoHead (String eh) {
        
        echoHeader = eh;
        
    }


    /**
     * Methode, um den Echo-Header auszulesen.
     */
    String getEchoHead () {
        
        return echoHeader;
        
    }


    //-------------------------------------------------------------------------
//  protected and private Methods (Work Methods):
//
//---

    /*-------------------------------------------------------------------------
    *  getReplyString ();
    *
    *  Abstract method to generate the reply string for the referenced
    *  message and to return it as string.
    *-----------------------------------------------------------------------*/
    protected abstract String getReplyString (R3upMsgElem ref, Object obj);


    /**
     * Methode um die String-Repraesentation der Antwort zu erfragen, die
     * expliziet (Passwords, Input-Info, ...) vom Adapter echoed werden soll.
     */
    protected abstract String getEchoMessage (R3upMsgElem ref, Object obj);


    /**
     * Method to generate the reply string for R3Tools and to return it as 
     * string. It first checks, that the object does has the correct reference
     * id.
     *
     * @param   elems   Indexed message elements.
     * @param   obj     Class-specific reply object.
     * 
     * @returns Reply to be sent to R3Tools.
     */
    String toReplyString (R3upMsgElem [] elems, Object obj) {
        
        // if everything is okay, elems[accessIndex].getHandleVal() has to be the same as checkHandle
        if (elems[accessIndex].getHandleVal() != checkHandle)
        {
            String tmpString = getClass().getName() + ".toReplyString() : ";
            tmpString += "\n   R3upMsgElem.getHandleVal () = ";
            tmpString += elems[accessIndex].getHandleVal();
            tmpString += "\n   checkHandle                 = ";
            tmpString += checkHandle;
            tmpString += "\n\n   " + elems[accessIndex] + "\n";
            if (checkMsg != null)
            {
            tmpString += "\n   CheckMessage:\n";
            tmpString += "   " + checkMsg + "\n";
            }
            throw new Error();
        }

        // Reached only when the element at accessIndex carries checkHandle. A mismatch ends in
        // Error, so no reply is built for the wrong message.
        return getReplyString (elems [accessIndex], obj);
        
    }


    /**
     * Erzeugt eine String-Repraesentation der Antwort, die
     * expliziet (Passwords, Input-Info, ...) vom Adapter echoed werden soll.
     */
    String toEchoMessage (R3upMsgElem [] elems, Object obj) {
        
        // if everything is okay, elems [accessIndex].getHandleVal () has to be
        // the same as checkHandle
        if (elems[accessIndex].getHandleVal() != checkHandle) {
            String tmpString = getClass().getName() + ".toEchoMessage() : ";
            tmpString += "referenced R3upMsgElem.getHandleVal() != checkHandle";
            throw new Error();
        }

        // produce the echo message using the content of the reply-object
        if (echoHeader == null) {
            
            return getEchoMessage (elems [accessIndex], obj);
            
        } else {
            
            // The header gets its own line: header "Step 2" with echo "> pw x" gives "\nStep 2\n>
            // pw x".
            return "\n" + echoHeader + "\n" + getEchoMessage (elems [accessIndex], obj);
            
        }
        
    }


    /**
     * Method to create the reply message for that specific object type.
     *
     * @param   refHandle   ID to identify the generating object.
     * @param   value       Value to attach, or null for none.
     *
     * @returns A String to be used as reply.
     */
    protected String createReply (int refHandle, String value) {
        
        // 256 is only the initial capacity; longer replies grow the buffer.
        StringBuffer tmpBuf = new StringBuffer (INITIAL_REPLY_LENGTH);

        // begin with the reply message part
        tmpBuf.append (" " + R3upMsgParser.getAttrName (ATTR_PARAMETER) + " ");

        // Example: refHandle 7 with value "\"a\"" gives ` PARAMETER {HANDLE REFERENCE 7 VALUE
        // "a"}`. The value is appended as given, so callers escape it first, e.g. with getValue.
        tmpBuf.append (MSG_START);

        // add the reference handle
        tmpBuf.append (R3upMsgParser.getAttrName (ATTR_HANDLE) + " ");
        tmpBuf.append (R3upMsgParser.getAttrName (ATTR_REFERENCE) + " ");
        tmpBuf.append (refHandle);

        // if a value was set, attach it to the reply message
        if (value != null) {
            
            tmpBuf.append (" " + R3upMsgParser.getAttrName (ATTR_VALUE) + " ");
            tmpBuf.append (value);
            
        }
        
        // end the message
        tmpBuf.append (MSG_END_STR);

        return tmpBuf.toString ();
        
    }


    /**
     * This method creates an echo message that has to be appended to the echo
     * dialog of the R3upAdapter.
     *
     * @param   ome            Reference object element, this iis the message that has to be echoed.
     * @param   inputMessage   Input message that has to be appended to the NAME.
     *
     * @returns The echo message as string.
     */
    protected String createEcho (R3upMsgElem ome, String inputMessage) {
        
        String echo = "";

        // Null input or a missing NAME gives "". Otherwise the result is "> NAME input", e.g. NAME
        // "pw" with echo disallowed gives "> pw <hidden input>".
        if (inputMessage == null)
            return "";

        String name = ome.getAttrValue (ATTR_NAME);
        if (name == null) {
            // Nothing to apppend
            return echo;
        } else {
            // Reply like "<prompt> <inputMessage>"
            echo = echo + "> " + name;
        }
            
        // Hide some passwords
        if (ome.echoAllowed ())  {
            echo = echo + " " + inputMessage;
        } else {
            echo = echo + " " + "<hidden input>";
        }
            
        return echo;
            
    }


    /**
     * Method to get a value converted to a escaped string.
     */
    protected String getValue (String inStr) {
        
        // The mode is read on every call, so a setEscapeMode in between affects all later replies.
        switch (escapeMode) {
            
            case ESCAPE_MODE_1 :
                return getValueEscapedV1 (inStr);
        
            case ESCAPE_MODE_2 :
                return getValueEscapedV2 (inStr);
        
            default :
                String tmpString = getClass().getName() + ".getValue() : ";
                tmpString += "unknown escape mode";
                throw new Error();
            
        }
        
    }
    
    
    /**
     * Method to create an escaped string value, escape sign is a backslash,
     * only double quotes are escaped, and the string value is enclosed with
     * double quotes.
     *
     * @param value             Value to convert.
     * @returns Escaped string
     */
    protected String getValueEscapedV1 (String value) {
        
        // The StringBuffer constructor throws NullPointerException for a null value.
        StringBuffer tmpBuf = new StringBuffer (value);
        
        // process string and add an escape sign for double quotes
        int curLen = value.length ();
        int curPos = 0;
        char curChar;
        while (curPos < curLen) {
            
            // check if the current char is one that has to be escaped
            curChar = tmpBuf.charAt (curPos);
            // Each insert shifts the rest right by one. curLen and curPos grow with it so the
            // shifted quote is not visited again. Example: a"b becomes "a\"b".
            if (curChar == MSG_QUOTE) {
                
                // yes, insert escape character and skip over it
                tmpBuf.insert (curPos, MSG_ESCAPE);
                
                curLen += 1;
                curPos += 1;
            }

            curPos += 1;
        }
        
        // surround the result with double quotes
        tmpBuf.insert (0, MSG_QUOTE);
        // The surrounding quotes are added after scanning, so they are never escaped themselves.
        tmpBuf.append (MSG_QUOTE);
        
        return tmpBuf.toString ();
        
    }
    

    /**
     * Method to create an escaped string value, escape sign is a backslash,
     * double quotes, backslashes and curly brackets are escaped, and the string
     * value is enclosed with double quotes.
     *
     * @param   value           Value to convert.
     * @returns Escaped string
     */
    protected String getValueEscapedV2 (String value) {
        
        StringBuffer tmpBuf = new StringBuffer (value);

        // process string and add an escape sign for:
        //  1. double quotes
        //  2. backslashes
        //  3. curly brackets
 
        int curLen = value.length ();
        int curPos = 0;
        while (curPos < curLen) {
            
            // check if the current char is one that has to be escaped
            switch (tmpBuf.charAt (curPos)) {

                // The same shifting as in V1 applies, e.g. a{b\ becomes "a\{b\\". There is no
                // break, but the switch has nothing after these labels.
                case MSG_QUOTE :
                case MSG_ESCAPE :
                case MSG_START :
                case MSG_END :
                // here the char is a quote, escape character or bracket
                // -> insert escape character and increase counting type variables
                tmpBuf.insert (curPos, MSG_ESCAPE);
                curLen += 1;
                curPos += 1;
            }

            curPos += 1;
        }
        
        // surround the result with double quotes
        tmpBuf.insert (0, MSG_QUOTE);
        tmpBuf.append (MSG_QUOTE);
        
        return tmpBuf.toString ();
        
    }

}
//--------------------------------------------------------------------------------------------------
//  End of Class
//--------------------------------------------------------------------------------------------------
