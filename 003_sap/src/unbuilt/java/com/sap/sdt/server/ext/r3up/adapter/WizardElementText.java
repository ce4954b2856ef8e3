/*
 * Holds one wizard text, taken either from attribute 3 of a message or given directly. Each
 * getControl call turns it into a new control through createTextGuiElem, and the three-vector
 * overload ignores its arguments.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTControl;

import java.util.Vector;

/*
 * WizardElementText class creates a text control
 */

class WizardElementText extends WizardElement {
    private String text;
    
    // CONSTRUCTORS
    
    WizardElementText(R3upAdapter adapter, R3upMsgElem msg) {
	super(adapter);
	text = msg.getAttrValue(3);
    }
    
    WizardElementText(R3upAdapter adapter, String newText) {
	super(adapter);
	text = newText;
    }
    
    // MEMBER FUNCTIONS
    
    SDTControl getControl() {
	return createTextGuiElem(text);
    }
    
    SDTControl getControl(Vector actButtons , Vector inputGlyph,  Vector inputMsg) {
	return getControl();
    }
}
