package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.util.diag.DiagException;

/**
 * Provides the wizard properties and allows reverting them to their initial state.
 * 
 */
public interface WizardPropertiesProvider {

	/** The revision info. */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/WizardPropertiesProvider.java#1 $";

	/**
	 * Reverts the wizard properties to the initial state.
	 * 
	 * @param resetAll if true everything will be set to default
	 * @return the wizard properties in initial state
	 * @throws DiagException if the properties cannot be reverted
	 */
	public WizardProperties revertToInitialState(boolean resetAll) throws DiagException;
}
