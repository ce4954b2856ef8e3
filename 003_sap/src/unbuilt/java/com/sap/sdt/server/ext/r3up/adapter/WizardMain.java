/*
 * Builds the panels of a wizard from one message. A message of type 14 yields one WizardScreen per
 * parameter, and any other type yields a single screen for the message itself. getPanels uses
 * question mode when any screen reports a question, showing only the first screen with its
 * question buttons; otherwise it uses screen mode, wiring each screen to first, previous, next and
 * last panels and an OK button. Both modes fill fresh input-control and message vectors, and the
 * messages are then stored on the message element as an indexed array. The buttons of the last
 * screen handled are kept in a field, so getButtons returns them only after getPanels has run.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.ext.r3up.resources.TextAdmin;

import java.util.Enumeration;
import java.util.Vector;

class WizardMain 
    extends WizardElement 
    implements WizardInterface, MsgProcessorConstants, R3upMsgParserConstants, KeyConstants{

    // ident
    private Integer handle;    

    // internal data
    private int firstScreenInx;     

    // components
    private Vector wizScreenVect;

    // texts
    private TextAdmin tA;
    private SDTActionListener actionListener;	
    private R3upMsgElem msg;
	/**
	 * Assigned once per screen in getScreenPanel, so it ends up holding the last screen's buttons;
	 * it stays null until getPanels runs.
	 */
	private Vector buttons = null;       // buttons are stored here -> they must be separated from
                                             // -> panels  
    // MEMBER FUNCTIONS

    private int getFirstWizScreenInx() {
        int inx = 0;
        Enumeration e = msg.getParameters();
        while(e.hasMoreElements()) {
            if (((R3upMsgElem)e.nextElement()).getAttrValue(10) != null) {
                    return inx;
            }
            inx++;
        }
        return 0; 
    }

    /**
     * Stops at the first screen that reports a question.
     */
    private boolean containsQuestion() {
        Enumeration e = wizScreenVect.elements();
        while(e.hasMoreElements()) {
            if(((WizardScreen)e.nextElement()).doesContainQuestion()) {
                return true;
            }
        }
        return false;
    }

    // CONSTRUCTORS

    WizardMain(R3upAdapter adapter, SDTActionListener actionListener, R3upMsgElem msg) {
        this(adapter, actionListener, msg, msg.getHandleVal());
    }
    
    WizardMain(R3upAdapter adapter, SDTActionListener actionListener,
               R3upMsgElem msg, int handleVal) {
        super(adapter);
        tA = adapter.getTextAdmin();
        this.actionListener = actionListener;
        this.msg = msg;
        
        // ident
        handle = new Integer(handleVal);
        
        // internal data
        firstScreenInx = getFirstWizScreenInx();

        // create all wizard elements
        WizardElement wizScreen;
        wizScreenVect = new Vector();
        // Type 14 holds one screen per parameter; for other types the message itself is the only
        // screen.
        if(msg.getMsgType() != 14) {
            wizScreen = new WizardScreen(adapter, msg);
            if(wizScreen != null) {
                wizScreenVect.addElement(wizScreen);
            }
        }
        else {
            Enumeration e = msg.getParameters();
            while (e.hasMoreElements()) {
                R3upMsgElem param = (R3upMsgElem)e.nextElement();
                wizScreen = new WizardScreen(adapter, param);
                if(wizScreen != null) {
                    wizScreenVect.addElement(wizScreen);
                }
            }
        }
    }

    int getFirstScreenInx() {
        return firstScreenInx;
    }

    /**
     * Vector.get throws for an index outside 0 to size-1, so callers must keep the index in range.
     */
    WizardScreen getScreen(int index) {
        return (WizardScreen)wizScreenVect.get(index);
    }

    // is called if the wizard contains a question -> only the first screen is shown
    SDTPanel[] getQuestionPanel(SDTActionListener actionListener,
				Vector inputElems,
				Vector inputMsg) {

        Vector actionButtons = new Vector();
        SDTPanel[] panels = new SDTPanel[1];
        panels[0] = new SDTPanel();
        
        // Only the first screen is used in question mode; firstElement throws if there are no
        // screens.
        WizardScreen questionScreen = (WizardScreen)wizScreenVect.firstElement();

        SDTControl questionPanel = questionScreen.getControl(actionButtons, inputElems, inputMsg, 
							   true);
        // The question buttons replace any earlier buttons and are what getButtons returns.
        buttons = questionScreen.getButtonPanel(actionListener, actionButtons, inputElems, inputMsg);
        panels[0].add(questionPanel);

	return panels;
    }
    
    SDTPanel[] getScreenPanel(SDTActionListener actionListener,
				Vector inputElems,
				Vector inputMsg) {
	int scrInx;
	// create needed vector of SDTPanels
	int noOfPanels = wizScreenVect.size();
	// All panels exist before the loop, so each screen can point its navigation at panels that are
	// filled in later.
	SDTPanel[] panels = new SDTPanel[noOfPanels];
	for(scrInx = 0; scrInx < noOfPanels; scrInx++) {
	    panels[scrInx] = new SDTPanel();
	}
        // create final ok button
	Vector actionButtons = new Vector();
        // This OK button is shared by the only screen, or by the last screen when there are
        // several; every other screen gets its own OK button. It is also the single entry in
        // actionButtons handed to each screen's getControl.
        SDTButton finalButtonOk = new SDTButton();
	finalButtonOk.setCaption(tA.get("OK"), '#');
	actionButtons.addElement(finalButtonOk);
	finalButtonOk.addActionListener(actionListener);
         
	scrInx=0;
	Enumeration e  = wizScreenVect.elements();
	while(e.hasMoreElements()) {
            WizardScreen wizElem = (WizardScreen)e.nextElement();
            
            // define buttons -> the original wizScreen Information is not sufficient
            SDTPanel firstPanel;
            SDTPanel prevPanel;
            SDTPanel nextPanel;
            SDTPanel lastPanel;
            SDTButton buttonOk;
            // With three panels, screen 0 targets next 1 and last 2; screen 1 targets first 0,
            // previous 0, next 2 and last 2; screen 2 targets first 0 and previous 1 and gets the
            // final OK button.
            if(noOfPanels == 1) {
                // normal single wizard -> only OK button is needed
                firstPanel = null;
                prevPanel = null;
                nextPanel = null;
                lastPanel = null; 
                buttonOk = finalButtonOk;
            }		    
            else {
                if (scrInx == 0) {
                    // start screen: no First and Prev targets
                    firstPanel = null;
                    prevPanel = null;		    
                    nextPanel = panels[scrInx+1];
                    lastPanel = panels[noOfPanels-1];
                    buttonOk = new SDTButton();
                    buttonOk.setCaption(tA.get("OK"), '#');
                }
                else {
                    if(scrInx == noOfPanels-1) {
                        // last screen: no Next and Last targets
                        firstPanel = panels[0];
                        prevPanel = panels[scrInx-1]; 
                        nextPanel = null;
                        lastPanel = null;
                        buttonOk = finalButtonOk;
                    }
                    else {
                        firstPanel = panels[0];
                        prevPanel = panels[scrInx-1]; 
                        nextPanel = panels[scrInx+1];
                        lastPanel = panels[noOfPanels-1];
                        buttonOk = new SDTButton();
                        buttonOk.setCaption(tA.get("OK"), '#');
                    }
                }
            }
            // get the navigation buttons of this screen
            buttons = wizElem.getButtonPanel(actionListener, 
                    buttonOk, 
                    firstPanel, prevPanel, nextPanel, lastPanel);

            // add wizard screen control to panel
		    SDTControl screenPanel = wizElem.getControl(actionButtons, inputElems,
                    inputMsg, noOfPanels == 1);

            // Screens are placed in panels in the order of wizScreenVect, so panel i belongs to
            // screen i.
            SDTPanel thisPanel = panels[scrInx];
		    thisPanel.add(screenPanel);
	
		    scrInx++;
		}
	return panels;
    }

    /**
     * Stacks every panel returned by getPanels into one panel.
     */
    SDTPanel getDialog() {
        SDTPanel dialog = new SDTPanel();
        
        // loop over all wizard screens
        SDTPanel[] panels = getPanels();
        for(int index = 0; index < panels.length; index++) {
            dialog.add(panels[index]);
        }
        return dialog;
    }

    SDTPanel[] getPanels() {
        
        // New vectors are created on each call, so controls and messages from an earlier build are
        // not carried over.
        Vector iElems = new Vector();
        Vector iMsgs = new Vector();
        
        SDTPanel[] panels;
        // distinguish between screen and question handling
        if (containsQuestion()) {
            panels = getQuestionPanel(actionListener, iElems, iMsgs);
        }
        else {
            panels = getScreenPanel(actionListener, iElems, iMsgs);
        }
        // The array length follows iElems and its entries come from iMsgs in order, so position i
        // holds the message recorded together with the i-th input control.
        R3upMsgElem[] elemArr = new R3upMsgElem[iElems.size()];
        int index = 0;
        Enumeration e = iMsgs.elements();
        while(e.hasMoreElements()) {
            elemArr[index] = (R3upMsgElem)e.nextElement();
            index++;
        }
        msg.setIndexedElems(elemArr);
        return panels;
    }
    
    // has to be called after getPanels
    Vector getButtons() {
        return buttons;
    }
}
