package com.sap.sdt.cvl.validator.api;

/**
 * Validation result for a foreign component.
 */
public interface ForeignValidationResultIF extends ComponentValidationResultIF
{
   /**
    * Returns if there are any transitive requirements for this component.
    * @return true if minimum one requirement is available, false otherwise.
    */
   public boolean hasRequirements();

   /**
    * Returns detailed validation results for the requirements of this component.
    * As far as there are dependency-graph loops it is possible that there are
    * results with the same components on lower levels.
    *
    * @return Array of details (requirements). Never null, empty if not requirements are available.
    */
   public RequirementValidationResultIF[] getRequirementDetails();
}
