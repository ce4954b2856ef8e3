/*
 * Holds the trace text for the component validator; TRC_COMPONENT_VALIDATOR_001 records that the
 * logger came from the validator properties.
 */
package com.sap.sdt.j2ee.tools.componentvalidator;

public interface ComponentValidatorTraceIF
{
    public static final String RCSINFO                          = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/componentvalidator/ComponentValidatorTraceIF.java#1 $";
    public static final String TRC_COMPONENT_VALIDATOR_001      = "Using logger from ComponentValidator properties.";           //TR_COMPONENT_VALIDATOR_001

}
