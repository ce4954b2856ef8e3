package com.sap.sdt.cvl.validator.api;

import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;

/**
 * Validation result for one component.
 */
public interface ComponentValidationResultIF extends ValidationResultIF, ExtendedDataModelCompatibleIF
{
   /**
    * Returns source information about the component to be checked.
    *
    * @return Version of the component to be checked for the system being checked
    * as far as it could be found. In the case of distortions the version to be imported.
    * Null if the version could not be found at all.
    */
   public SoftwareComponentVersionIF getNewVersion();
}
