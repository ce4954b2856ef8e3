/*
 * Creates ComponentValidator instances for the abstract factory, with one overload per
 * constructor; the null checks live in the constructors, so a null system or target surfaces here
 * as ComponentValidatorCreationException.
 */
package com.sap.sdt.cvl.validator.impl;

import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sdt.cvl.validator.api.AbstractComponentValidatorFactory;
import com.sap.sdt.cvl.validator.api.ComponentValidatorCreationException;
import com.sap.sdt.cvl.validator.api.ComponentValidatorIF;

public class ComponentValidatorFactory extends AbstractComponentValidatorFactory {

	/**
	 * @see com.sap.sdt.cvl.validator.api.AbstractComponentValidatorFactory#createComponentValidator(com.sap.sdt.cvl.provider.api.ComponentsProviderIF, com.sap.sdt.cvl.provider.api.ComponentsProviderIF)
	 */
	public ComponentValidatorIF createComponentValidator(ComponentsProviderIF system, ComponentsProviderIF target) throws ComponentValidatorCreationException {
		return new ComponentValidator(system, target);
	}

	/**
	 * @see com.sap.sdt.cvl.validator.api.AbstractComponentValidatorFactory#createComponentValidator(com.sap.sdt.cvl.provider.api.ComponentsProviderIF)
	 */
	public ComponentValidatorIF createComponentValidator(ComponentsProviderIF system) throws ComponentValidatorCreationException {
		// Validators made here have no default target, so their no-argument validateAll methods
		// fail unless a target is passed per call.
		return new ComponentValidator(system);
	}
}
