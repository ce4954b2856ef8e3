package com.sap.sdt.jspm.gui.wizard.model;

/**
 * Thrown from prepareUI and processUI, and by CompositeWizardStep when it has no first sub-step.
 * Catching WizardException also catches this.
 */
public class WizardStepException extends WizardException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/wizard/model/WizardStepException.java#1 $";

	/**
	 * Constructs a new WizardStepException.
	 */
	public WizardStepException() {
		super();
	}

	/**
	 * Constructs a new WizardStepException with the given message.
	 * 
	 * @param msgID
	 *            A WizardStepException message ID.
	 */
	public WizardStepException(String msgID) {
		// e.g. MSG_JSPM_WIZARD_002 for a composite step without a first sub-step.
		super(msgID);
	}
	
	/**
	 * Constructs a new WizardStepException with the given message and parameters.
	 * 
	 * @param msgID
	 *            A WizardStepException message ID.
	 * @param msgParams
	 *            Optional positional arguments for the message.
	 */
	public WizardStepException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}	

	/**
	 * Constructs a new WizardStepException as a wrapper with a given message
	 * and the given cause.
	 * 
	 * @param msgID
	 *            A WizardStepException message ID.
	 * @param throwable
	 *            The Throwable that caused this exception.
	 */
	public WizardStepException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}
	
	/**
	 * Constructs a new WizardStepException as a wrapper with a given message and
	 * parameters and the given cause.
	 * 
	 * @param msgID
	 *            A WizardStepException message ID.
	 * @param msgParams
	 *            Optional positional arguments for the message.
	 * @param throwable
	 *            The Throwable that caused this exception.
	 */
	public WizardStepException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}	
}
