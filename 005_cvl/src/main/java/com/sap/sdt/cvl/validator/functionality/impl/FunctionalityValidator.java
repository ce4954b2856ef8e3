/*
 * Each check answers false without reading its arguments, so usage-type, core-member,
 * software-component and dependency validation all report failure for any input, including null or
 * empty arrays.
 */
package com.sap.sdt.cvl.validator.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.FunctionalElementIF;
import com.sap.sdt.cvl.model.functionality.api.UsageTypeIF;
import com.sap.sdt.cvl.validator.functionality.api.FunctionalityValidatorIF;

public class FunctionalityValidator implements FunctionalityValidatorIF
{

   /**
    * The completeness flag is not read, so the complete and combinatory modes give the same
    * result.
    */
   public boolean validateUsageTypes(UsageTypeIF[] usageTypes, boolean completeUsageTypesOnly)
   {
      return false;
   }

   public boolean validateFunctionalElementsCoreMembers(FunctionalElementIF[] functionalElements)
   {
      return false;
   }

   public boolean validateFunctionalElementsSoftwareComponents(FunctionalElementIF[] functionalElements)
   {
      return false;
   }

   public boolean validateFunctionalElementsDependencies(FunctionalElementIF[] functionalElements)
   {
      return false;
   }

}
