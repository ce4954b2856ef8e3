package com.sap.sdt.cvl.validator.api;

import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;

/**
 * Validation result for an own component.
 */
public interface OwnValidationResultIF extends ComponentValidationResultIF
{
   /**
    * Returns source information about the component found in own system.
    *
    * @return Version of the component used in the own system, null if not existing.
    */
   public SoftwareComponentVersionIF getExistingVersion();

   /**
    * Returns if this component could not be found in the own system at all.
    *
    * @return True if componen was never in the own system, false if a version is found.
    */
   public boolean isNotFoundInSystem();

   /**
    * Returns whether this component could be used in its ancester chain from any given
    * version provider. This means a direct or indirect exists against a source or target
    * requirement has been successfully validated. Therefore this component can be used
    * even if the new underlying release is not installable as far as the existing version
    * is sufficient for the ancestor in the dependency chain.
    *
    * @return True if it could be used for a direct or indirect requirement validation,
    * false if not or there was no origin version at all.
    */
   public boolean hasAncestorWithExistingVersionProvider();
}
