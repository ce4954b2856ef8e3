package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.util.validate.ExtendedValidatorIF;

/**
 * Default implementation of the NewJdbcDriverLocationValidatorFactoryIF 
 * that return null for the getValidator method so the validation 
 * will be skipped for this library.
 */
public abstract class AbstractNewJdbcDriverLocationValidatorFactory implements NewJdbcDriverLocationValidatorFactoryIF {

  /** Revision Info */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/AbstractNewJdbcDriverLocationValidatorFactory.java#1 $";

  /**
   * A null validator tells the caller there is nothing to check, so validation for this library is
   * skipped.
   */
  public ExtendedValidatorIF getValidator() {
    return null;
  }

}
