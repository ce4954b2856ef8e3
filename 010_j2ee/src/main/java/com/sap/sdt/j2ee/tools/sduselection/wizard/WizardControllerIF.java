package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.util.diag.DiagException;

/**
 * Interface of the wizard controller which drives the user interaction
 * needed for the TRV generation.
 * 
 * 
 */
public interface WizardControllerIF  {
	/**
	 * Holds the id of the current class (RCS id).
	 */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/WizardControllerIF.java#1 $";
	
	/**
	 * Do the real work, facilitate a "Do-You-Want" style dialogs until user has 
	 * specified what is needed to make the TRV algorithm end up with a clean installation
	 * that fulfills all the user requirements (if there is such with current CD and running system).
	 * Upon performance failure, this method will revert the behavior the initial state and will ask the user
	 * to re-interact until the "rule based" and "user interaction based" algorithm will end up 
	 * with a single transition.
	 * @throws DiagException in case of a diagnosis error such as CUA is not implemented properly, TRV can not be generated
	 * and the like. These errors are irrecoverable
	 * @return the WizardProperties as begotten from the wizard dialog execution, these will be used for the TRV generation 
	 * by the AllCurrentItemsProvider.
	 */
	WizardProperties performUserIteraction() throws DiagException;
}
