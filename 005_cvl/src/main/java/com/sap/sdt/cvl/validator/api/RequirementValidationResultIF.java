package com.sap.sdt.cvl.validator.api;

import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;

/**
 * Result of checking one requirement of a parent component. Read the flags together:
 * isUsedSystemVersion is false both for a foreign match and for no match at all, so isFoundVersion
 * tells those two apart, and getUsedVersion is null when nothing matched. isTooOld and
 * isIncompatible give the reason a match failed and are false once a single version or a source
 * and target combination matched. A requirement with hasAncestorWithExistingVersionProvider counts
 * as met through the existing ancestor version; when all requirements of a component have it, the
 * component counts as usable.
 */
public interface RequirementValidationResultIF extends ValidationResultIF, ExtendedDataModelCompatibleIF
{
   /**
    * Returns a reference to the requirement being validated for this component within
    * a parent component.
    *
    * @return the requirement being decribed by this validation result.
    */
   public RequirementIF getRequiredVersion();

   /**
    * Returns if a matching software component version for the requirement has been found.
    *
    * @return True if matching version has been found, false if not.
    */
   public boolean isFoundVersion();

   /**
    * Returns if a matching software component version for the requirements is existing
    * in the own system and used for the requirement validation.
    *
    * @return True if a matching own version for the requirement has been found, false if
    * a matching version could be found in the product version to be imported or in the case
    * the version of the requirement could not have been found at all.
    */
   public boolean isUsedSystemVersion();

   /**
    * Returns source information for the component version found.
    *
    * @return Version of the component as far as it could be matched against the requirement.
    * May be system version or foreign version - depending on the matching. Null if no matches
    * were found.
    */
   public SoftwareComponentVersionIF getUsedVersion();

   /**
    * Returns if the version found in the own system as possible match against the requirement
    * has been too old to fulfill the requierement. This only true if neither a source nor a target
    * version (if existing) fulfilled the requirement.
    *
    * @return True if therefore not matching version could be found, false if a matching version as a
    * combination of a source and targetor a single version in any case has been found.
    */
   public boolean isTooOld();

   /**
    * Returns if the version found in the new product version as possible match against the requirement
    * has been incompatible with a version existing in an ancestor version (e.g. a former validation of a
    * target requirement of a source component release requirement is incompatible with an existing
    * ancestor requirement).
    *
    * @return True if due to this incompatible no matching version could be found, false if a matching version
    * as a combination of a source and targetor a single version in any case has been found.
    */
   public boolean isIncompatible();

   /**
    * Returns whether this requirement could be used in its ancester chain from any given
    * version provider. Therefore this requirement is fulfilled even if the new underlying
    * release is not installable as far as the existing version is sufficient for the ancestor
    * in the dependency chain and matching the requirement.
    * If all requirements of a component have an ancestor with a version provider usable, then
    * also the component can be treated as usable or installable with the product version used
    * for the ancestor.
    *
    * @return True if it could be used for a requirement validation of an used existing ancestor
    * version, false if this was not the case or there was no origin version at all.
    */
   public boolean hasAncestorWithExistingVersionProvider();
}
