package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTTextField;

import java.util.Vector;

/**
 * encapsulates the data for creating an input field (plain or masked)
 */
class WizardElementInfield extends WizardElement {	
    
    private Integer     handle;
    
    private String      text;
    
   /**
    * a string used ie. for a pre-filled field
    */
    private String      value;
    
   /**
    * field with masked output
    */
	private boolean     hide;
    
    /**
     * true if this is the last input row
     */
    private boolean     lastInputRow;

    /**
     * the row number of the message
     */
    private int         rowIndex;
    
    /**
     * the corresponding message element
     */
    private R3upMsgElem msgElem;
    
 //-----------------------------------------------------------------------
    
    WizardElementInfield(R3upAdapter ad, R3upMsgElem m, int hiddenInput, int whichRow, int fieldInx) {
		super(ad);
        // The encoding is inverted: 0 means a masked field and 1 a visible one. Any other value
        // ends the JVM through ServerInternalError.
        switch (hiddenInput) {
            case 0:
                // hidden input
                hide = true;
                break;
            case 1:
                hide = false;
                break;
            default:
                throw new ServerInternalError("unknown WizardElementInfield 'hiddenInput' value");
        }
        
        // Only 2 marks the last row, while -1, 0 and 1 all count as other rows. Anything else ends
        // the JVM.
        switch (whichRow) {
            case -1:
            case 0:
            case 1:
            	// not the last row
                lastInputRow = false;
                break;
            case 2:
            	// this is the last row
                lastInputRow = true;
                break;
            default:
                throw new ServerInternalError("unknown WizardElementInfield 'lastInputRow' value");
        }
        
        rowIndex = fieldInx;
        handle = new Integer(m.getHandleVal());
        // Attribute 5 becomes the caption and attribute 6 the pre-filled value. Either may be
        // null.
        text = m.getAttrValue(5);
        value = m.getAttrValue(6);
        msgElem = m;
        // getControl checks msgElem.echoAllowed(), not hide, so this call is what decides between
        // a plain and a masked field.
        m.setEcho(!hide);
   }
   
 //-----------------------------------------------------------------------
    
    WizardElementInfield(R3upAdapter ad, R3upMsgElem m) {
		// Defaults are visible input (1), not the last row (-1), and field index 0.
		this(ad, m, 1, -1, 0);
        // a single, visible input field
   }

 //-----------------------------------------------------------------------
 //  methods
 
    /**
     * retrieves all controls that need to be displayed
     * 
     */
     /* package */ SDTControl  getControl(Vector actButtons, Vector inputElems, Vector inputMsg) {
        SDTControl elemField = null;

        if (msgElem.echoAllowed()) {
            // a string input field
            elemField = new SDTTextField();
        	// create the textual label
            ((SDTTextField)elemField).setCaption(text, '#');
            if (value != null) {
      			((SDTTextField)elemField).setText(value);
            }
        }
        else {
            elemField = new SDTPasswordField();
			// create the textual label
            ((SDTPasswordField)elemField).setCaption(text, '#');
            if (value != null) {
      			((SDTPasswordField)elemField).setText(value);
            }
         }

   		// for access by the buttons:
   		storeInputIdent (elemField, new MsgReplyString (handle.intValue(),inputElems.size()));
   		// Each action button gets this field, so pressing any of them can read its input.
   		storeInputControl (actButtons, elemField);

   		// and for display to the user:
		inputElems.addElement (elemField);
   		// inputElems and inputMsg grow in step, so the same index finds a field and its message.
   		// The MsgReplyString above took inputElems.size() before the add, which is this field's
   		// index; for example, the third field added gets 2.
   		inputMsg.addElement (msgElem); 
        
        return elemField;
    }

	   //-----------------------------------------------------------------------   
}
