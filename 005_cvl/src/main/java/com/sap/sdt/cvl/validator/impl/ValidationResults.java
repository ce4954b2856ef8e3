package com.sap.sdt.cvl.validator.impl;

import com.sap.sdt.cvl.validator.api.ComponentValidationResultIF;
import com.sap.sdt.cvl.validator.api.ValidationResultsIF;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the overall result of a validation together with its component details.
 */
public class ValidationResults extends ValidationResult implements ValidationResultsIF {

	/* List of the details of the validation */
	private List details = new ArrayList();

	/* (non-Javadoc)
	 * @see com.sap.sdt.cvl.validator.api.ValidationResultsIF#getDetails()
	 */
	public ComponentValidationResultIF[] getDetails() {
		// Each call builds a new array. With no details it is empty, never null.
		return (ComponentValidationResultIF[]) this.details.toArray(new ComponentValidationResultIF[0]);
	}

	/**
	 * Adds as detail the given validation detail to this validation result.
	 * Also updates the success flag if required
	 * @param detail
	 */
	public void addDetails(ComponentValidationResultIF detail) {
		this.details.add(detail);
		// A detail must be non-null; it is stored before isSuccess is called. Success is only ever
		// cleared here. A later successful detail does not restore it.
		if (!detail.isSuccess()) {
			// A validation result is success if all the included details of validation are success.
			setSuccess(false);
		}
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(super.toString());
		ComponentValidationResultIF[] details = getDetails();
		if (details != null && details.length > 0) {
			result.append(" - Details [");
			int l = details.length;
			for (int i = 0; i < l; i++) {
				result.append(details[i].toString());
				// Details are separated by "; " and closed by "]". Two details give "[a; b]".
				result.append(i<(l-1)?"; ":"]");
			}
		}
		return result.toString();
	}
}
