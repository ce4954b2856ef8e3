package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationException;

/**
 * A migration controller that can tell before its execution whether it has to run. The executer
 * calls validate when it checks the controllers: true means "execute", false "skip". Controllers
 * without this interface get the validation status "no information".
 */
public interface JSPMMigrationControllerIF extends MigrationController {

	/**
	 * @param context the common context of the migration
	 * @return true if the controller has to be executed
	 * @throws MigrationException if the check fails; a critical one stops the checking
	 */
	public boolean validate(MigrationContext context) throws MigrationException;
}
