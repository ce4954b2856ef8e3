/*
 * Abstract base for per-component results that stores the version to be checked and the data-model
 * compatibility flag, next to the state kept by ValidationResult. Callers fill both through the
 * setters.
 */
package com.sap.sdt.cvl.validator.impl;

import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.validator.api.ComponentValidationResultIF;

public abstract class ComponentValidationResult extends ValidationResult implements ComponentValidationResultIF
{
   private SoftwareComponentVersionIF   newVersion;
   /**
    * Starts true, so a result counts as compatible unless a caller sets false.
    */
   private boolean                      isExtendedDataModelCompatible = true;

   public SoftwareComponentVersionIF getNewVersion()
   {
      return this.newVersion;
   }

   public boolean isExtendedDataModelCompatible()
   {
      return this.isExtendedDataModelCompatible;
   }

   public void setNewVersion(SoftwareComponentVersionIF newVersion)
   {
      this.newVersion = newVersion;
   }

   public void setExtendedDataModelCompatible(boolean isExtendedDataModelCompatible)
   {
      this.isExtendedDataModelCompatible = isExtendedDataModelCompatible;
   }

   public String toString()
   {
      StringBuffer result = new StringBuffer();
      // With no version the text is a space plus the inherited text. With a version and an
      // incompatible model it reads "version {old data model} ", then the version, a space and the
      // inherited text.
      if (this.newVersion != null)
      {
         result.append("version ").append(!this.isExtendedDataModelCompatible ? "{old data model} " : "").append(this.newVersion);
      }
      result.append(" ").append(super.toString());
      return result.toString();
   }
}
