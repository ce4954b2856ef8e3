/*
 * Result of the foreign-dependency check for one component: it collects one detail per requirement
 * and turns the inherited success flag false as soon as a failing detail is added.
 */
package com.sap.sdt.cvl.validator.impl;

import com.sap.sdt.cvl.validator.api.ForeignValidationResultIF;
import com.sap.sdt.cvl.validator.api.RequirementValidationResultIF;

import java.util.ArrayList;
import java.util.List;

public class ForeignValidationResult extends ComponentValidationResult implements ForeignValidationResultIF {

	private List requirementsDetails = new ArrayList();
	
	
	public boolean hasRequirements() {
		return !requirementsDetails.isEmpty();
	}


	public RequirementValidationResultIF[] getRequirementDetails() {
		return (RequirementValidationResultIF[]) requirementsDetails.toArray( new RequirementValidationResultIF[0] ); 
	}
	
	/**
	 * Success is never set back to true, so one failing requirement keeps the component failed
	 * whatever the order; a null detail is stored and then throws NullPointerException on
	 * isSuccess.
	 */
	public void addRequirementDetail(RequirementValidationResultIF detail) {
		requirementsDetails.add(detail);
		if(!detail.isSuccess())
			setSuccess(false);
	}

	public String toString() {
		StringBuffer result = new StringBuffer();	
		result.append("Foreign Dependency ");
		result.append(super.toString());

		if(hasRequirements()) {
			RequirementValidationResultIF[] details = getRequirementDetails();
			result.append(" - Requirements[");
			
			int l = details.length;
			for(int i =0; i < l; i++) {
				result.append(details[i].toString());
				// Puts "; " between details and "]" after the last one, so two details give
				// "Requirements[a; b]".
				result.append(i < l-1 ? "; " : "]");
			}
		} else {
			result.append(" - no requirements");
		}
		return result.toString();
	}	
}
