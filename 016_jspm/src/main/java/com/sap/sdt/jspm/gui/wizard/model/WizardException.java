package com.sap.sdt.jspm.gui.wizard.model;

import com.sap.sdt.jspm.gui.JspmUiException;

/**
 * Every constructor passes its arguments straight to JspmUiException and adds no state.
 */
public class WizardException extends JspmUiException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/wizard/model/WizardException.java#1 $";

	/**
	 * Constructs a new WizardException.
	 */
	public WizardException() {
		super();
	}

	/**
	 * Constructs a new WizardException with the given message.
	 * 
	 * @param msgID
	 *            A WizardException message ID.
	 */
	public WizardException(String msgID) {
		// msgID is a key such as MSG_JSPM_WIZARD_001, not display text.
		super(msgID);
	}
	
	/**
	 * Constructs a new WizardException with the given message and parameters.
	 * 
	 * @param msgID
	 *            A WizardException message ID.
	 * @param msgParams
	 *            Optional positional arguments for the message.
	 */
	public WizardException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}	

	/**
	 * Constructs a new WizardException as a wrapper with a given message and
	 * the given cause.
	 * 
	 * @param msgID
	 *            A WizardException message ID.
	 * @param throwable
	 *            The Throwable that caused this exception.
	 */
	public WizardException(String msgID, Throwable throwable) {
		// The cause is kept so the original failure, e.g. an IndexOutOfBoundsException, stays
		// reachable.
		super(msgID, throwable);
	}
	
	/**
	 * Constructs a new WizardException as a wrapper with a given message and
	 * parameters and the given cause.
	 * 
	 * @param msgID
	 *            A WizardException message ID.
	 * @param msgParams
	 *            Optional positional arguments for the message.
	 * @param throwable
	 *            The Throwable that caused this exception.
	 */
	public WizardException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}	
}
