package com.sap.sdt.cvl.validator.api;

/**
 * Top level strucuture containing detail information about a validation.
 * Part of this interface family for easier access to a tree of validation results.
 */
public interface ValidationResultsIF extends ValidationResultIF
{
   /**
    * Returns detailed validation results holding information about the components
    * to be checked (source preconditions). Includes application object holding
    * information about the requirements which had to be checked for every
    * component.
    *
    * @return Array of ComponentValidationDetailsIF including one entry per component
    * contained in the component to be imported. Never null.
    */
   public ComponentValidationResultIF[] getDetails();
}
