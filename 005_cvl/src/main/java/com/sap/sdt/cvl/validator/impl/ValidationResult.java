/*
 * Holds the success flag shared by all validation results. The flag starts true and changes only
 * through setSuccess, and toString reports it as successful or failed.
 */
package com.sap.sdt.cvl.validator.impl;

import com.sap.sdt.cvl.validator.api.ValidationResultIF;

/**
 * Base of all validation results: holds the success flag. A result is successful until a
 * validation step clears the flag.
 */
public abstract class ValidationResult implements ValidationResultIF {

	/* Outcome of the validation; cleared by the first failing check */
	private boolean success = true;

	/* (non-Javadoc)
	 * @see com.sap.sdt.cvl.validator.api.ValidationResultIF#isSuccess()
	 */
	public boolean isSuccess() {
		return this.success;
	}

	/**
	 * Sets the outcome of the validation.
	 * @param success
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String toString() {
		return this.success ? "successful" : "failed";
	}
}
