/*
 * Supplies the ExtendedValidatorIF to which NewJdbcDriverLocationValidator delegates its check of
 * the driver location.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.util.validate.ExtendedValidatorIF;

/**
 * Factory for the 'new_jdbc_driver_location' validator.
 */
public interface NewJdbcDriverLocationValidatorFactoryIF {

    final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/NewJdbcDriverLocationValidatorFactoryIF.java#1 $";

    public ExtendedValidatorIF getValidator();

}
