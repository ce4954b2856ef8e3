package com.sap.sdt.cvl.validator.api;

/**
 * Base class for all validation results.
 */
public interface ValidationResultIF
{
   /**
    * Shared outcome flag; every result in the tree, top level included, answers it.
    */
   public boolean isSuccess();
}
