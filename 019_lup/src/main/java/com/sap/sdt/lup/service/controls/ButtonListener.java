package com.sap.sdt.lup.service.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;

/**
 * The <code>ButtonListener<code> class represents
 * the action listener for the Back and Next button.
 */
class ButtonListener extends SDTActionListener
{
	/**
	 * The constructor for <code>ButtonListener<code>
	 * 
	 * @param perspective The parent perspective
	 */
	ButtonListener(LupPerspective perspective)
	{
		this.perspective = perspective;
	}
	
	
	/**
	 * Only the exact, case-sensitive commands "Next" and "Back" trigger an action. Any other
	 * command maps to -1 and is ignored.
	 */
	public void actionPerformed(SDTActionEvent e)
	{
		// Get selected button
		switch (getAction(e.getActionCommand()))
		{
			case 0: // Next
				perspective.actionNext();
				break;
			case 1: //  Back
				perspective.actionBack();
				break;
			default:
		}
	}
	
	/**
	 * The return codes 0 and 1 must match the cases in actionPerformed.
	 */
	private int getAction(String action)
	{
		if (action.equals("Next"))      return 0;
		else if (action.equals("Back")) return 1;
		
		return -1;
	}
	
	// The perspective
	private LupPerspective perspective = null;
}
