/*
 * Wizard exception subtype that declares no members of its own.
 */
package com.sap.sdt.jspm.gui.wizard.model;

public class RestartJSPMWizardException extends WizardException {

}
