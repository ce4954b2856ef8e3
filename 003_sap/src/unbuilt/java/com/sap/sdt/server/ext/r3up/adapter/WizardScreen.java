package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.ext.r3up.resources.TextAdmin;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class creates a complete screen of the R/3up wizard.
 * A screen consists of one or several WizzardElements.
 */
class WizardScreen extends WizardElement implements MsgProcessorConstants {

	private Integer handle;
	private boolean isSummaryScreen;
	private WizardElementText wizTitle; 
	
	private String title=null;
	private String text=null;

	/**
	 * Vector storing all elements of this screen
	 */
	private Vector wizElemVect;

	/**
	 * This flag is set, if the screen contains a question element.
	 * It is used to determine whether a button panel needs to be built.
	 */
	private boolean containsQuestion;

	/**
	 *	Text administration reference
	 */
	private TextAdmin tA;
	
	/**
	 * Sole purpose to store the tree
	 * Usage: To determine the help page from the name
	 */ 
	 private R3upMsgElem msgElem;

	 
	/**
	 * Maps one message to a screen element by its type. Types 14 and 15 throw because a screen may
	 * not hold another screen directly. Any other unlisted type yields null, and the constructor
	 * skips null elements.
	 */
	private WizardElement createSubElement(R3upMsgElem param) {
		WizardElement wizElem;
		
		switch (param.getMsgType()) {
			case 0:
				// description text
				wizElem = new WizardElementText(adapter, param);
				break;
			case 1:
				// heading or footer or long text of message list
				wizElem = new WizardElementText(adapter, param);
				break;
			case 4:
				wizElem = new WizardElementQuery(adapter, param, 1);
				break;
			case 5:
				wizElem = new WizardElementQuery(adapter, param, 0);
				break;
			case 6:
				// message list
				wizElem = new WizardElementSelect(adapter, param, 0);
				break;
			case 7:
				// buttons
				containsQuestion = true;
				wizElem = new WizardQuestion(adapter, param);
				break;
			case 8:
				wizElem = new WizardElementSelect(adapter, param, 1);
				break;
			case 14:
				throw new ServerInternalError ("Screen directly nested in Screen");
				
			case 15:
				throw new ServerInternalError ("Screen directly nested in Screen");

			default:
				wizElem = null;
				break;	
		}
		return wizElem;
	}

	private SDTButton getNavigationButton(String buttonText) {
		SDTButton button = new SDTButton();
		button.setCaption(tA.get(buttonText), '#');
		return button;
	}
	
	private SDTButton getHelpButton(SDTActionListener aL) {
		// A help button exists only when attribute 8 of the screen message is set. Callers must
		// handle a null result.
		if (msgElem.getAttrValue(8)==null)
			return null;

		SDTButton helpButton = new SDTButton();
		helpButton.setCaption(tA.get("HELP"), '#');
		helpButton.addActionListener(aL);
		return helpButton;
	}
	
	WizardScreen(R3upAdapter adapter, R3upMsgElem msg) {
		this(adapter, msg, new Integer(msg.getHandleVal()));
	}

	
	/*  
	 * A message of type 15 describes a whole screen: its title and text are
	 * taken from the message attributes and each of its parameters becomes
	 * one element of the screen. Any other message becomes the single
	 * element of the screen.
	 */
	WizardScreen(R3upAdapter adapter, R3upMsgElem msg, Integer newHandle) {
		super(adapter);
		handle = newHandle;
		msgElem = msg;
		wizElemVect = new Vector();
		containsQuestion = false;
		tA = adapter.getTextAdmin();
		// Any type other than 15 makes a screen with at most one element. It has none if
		// createSubElement returns null.
		if(msg.getMsgType() != 15) {
			WizardElement wizElem;
			if( (wizElem=createSubElement(msg)) != null ) {
				wizElemVect.addElement(wizElem);
			}
		}
		else {
			title = msg.getAttrValue(2);
			text = msg.getAttrValue(3);
			Enumeration e = msg.getParameters();
			while(e.hasMoreElements()) {
				R3upMsgElem param = (R3upMsgElem) e.nextElement();
				WizardElement wizElem;
				if( (wizElem = createSubElement(param)) != null) {
					wizElemVect.addElement(wizElem);
				}
			}
		}
	}
	
	
	String getTitle() {
		return title;
	}
	
	String getText() {
		return text;
	}
	
	/**
	 * Create screen.
	 * This method basically stacks the single wizard elements into one vertical box.
	 * It checks, if a scroll panel is to be used and creates one accordingly.
	 */ 	
	 SDTControl getControl (Vector actButtons, Vector inputElems, Vector inputMsg) {
		return getControl (actButtons, inputElems, inputMsg, false);
	 }

   SDTControl getControl (Vector actButtons, Vector inputElems, Vector inputMsg, boolean isSingle) {
	// Determine number of input fields on Screen
		int nrIElems = wizElemVect.size();
				
		boolean useScroll = useScrollPane() || (isSingle && useScrollPaneSingle());

		if(useScroll) {
			// to be implemented
			throw new RuntimeException("Scroll not yet implemented");
		}
		else {
			SDTPanel   screenPanel = new SDTPanel();
			
			int elemInx = 1;
			Enumeration e = wizElemVect.elements();
			while(e.hasMoreElements()) {
				WizardElement wizElem = (WizardElement) e.nextElement();
				// The same three vectors are handed to every element in turn. Elements are added
				// in parameter order, which is the order they appear on the screen.
				SDTControl child = wizElem.getControl(actButtons, inputElems, inputMsg); 
				
				screenPanel.add(child);
				elemInx++;
			}
			if(useScroll) { // to be implemented
				throw new RuntimeException("Scroll not yet implemented");
			}
			return (SDTControl) screenPanel;
		}
	}

	/**
	 * queries if the current screen contains a question element.
	 */
	boolean doesContainQuestion() {
		return containsQuestion;
	}

	/**
	 *	Create button panel.
	 *	Used, if no question is displayed
	 */
	Vector getButtonPanel(SDTActionListener actionListener, SDTButton buttonOk, SDTPanel first, SDTPanel prev, SDTPanel next, SDTPanel last) {
		Vector buttons = new Vector();

		// The four navigation buttons are added as a group when any page panel is given. The
		// button order is first, previous, next, last, then OK, then help.
		if(first!=null || prev!=null || next!=null || last!=null) {
			buttons.add(getNavigationButton("FIRST_PAGE"));
			buttons.add(getNavigationButton("PREVIOUS_PAGE"));
			buttons.add(getNavigationButton("NEXT_PAGE"));
			buttons.add(getNavigationButton("LAST_PAGE"));
		}

		buttons.add(buttonOk);

		// disable ok button as long as there is a next page
		if(next!=null)
			buttonOk.setEnabled(false);


		SDTButton helpButton = getHelpButton(actionListener);
		if (helpButton != null)
			buttons.add(helpButton);

		return buttons;
	}

	/**
	 *	Create button panel.
	 *	Called when a question is displayed.
	 */
	Vector getButtonPanel(SDTActionListener actionListener, Vector actionButtons, Vector inputElems, Vector inputMsg) {
		WizardElement wizElem = null;
		Vector buttons = null;

		Enumeration e = wizElemVect.elements();
		// The loop stops at the first WizardQuestion. If there is none, wizElem ends on the last
		// element, which the instanceof check below rejects. wizElem stays null only when the
		// screen has no elements.
		while(e.hasMoreElements()) {
			wizElem = (WizardElement) e.nextElement();
			if (wizElem instanceof WizardQuestion) {
				break;
			}
		}
		if (wizElem == null)
			throw new ServerInternalError("No WizardQuestion found on screen");

		if(wizElem instanceof WizardQuestion) {
			buttons = ((WizardQuestion) wizElem).getButtonPanel(actionListener, actionButtons, inputElems, inputMsg);
			}
		else
			throw new ServerInternalError("No WizardQuestion found on screen");

		SDTButton helpButton = getHelpButton(actionListener);
		if (helpButton!= null)
			buttons.add(helpButton);

		return buttons;
	}
}
