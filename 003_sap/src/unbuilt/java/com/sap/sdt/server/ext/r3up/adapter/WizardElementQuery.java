package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPanel;

import java.util.Enumeration;
import java.util.Vector;

//------------------------------------------------------------------
// class WizardElementQuery
//

class WizardElementQuery extends WizardElement {
 
	private Integer  handle;
	private WizardElementText wizHeader;
	private WizardElementText wizSummary;
	private Vector   wizInfieldVec;

//-------------------------------------------------------------------------
	
	WizardElementQuery(R3upAdapter ad, R3upMsgElem m, int hiddenInput) {

		super(ad);
	
		handle = new Integer(m.getHandleVal());
        // Attribute 3 supplies the header text and attribute 9 the summary.
        wizHeader = new WizardElementText(ad, m.getAttrValue(3));
        wizSummary = new WizardElementText(ad, m.getAttrValue(9));
        
        // create a vector of parameters
        wizInfieldVec = new Vector();
        
        // row marker: 0 = first row, 1 = middle row, 2 = last row
        int whichRow = 0;
        int fieldIndex = 0;
        // Row markers run 0 for the first parameter, 1 for middle ones and 2 for the last. Three
        // parameters give 0, 1, 2. A single parameter gets 2, because being last wins. No
        // parameters give no fields.
        Enumeration e = m.getParameters ();
        while (e.hasMoreElements ()) {
        	
            R3upMsgElem param = (R3upMsgElem) e.nextElement ();
            
            // Checked before the field is built, so the current parameter learns it is the last.
            if (!e.hasMoreElements())
                whichRow = 2;
            
            WizardElementInfield wizInfield = new WizardElementInfield(ad, param, hiddenInput, whichRow, fieldIndex);
			wizInfieldVec.addElement (wizInfield);

            whichRow = 1;
            fieldIndex++;
        }
    }
   
    //-----------------------------------------------------------------------
    
    /**
     * retrieves all controls that need to be displayed
     * 
     * @param actButtons to pass the compatible button objects
     * @param inputGlyph to store the glyphs of the message
     * @param inputMsg to store the corresponding messages
     */
    /* package */ SDTControl  getControl(Vector actButtons, Vector inputGlyph, Vector inputMsg) {
    
    	// put all controls onto one panel
    	SDTPanel queryPanel = new SDTPanel();
    	
		// The header always comes first, then the fields in parameter order. That order is also
		// the order of the indices stored in inputGlyph.
		SDTControl child = wizHeader.getControl(actButtons, inputGlyph, inputMsg); 
		
		queryPanel.add(child);
        
		for (Enumeration e = wizInfieldVec.elements(); e.hasMoreElements();) {
			WizardElementInfield inField = (WizardElementInfield) e.nextElement();
			child = inField.getControl(actButtons, inputGlyph, inputMsg);
			queryPanel.add(child);
	 	}

    	return queryPanel;
    }
    
    //-----------------------------------------------------------------------

}
