package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTPanel;

import java.util.Enumeration;
import java.util.Vector;

//--------------------------------------------------------------------------------------------------

/**
 * Instances of this class represent messages of the R3up protocol.
 */  
//--------------------------------------------------------------------------------------------------
class R3upMsgElem
          implements R3upMsgParserConstants, MsgIdConstants{

    /**
     * One parsed protocol message. TYPE is kept both as text in attributes and as msgType, and
     * HANDLE and REFERENCE both as text and as ints. Nested PARAMETER messages are held in
     * parameters in arrival order.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/" +
        "r3up/adapter/R3upMsgElem.java#2 $"; // RCS Keyword

    //-------------------------------------------------------------------------
//  Constant Definitions:
//
//---
    
    public static final int UNKNOWN_VALUE = -1;

    //-------------------------------------------------------------------------
//  Instance Variables:
//
//---
    
    /** 
     * Dialog panel, that has to be rendered for messages that 
     * requires user's input. 
     */    
    SDTPanel dialog = null;
    
    /**
     * The wizard component, which is associated with this mesaage,
     * if the message is a wizard message. 
     */
    WizardMain wizard = null;
    
    /** Elements, that are referenced by this element. Used for OK, CANCEL... */   
    R3upMsgElem [] indexedElems = null;
    
    /** Message type */
    int msgType = -1;

    /**
     * Attribute values. Indexed with ATTR_? constants.
     */
    String [] attributes = null;

    /**
     * R3upMsgElem objects, which are packaged as parameter in this instance.
     * All elements in that vector are instances of R3upMsgElem.
     */
    Vector parameters = null;
    
    /** Attribute value of the HANDLE attribute, as integer */
    int handleVal = -1;

    /** Attribute value of the REFERENCE attribute, as integer */
    int referenceVal = -1;
    
   /** 
    * Flag, which specifies if the echo of replies for that element are 
    * included in the echo collection of the adapter. In particular this flag
    * is set to false for passwords.
    */    
    boolean echoAllowed = true;
    
    
    //-------------------------------------------------------------------------
//  Constructors:
//
//---
    
    /**
     * Constructor of this class.
     */
    public R3upMsgElem () {
        
        // create attribute array
        attributes = new String [ATTR_LAST];
        // attributes has exactly ATTR_LAST slots, so every index passed to setAttrValue or
        // getAttrValue must lie in 0..ATTR_LAST-1. A null slot means the attribute was never set.
        for (int i = 0; i < attributes.length; ++i) attributes[i] = null;
            
        // create vector for parameters
        parameters = new Vector ();
            
    }

    
    //-------------------------------------------------------------------------
//  Public Methods:
//
//---
    
   /*-------------------------------------------------------------------------
    *  setMsgType ();
    *
    *  Method to set the message type.
    *
    *  @param  msgType The new message type.
    *-----------------------------------------------------------------------*/
   void setMsgType (int msgType) {
       
       // In the parser only the TYPE attribute calls this. An element without TYPE keeps msgType
       // -1, which getMsgName prints as "<unknown message type>".
       this.msgType = msgType;
       
   }
   
   
   /*-------------------------------------------------------------------------
    *  getMsgType ();
    *
    *  Method to get the message type.
    *
    *  @returns the message type.
    *-----------------------------------------------------------------------*/
   int getMsgType () {
       
       return msgType;
       
   }
   
   
   /*-------------------------------------------------------------------------
    *  setAttrValue ();
    *
    *  Method to set a new value for an attribute.
    *
    *  @param  attrType The attribute type. it has to be a ATTR_? constant.
    *  @param  attrVal  The new value of the attribute.
    *  @throws R3upException If an attribute will be reset.
    *-----------------------------------------------------------------------*/
   void setAttrValue (int attrType, String attrVal) 
   throws R3upException {
       
       // Each attribute may be set only once, so a message repeating e.g. HANDLE is rejected. An
       // index of ATTR_UNKNOWN (-1) fails with ArrayIndexOutOfBoundsException before this check.
       if (attributes [attrType] != null) {
           
           // that's an error : an attribute cannot be set twice
           throw new R3upInvalidMsgException ("msg.r3up.0001",        
                                              R3upMsgParser.getAttrName (attrType));
       }
       
       // everything okay, so set the value
       attributes [attrType] = attrVal;
       
       // if the HANDLE or REFERENCE was set, then convert the string
       // value to an integer value
       if (attrType == ATTR_HANDLE) {
           try {
               // A non-numeric HANDLE such as "abc" keeps its text in attributes but leaves
               // handleVal at UNKNOWN_VALUE, the same as an absent HANDLE.
               handleVal = Integer.parseInt (attrVal);
           } catch (NumberFormatException e) {
               handleVal = UNKNOWN_VALUE;
           }
       } else if (attrType == ATTR_REFERENCE) {
           try {
               // Same rule as for HANDLE: "12" gives 12, while "x12" gives UNKNOWN_VALUE and the
               // text stays stored.
               referenceVal = Integer.parseInt (attrVal);
           } catch (NumberFormatException e) {
               referenceVal = UNKNOWN_VALUE;
           }
       }
            
   }
   

    /*-------------------------------------------------------------------------
     *  getAttrValue ();
     *
     *  Method to get the value of an attribute.
     *
     *  @param   attrType The attribute type. it has to be a ATTR_? constant.
     *  @returns the attribute value, or null if the attribute was not set.
     *-----------------------------------------------------------------------*/
    String getAttrValue (int attrType)  {

        // Returns null for an attribute that was never set. An index outside 0..ATTR_LAST-1 throws
        // instead of returning null.
        return attributes [attrType];
        
    }
    

    /*-------------------------------------------------------------------------
     *  addParameter ();
     *
     *  Method to add a parameter to this element. 
     *
     *  @param  param    The R3upMsgElem instance to add as parameter.
     *-----------------------------------------------------------------------*/
    void addParameter (R3upMsgElem param) {
        
        // There is no duplicate check, so one element or two elements with equal handles may both
        // be stored. getParameter then only ever finds the first.
        parameters.addElement (param);
        
        // remark: a parameter with same REFERENCE may be added more than once

    }

    /*-------------------------------------------------------------------------
     *  getParameters ();
     *
     *  Method to get the parameters of this element.
     *
     *  @returns  An enumeration of the parameters, all direct child elements of
     *            all elements contained in the returned enumeration are instances
     *            of R3upMsgElem.
     *-----------------------------------------------------------------------*/
    Enumeration getParameters () {

        // Parameters come back in the order addParameter received them.
        return parameters.elements ();
        
    }

    /*-------------------------------------------------------------------------
     *  getParameter ();
     *
     *  Method to get a parameter object by its handle value.
     *
     *  If an object was added more than once, then a reference to the first
     *  added object will be returned.
     *
     *  @param   handleVal  The handle value of the element to return.
     *  @returns The first element with that handle value in the parameter vector
     *           of this instance.
     *-----------------------------------------------------------------------*/
    R3upMsgElem getParameter (int handleVal) {
        
        Enumeration e = getParameters ();
        while (e.hasMoreElements ()) {
            
          R3upMsgElem param = (R3upMsgElem) e.nextElement ();
          // Asking for UNKNOWN_VALUE (-1) matches the first parameter whose HANDLE is absent or
          // non-numeric, whichever that is.
          if (param.getHandleVal () == handleVal) {
              
            return param;
              
          }   
            
        }
        
        // Returns null when no parameter carries that handle, including when there are no
        // parameters at all.
        return null;
        
    }
    

    /*-------------------------------------------------------------------------
     *  getParameterAt ();
     *
     *  Method to get the parameter at a specified position.
     *
     *  @param   index  Specifies the position of the requested parameter.
     *  @returns The parameter at the specifies position, or null if there is no
     *           parameter at that position.
     *-----------------------------------------------------------------------*/
    R3upMsgElem getParameterAt (int index) {

        try {
            // Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative index and for
            // index >= size. Both cases are mapped to null here.
            R3upMsgElem param = (R3upMsgElem) parameters.elementAt (index);
            return param;
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
        
    }


    /*-------------------------------------------------------------------------
     *  getNoOfParameters ();
     *
     *  Method to get number of parameters contained in this elements parameter
     *  vector.
     *
     *  @returns Number of parameters.
     *-----------------------------------------------------------------------*/
    int getNoOfParameters () {

        return parameters.size ();
        
    }


    /*-------------------------------------------------------------------------
     *  getHandleVal ();
     *
     *  Method to get the handle value of the element.
     *
     *  @returns The value of the HANDLE attribute as integer value. If the 
     *           attirbute was not set or if the value is not an integer, then
     *           UNKNOWN_VALUE will be returned.
     *-----------------------------------------------------------------------*/
    int getHandleVal () {

        return handleVal;
        
    }


    /*-------------------------------------------------------------------------
     *  getReferenceVal ();
     *
     *  Method to get the reference value of the element.
     *
     *  @returns The value of the REFERENCE attribute as integer value. If the 
     *           attirbute was not set or if the value is not an integer, then
     *           UNKNOWN_VALUE will be returned.
     *-----------------------------------------------------------------------*/
    int getReferenceVal () {

        return referenceVal;
        
    }


    /*-------------------------------------------------------------------------
     *  containsInput ();
     *
     *  Method to check, if that element represents a message, that contains 
     *  user's input elements, i.e. a dialog panel or a wizard was set for it.
     *
     *  @returns True iff a dialog or a wizard was set.
     *-----------------------------------------------------------------------*/
    boolean containsInput () {

        // Only the dialog and wizard fields count, not attributes or parameters. doWizard sets the
        // dialog, which alone makes this true.
        return (dialog != null || wizard != null);   
    }


    /*-------------------------------------------------------------------------
     *  setDialog ();
     *
     *  Method to set dialog panel, that had to be rendered for that message.
     *
     *  @param  dialog  The panel to set.
     *-----------------------------------------------------------------------*/
    void setDialog (SDTPanel dialog) {

        this.dialog = dialog;
        
    }

    
    /*-------------------------------------------------------------------------
     *  getDialog ();
     *
     *  Method to get dialog panel, that had to be rendered for that message.
     *
     *  @returns The panel to.
     *-----------------------------------------------------------------------*/
    SDTPanel getDialog () {

        return dialog;
        
    }
    

    /*-------------------------------------------------------------------------
     *  setWizard ();
     *
     *  Method to set the wizard, that shall be associated with that message.
     *
     *  @param  wizard  The associated wizard instance.
     *-----------------------------------------------------------------------*/
    void setWizard (WizardMain wizard) {

        this.wizard = wizard;
        
    }

    
    /*-------------------------------------------------------------------------
     *  getWizard ();
     *
     *  Method to get the wizard, that is associated with that message.
     *
     *  @returns The wizard component.
     *-----------------------------------------------------------------------*/
    WizardMain getWizard () {

        return wizard;
        
    }
    

    /*-------------------------------------------------------------------------
     *  setIndexedElems ();
     *
     *  Method to set the indexedElems array, which contains other messages,
     *  which are referenced by this instance.
     *
     *  @param  inxElems    The indexedElems array.
     *-----------------------------------------------------------------------*/
    void setIndexedElems (R3upMsgElem [] inxElems) {

        indexedElems = inxElems;
        
    }


    /*-------------------------------------------------------------------------
     *  getIndexedElems ();
     *
     *  Method to get the indexedElems array, which contains other messages,
     *  which are referenced by this instance.
     *
     *  @returns inxElems    The indexedElems array.
     *-----------------------------------------------------------------------*/
    R3upMsgElem [] getIndexedElems () {

        return indexedElems;
        
    }


    /*-------------------------------------------------------------------------
     *  setEcho ();
     *
     *  Method to set the flag, which specifies if the echo of replies for that 
     *  element are included in the echo collection of the adapter. In 
     *  particular this flag is set to false for passwords.
     *
     *  @param allowEcho    True if that mesage may be echoed.
     *-----------------------------------------------------------------------*/
    void setEcho (boolean allowEcho) {

        // When cleared, createEcho prints "<hidden input>" instead of the reply text for this
        // element.
        echoAllowed = allowEcho;
        
    }


    /*-------------------------------------------------------------------------
     *  echoAllowed ();
     *
     *  Method to ask, if the replies for the occurance of the message
     *  represented by ths element may be echoed at R3up adapter. Get false,
     *  if that message contains a password.
     *
     *  @returns True, if that message may be included in the echo output.
     *-----------------------------------------------------------------------*/
    boolean echoAllowed () {
        
        return echoAllowed;
        
    }
    

    //-------------------------------------------------------------------------
//  Overridden Methods:
//
//---
    
    /*-------------------------------------------------------------------------
     *  toString ();
     *
     *  Overridden method of class object.
     *
     *  @returns A string representation of that object.
     *-----------------------------------------------------------------------*/
    public String toString () {
        
        // initialize return string
        StringBuffer text = new StringBuffer ();
        
        // ask internal tostring method to fill buffer with content
        toString (text, "  ");
        
        // end the string with a newline character
        text.append ("\n");
        
        // The result ends with one newline. Nested parameters add their own, so the text can end
        // in several.
        return text.toString ();
        
    }


    //-------------------------------------------------------------------------
//  protected and private Methods (Work Methods):
//
//---
    
    /*-------------------------------------------------------------------------
     *  toString ();
     *
     *  Internal work method for toString ().
     *
     *  @param   text   The text produced until now, extended by this method.
     *  @param   indent Basic string for indentation.
     *-----------------------------------------------------------------------*/
    void toString (StringBuffer text, String indent) {
        
        // convert msgType integer to name of message
        text.append ("Message type: ").append (R3upMsgParser.getMsgName (msgType));

        // report all set attributes
        for (int i = 0; i < attributes.length; ++i) 
            if (attributes [i] != null) {
            
            // Attributes follow on the same line as the type, in ATTR_ index order, each preceded
            // by indent, e.g. "Message type: Query  TYPE = Query  HANDLE = 3".
            text.append (indent)
                .append (R3upMsgParser.getAttrName (i))
                .append (" = ")
                .append (attributes [i]);
        }
                
        // report parameters, but indent each additional level
        String nextIndent = indent + indent;
        // Each nesting level doubles the indent: two spaces at the top, four for parameters, eight
        // for their parameters. Each parameter is followed by a newline.
        Enumeration e = getParameters ();
        while (e.hasMoreElements ()) {
            ((R3upMsgElem) e.nextElement ()).toString (text, nextIndent);
            text.append ("\n");
        }
        
    }
    
}
//--------------------------------------------------------------------------------------------------
//  End of Class
//--------------------------------------------------------------------------------------------------
