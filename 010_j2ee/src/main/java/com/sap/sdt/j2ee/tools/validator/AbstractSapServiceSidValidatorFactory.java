package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.util.validate.ExtendedValidatorIF;

/**
 * A validator factory that doesn't return any validator so
 * the validation will be skipped. 
 */
public class AbstractSapServiceSidValidatorFactory
    implements SapServiceSidValidatorFactoryIF {

  /** Revision Info */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/AbstractSapServiceSidValidatorFactory.java#1 $";

  /**
   * Returns null for any props, so callers skip this validation.
   */
  public ExtendedValidatorIF getValidator(SapServiceSidValidatorProps props) {
    return null;
  }
}
