/*
 * Turns a question message into a header text and one answer button per parameter. Each button's
 * caption is the parameter's attribute 5 with its first letter upper-cased, and it keeps the
 * parameter's handle and message. getControl returns only the header text. getButtonPanel creates
 * the buttons, registers each one with a boolean reply made from the parameter's handle and the
 * button's position, attaches the listener, and appends the button to the caller's action, input
 * and message vectors.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTControl;

import java.util.Enumeration;
import java.util.Vector;

/*
 * WizardQuestion class provides the wizard question handling
 */

class WizardQuestion extends WizardElement {

    private class ButtonInfo {
        private String name;
        private String value;
        private Integer handle;
        private R3upMsgElem message;

        /**
         * "yes" becomes "Yes"; an empty string makes substring(0,1) throw.
         */
        private String toUpperFirst(String text) {
            return (new StringBuffer()
                    .append(text.substring(0,1).toUpperCase())
                    .append(text.substring(1)))
                    .toString();
            }

        ButtonInfo(String newName, Integer newHandle, String newValue, R3upMsgElem newMessage) {
            name = toUpperFirst(newName);
            value = newValue;
            handle = newHandle;
            message = newMessage;
        }

        String getName() {return name;}
        String getValue() {return value;}
        Integer getHandle() { return handle; }
        R3upMsgElem getMessage() {return message; }
    };

	 // ident
	 private Integer handle;

	 // wizard element components
	 private WizardElementText headerText;
	 /**
	  * Filled in parameter order, which sets the order of the buttons.
	  */
	 private Vector buttonInfos = new Vector();

	 // MEMBER FUNCTIONS or CONSTRUCTORS


	 
	 WizardQuestion(R3upAdapter adapter, R3upMsgElem msg) {
	  super(adapter);
	  handle = new Integer(msg.getHandleVal());
	  headerText = new WizardElementText(adapter, msg.getAttrValue(3));
            
	  Enumeration e = msg.getParameters();
	  while (e.hasMoreElements()) {
		 R3upMsgElem param = (R3upMsgElem)e.nextElement();
		 buttonInfos.addElement(
 			new ButtonInfo(param.getAttrValue(5), 
					   	   new Integer(param.getHandleVal()),
					   	   param.getAttrValue(6),
			                   param)
		 );
	  }
	}

	 SDTControl getControl(Vector actionButtons, Vector inputElems, Vector inputMsg) {
		return headerText.getControl(actionButtons, inputElems, inputMsg);
	 }

	 SDTControl getControl() {
		// The nulls are harmless here because WizardElementText ignores the vectors.
		return getControl(null, null, null);
	 }

    Vector getButtonPanel(SDTActionListener actionListener, 
		               Vector actionButtons, Vector inputElems, Vector inputMsg) {
        Vector buttons = new Vector();
	 // The position restarts at 0 on each call and counts only this question's buttons, not the
	 // entries already in inputElems.
	 int index = 0;
	 Enumeration e = buttonInfos.elements();
	 while(e.hasMoreElements()) {
		ButtonInfo buttonInfo = (ButtonInfo)e.nextElement();
		SDTButton button = new SDTButton();
		button.setCaption(buttonInfo.getName(), '#');
       	storeInputIdent(button, 
                      new MsgReplyBool(buttonInfo.getHandle().intValue(), 
                      index));
       	storeInputControl(button, button);
		button.addActionListener(actionListener);
		// actionButtons, inputElems and inputMsg must be non-null here; each button is appended to
		// all three, and its message to inputMsg.
		actionButtons.addElement(button);
		inputElems.addElement(button);
		inputMsg.addElement(buttonInfo.getMessage());
		buttons.add(button);
        index++;        
        }
	 return buttons;
	 }
}
