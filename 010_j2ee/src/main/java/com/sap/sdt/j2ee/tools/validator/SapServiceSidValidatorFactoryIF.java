package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.util.validate.ExtendedValidatorIF;

/**
 * The factory interface provide access to a SapServiceSidValidator.
 */
public interface SapServiceSidValidatorFactoryIF {
    /** Trace information (version) */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/SapServiceSidValidatorFactoryIF.java#1 $";

    /**
     * Returns an instance of the SAP service SID validator.
     * @param props The properties to be used for creating the instance.
     * @return An instance of the SAP service SID validator.
     */
    public ExtendedValidatorIF getValidator(
        SapServiceSidValidatorProps props);
}
