package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTStyledText;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

//------------------------------------------------------------------
// class WizardElement
//

abstract class WizardElement implements WizardInterface, R3upMsgParserConstants, KeyConstants {

  //-----------------------------------------------------------------------
	// class variables

	/**
	 * defines whether additional information is logged
	 */
	private static boolean debug;

	/**
	 * defines whether a scroll pane is used
	 */
	private static boolean useScrollPane;

	/**
	 * defines whether a scroll pane is used for single controls
	 */
	private static boolean useScrollPaneSingle;

	/**
	 * defines the size of the window
	 */
	private static Dimension windowSize;

	/**
	 * defines the size of the panel
	 */
	private static Dimension panelSize;

	//-----------------------------------------------------------------------
	// local variables

	/**
	 * the local reference to the adapter
	 */
	protected R3upAdapter adapter = null;

	//-----------------------------------------------------------------------
	// constructors

	protected WizardElement(R3upAdapter ad) {
		// All input registration goes through this adapter, so it must be set before getControl
		// runs.
		adapter = ad;
	}

	//-----------------------------------------------------------------------

	protected static SDTControl createTextGuiElem(String text) {

		SDTStyledText label = new SDTStyledText(false);
		label.setText(text);

		return label;

	}
	
	static boolean debugIsOn() {
		return debug;
	}

	//-----------------------------------------------------------------------

	/**
	 * Creates a button with the symbol as textual caption.
	 * 
	 * @param symbol the caption of the button
	 * @return the button
	 */
	protected static SDTButton getOneButton(String symbol) {

		SDTButton button = new SDTButton();
		
		// add the textual label to the button
		button.setCaption(symbol, '#');

		return button;
	}

	//-----------------------------------------------------------------------

	protected void storeInputControl(Vector actButtons, SDTControl control) {

		// Every element must be an SDTButton, otherwise the cast throws ClassCastException. The
		// same control is registered with each button.
		for (Enumeration e = actButtons.elements(); e.hasMoreElements();) {
			SDTButton actButton = (SDTButton) e.nextElement();
			storeInputControl(actButton, control);
		}

	}

	//-----------------------------------------------------------------------

	protected void storeInputControl(SDTButton actButton, SDTControl control) {
		// The adapter keeps the link between a button and the control it reads input from.
		adapter.storeInputControl(actButton, control);
	}

  //-----------------------------------------------------------------------

	protected void storeInputIdent(SDTControl control, Object ident) {
		// The ident tells the adapter which message handle and field position the control's input
		// belongs to.
		adapter.storeInputIdent(control, ident);
	}

	//-----------------------------------------------------------------------

  static boolean useScrollPane() { 
    return useScrollPane;
  }

  //-----------------------------------------------------------------------

  static boolean useScrollPaneSingle() {
    return useScrollPaneSingle;
  }

	//-----------------------------------------------------------------------

  static Dimension getPanelSize() {
    return panelSize;
  }

	//-----------------------------------------------------------------------

  static Dimension getWindowSize() {
    return windowSize;
  }

 //-----------------------------------------------------------------------

	SDTControl getControl(Vector actButtons, Vector inputGlyph, Vector inputMsg) {
		// This base version yields no control. Subclasses that display something return their own.
		return null;
	}

  //-----------------------------------------------------------------------

}
