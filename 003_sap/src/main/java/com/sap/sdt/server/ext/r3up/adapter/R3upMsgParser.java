package com.sap.sdt.server.ext.r3up.adapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

//--------------------------------------------------------------------------------------------------

/**
 * A parser for messages of the R3up protocol.
 */  
//--------------------------------------------------------------------------------------------------
class R3upMsgParser
  implements R3upMsgParserConstants, MsgIdConstants{

    /**
     * A parser keeps one tokenizer for its whole life. parse(char[]) hands each new message to it
     * via setMessage, so calls sharing one instance share that tokenizer state.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/" +
        "r3up/adapter/R3upMsgParser.java#2 $"; // RCS Keyword

    //-------------------------------------------------------------------------
//  Instance Variables:
//
//---

    /** 
     * Tokenizer, that is used to split messages into their components. 
     */
    R3upMsgTokenizer tokenizer = new R3upMsgTokenizer ();

    
    //-------------------------------------------------------------------------
//  Class Variables:
//
//---

    /**
     * An array of strings, each one is an attribute name, indexed by
     * ATTR_? constants. 
     */
    static String [] attrNames = null; 

    /**
     * An array of strings, each one is the name of a message type. 
     * The array is indexed by MSG_? constants. 
     */
    static String [] msgNames = null;

    
    //-------------------------------------------------------------------------
//  Class Initializer:
//
//---

    static {
        
        // initialize attribute names array
        attrNames = new String [ATTR_LAST];
        
        // Each slot must match its ATTR_ constant. A constant left without a name here stays null,
        // never matches in getAttrType, and prints as null. Names are compared case-sensitively,
        // so it is "Mclass" next to "HANDLE".
        attrNames [ATTR_TYPE] =         "TYPE";
        attrNames [ATTR_HANDLE] =       "HANDLE";        
        attrNames [ATTR_TITLE] =        "TITLE";
        attrNames [ATTR_TEXT] =         "TEXT";        
        attrNames [ATTR_REFERENCE] =    "REFERENCE";
        attrNames [ATTR_NAME] =         "NAME";
        attrNames [ATTR_VALUE] =        "VALUE";
        attrNames [ATTR_PARAMETER] =    "PARAMETER";
        attrNames [ATTR_HELPTEXT] =     "HELPTEXT";
        attrNames [ATTR_WIZSUMTEXT] =   "WIZSUMTEXT";
        attrNames [ATTR_WIZACTSCREEN] = "WIZACTSCREEN";
        attrNames [ATTR_WIZCOLOR] =     "WIZCOLOR";
        attrNames [ATTR_MCLASS] =       "Mclass";
        attrNames [ATTR_MNAME] =        "Mname";
        attrNames [ATTR_MTIME] =        "Mtime";
        attrNames [ATTR_MEARLIEST] =    "Mearliest";
        attrNames [ATTR_MLATEST] =      "Mlatest";
        attrNames [ATTR_MPERCENTAGE] =  "Mpercentage";
        attrNames [ATTR_MGREEN] =       "Mgreen";
        attrNames [ATTR_MYELLOW] =      "Myellow";
        attrNames [ATTR_MRED] =         "Mred";
        
        // initialize message names array
        msgNames = new String [MSG_LAST];

        // Same rule for message names. getMsgType and getMsgName rely on every index below
        // MSG_LAST being filled.
        msgNames [MSG_INFORMATION] =    "Information";
        msgNames [MSG_ERROR] =          "Error";
        msgNames [MSG_EVENT] =          "Event";
        msgNames [MSG_HELP] =           "Help";
        msgNames [MSG_QUERY] =          "Query";
        msgNames [MSG_PASSWORD] =       "Password";
        msgNames [MSG_DECISION] =       "Decision";
        msgNames [MSG_QUESTION] =       "Question";
        msgNames [MSG_CHOICE] =         "Choice";
        msgNames [MSG_REPLY] =          "Reply";
        msgNames [MSG_HALT] =           "Halt";
        msgNames [MSG_RESUME] =         "Resume";
        msgNames [MSG_VERSION] =        "Version";
        msgNames [MSG_SHOWFILE] =       "ShowFile";
        msgNames [MSG_WIZARD] =         "Wizard";
        msgNames [MSG_SCREEN] =         "Screen";
        msgNames [MSG_SHOWNOTE] =       "ShowNote";
        msgNames [MSG_PHASELIST] =      "PhaseList";
        msgNames [MSG_STATUS] =         "Status";
        msgNames [MSG_SHOWURL] =        "ShowURL";

    }

    
    //-------------------------------------------------------------------------
//  static Methods:
//
//---

    /*-------------------------------------------------------------------------
     *  getAttrType ();
     *
     *  Method to convert an attribute string into an attribute type, that is 
     *  expressed as ATTR_? constant.
     *
     *  @param   attribute      The attribute string.
     *  @returns The ATTR_? constant, that identifies that attribute. If there
     *           is no attribute with the given name, then ATTR_UNKNOWN will 
     *           be returned.
     *-----------------------------------------------------------------------*/
    static int getAttrType (String attribute) {

        // This is a linear, case-sensitive search, so "handle" does not match "HANDLE" and yields
        // ATTR_UNKNOWN. A null argument throws NullPointerException.
        for (int type = 0; type < ATTR_LAST; ++type) {

            // if there is a name, that matches that attrName, the return the
            // corresponding constant for his type
            if (attribute.equals (attrNames [type]))
                return type;
            
        }
        
        // there was no name to compare -> unknown attribute
        return ATTR_UNKNOWN;
        
    }
    
    
   /*-------------------------------------------------------------------------
    *  getAttrName ();
    *
    *  Static method to get the name of an attribute type.
    *
    *  @param   attrType       ATTR_? constant identifying the attribute type.
    *  @returns Attribute name. 
    *-----------------------------------------------------------------------*/
    static String getAttrName (int attrType) {
        
        // The range check lets error texts be built from any int, including ATTR_UNKNOWN, without
        // throwing.
        if (attrType > ATTR_UNKNOWN && attrType < ATTR_LAST) {
            return attrNames [attrType];
        } else {
            return "<unknown attribute type>";
        }
        
    }
    

    /*-------------------------------------------------------------------------
     *  getMsgType ();
     *
     *  Static method to convert an message string into message type, which will
     *  be expressed as MSG_? constant.
     *
     *  @param   msg            The message to the converted.
     *  @returns The MSG_? constant, that identifies that message type. If there
     *           is no message with the given name, then MSG_UNKNOWN will 
     *           be returned.
     *-----------------------------------------------------------------------*/
    static int getMsgType (String msg) {

        // Case-sensitive like getAttrType: "choice" does not match "Choice" and yields
        // MSG_UNKNOWN.
        for (int type = MSG_INFORMATION; type < MSG_LAST; ++type) {

            // if there is a name, that matches that message, then return the
            // corresponding MSG_? constant
            if (msg.equals (msgNames [type]))
                return type;
            
        }
        
        // there was no name to compare -> unknown message
        return MSG_UNKNOWN;

    }
    

    /*-------------------------------------------------------------------------
     *  getMsgName ();
     *
     *  Static method to get the name of a message-type.
     *
     *  @param   msgType        MSG_? constant identifying that message's type.
     *  @returns Name of the message type. 
     *-----------------------------------------------------------------------*/
    static String getMsgName (int msgType) {
        
        // Same guard as getAttrName. The msgType -1 of an element without TYPE prints as "<unknown
        // message type>".
        if (msgType > MSG_UNKNOWN && msgType < MSG_LAST) {
            return msgNames [msgType];
        } else {
            return "<unknown message type>";
        }
        
    }


    //-------------------------------------------------------------------------
//  Methods:
//
//---
    
   /*-------------------------------------------------------------------------
    *  parse ();
    *
    *  Method to parse the rest of an R3upMsg from the tokenizer, after the
    *  opening { has been consumed.
    *
    *  @throws R3upInvalidMsgException If tokenizing or parsing the message fails.
    *-----------------------------------------------------------------------*/
    R3upMsgElem parse () 
    throws R3upException {

        // create object for message
        R3upMsgElem elem = new R3upMsgElem ();
        
        // part of the message a list of attribute - values pairs or attribute -
        // parameter-message list. iterate over all them and store them to new
        // message structure.
        String token;
        // After the opening brace a message is a sequence of name-value token pairs ending in "}".
        // A value of "{" opens a nested message, which only PARAMETER may do. Example token
        // sequence: TYPE Query HANDLE 3 PARAMETER { HANDLE 4 } }.
        while (tokenizer.hasMoreTokens ()) {

            // fetch the next attribute 
            token = tokenizer.nextToken ();

            // uppon finding the end-of-message character terminate the recursion
            if (token.equals (MSG_END_STR)) {
                
                // Returning here closes only the current nesting level. The caller's loop resumes
                // with the token after this "}".
                return elem;
            }

            // try to convert the attribute string into a type constant, 
            // that is needed as index for the R3upMsgElem's attributes array
            int attrType;
            // Unknown names are rejected, not skipped. A new attribute therefore needs both a
            // constant and an attrNames entry before messages using it can be parsed.
            if ((attrType = getAttrType (token)) == ATTR_UNKNOWN) {
                
                // there was an unknown attribute type -> throw exception
                throw new R3upInvalidMsgException ("msg.r3up.0002", token);
            }
            
            // fetch next token, this will be the value of the attribute, if
            // this one is not a normal value, but a message start token,
            // then a parameter-message has to be created.
            if (!tokenizer.hasMoreTokens ())
                
                // no next token -> no attribute value -> report an error
                throw new R3upInvalidMsgException ("msg.r3up.0003", token);

            // there are tokens still unprocessed
            token = tokenizer.nextToken ();
            
            // if that token is a {-token, then either there is a parameter-token
            // that can be absorbed, or it is an error and the message was not
            // correct
            if (token.equals (MSG_START_STR)) {
                
                // The recursive call consumes the nested message up to and including its closing
                // "}". The PARAMETER slot in attributes is never written on this path, so one
                // element can collect many parameters.
                if (attrType == ATTR_PARAMETER) {
                    
                    // that message-part is a parameter, so parse it and add it
                    // to this element
                    elem.addParameter (parse ());
                    
                } else {
                
                    // It is not allowed to have an instance of R3upMsg as
                    // value of any other attribute -> throw exception
                    throw new R3upInvalidMsgException ("msg.r3up.0004", token);
                }
                
            } else { 
                
                // it's not a message again, but something else (e.g. a simple
                // string or an id), so store it as attribute value. If it is the
                // TYPE-attribute, then there mas be a message name, which has to
                // be converted to a message-type-identifier
                int msgType;
                // TYPE is validated before it is stored, so an unknown type aborts the parse with
                // no attribute written.
                if (attrType == ATTR_TYPE) {
                    
                    // okay, that is the TYPE-attribute -> convert type to message
                    // constant, e.g. 'Choice' -> MSG_CHOICE
                    if ((msgType = getMsgType (token)) == MSG_UNKNOWN) {
                        
                        // there was unknown message -> throw exception
                        throw new R3upInvalidMsgException ("msg.r3up.0005", token);
                    }
                    
                    // everything okay -> store that information to the element
                    elem.setMsgType (msgType);
                }
                
                // store the value-string as value for that attribute of the element
                elem.setAttrValue (attrType, token);
            }
        }
        
        // while loop was terminated without finding the end of the message:
        throw new R3upInvalidMsgException ("msg.r3up.0006"
                                    , MSG_END_STR);

    }
       
   /*-------------------------------------------------------------------------
    *  parse ();
    *
    *  Method to parse an (already extracted) R3upMsgElem.
    *
    *  @param  message          Message to be parsed, including the surrounding
    *                           { } characters.
    *  @throws R3upException If tokenizing or parsing the message fails.
    *-----------------------------------------------------------------------*/
    public R3upMsgElem parse (char [] message) 
    throws R3upException {

        // initialize tokenizer with message
        tokenizer.setMessage (message);
        
        // fetch the first token and check if it is a MSG_START token
        String token = tokenizer.nextToken ();
        // Only a leading "{" is checked here. Everything up to the matching "}" is handled by
        // parse(), and tokens after that brace are left unread.
        if (!token.equals (MSG_START_STR))
            throw new R3upInvalidMsgException ("msg.r3up.0007",
                                                Character.toString (MSG_START));
        
        // okay, the message was all right, so now ask parse to do the
        // proper job
        return parse ();
        
    }

    /*-------------------------------------------------------------------------
     *  main (args [])
     *
     *  Main method for testing purposes.
     *
     *  @param   args   Command line arguments, not used for that class.
     *-----------------------------------------------------------------------*/
     public static void main (String args []) 
     throws IOException {
    
        // Test driver: each stdin line is treated as one complete message. It prints the line's
        // length, then the parsed tree or the error text.
        R3upMsgParser parser = new R3upMsgParser ();
        
        InputStreamReader inStream =
           new InputStreamReader (System.in);
        BufferedReader reader = 
           new BufferedReader (inStream);
        String input;
        while ((input = reader.readLine ()) != null) {
            
            System.out.println (Integer.toString (input.length ()) + ": " + input);
            
            char [] message = input.toCharArray ();
            try {
                System.out.println (parser.parse (message).toString ());
            } catch (R3upException e) {
                System.out.println ("error: " + e.getMessage ());
            }
        }
  
     } // main ()
  
} // class R3upMsgParser
//--------------------------------------------------------------------------------------------------
//  End of Class
//--------------------------------------------------------------------------------------------------
