package com.sap.sdt.cvl.validator.functionality.api;

import com.sap.sdt.cvl.model.functionality.api.FunctionalElementIF;
import com.sap.sdt.cvl.model.functionality.api.UsageTypeIF;

/**
 * The functionality validator checks if all functional elements of a given installation package
 * can successfully be installed on a pre-defined system environment.
 *
 */
public interface FunctionalityValidatorIF
{
   /**
    * Determines whether the usage types are valid for the given system.
    * As many detail conditions as possible are checked. An functional element is only
    * checked as a whole.
    * Two modes are supported for this check:
    * complete: all usage type controlled elements are checked for one single usage type.
    * incomplete: combinatory checks for all possible valid combinations of usage types
    * are taken (every combination of existing and non-existing usage types)
    *
    *@param usageTypes
    *      All "single" usage types the export wants to install. This includes
    *      subtypes as long as a combination is allowed.
    *@param completeUsageTypesOnly
    *      Flag to enforce scanning for complete usage types only (no
    *      combinatory checks based on subtype relations). Otherwise
    *      only usage types found on a functional element are checked.
    *@return True if the usage type is valid concerning all functional elements,
    *        false otherwise (result taken from a collection of single checks -
    *        if one of the checks fail, the whole check is failing to the outside, true
    *        otherwise).
    */
   boolean validateUsageTypes(UsageTypeIF[] usageTypes, boolean completeUsageTypesOnly);
   
   /**
    * Returns one boolean for the whole array, so the caller cannot tell from it which element
    * failed.
    */
   boolean validateFunctionalElementsCoreMembers(FunctionalElementIF[] functionalElements);

   /**
    * Like the core-member check, answers for all given elements at once with a single boolean.
    */
   boolean validateFunctionalElementsSoftwareComponents(FunctionalElementIF[] functionalElements);

   /**
    * Also answers for the whole array at once; the failing element is not reported through this
    * method.
    */
   boolean validateFunctionalElementsDependencies(FunctionalElementIF[] functionalElements);
}
