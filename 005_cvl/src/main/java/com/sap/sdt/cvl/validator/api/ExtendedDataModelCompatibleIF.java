package com.sap.sdt.cvl.validator.api;

/**
 * Interface for family of classes dealing with validation results where the new
 * data model might not be compatible.
 */
public interface ExtendedDataModelCompatibleIF
{
   /**
    * Returns the information if it was possible to transform the versions coming from
    * a component provider with extended data model into old data model to allow
    * validation.
    *
    * @return True if data models are compatible and have been verified, false if there
    * were problems with transformation of extended to old data models.
    */
   public boolean isExtendedDataModelCompatible();
}
