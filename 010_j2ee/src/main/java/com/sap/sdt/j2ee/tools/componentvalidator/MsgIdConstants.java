/*
 * Defines message IDs for the component validator by joining one shared prefix with a three-digit
 * suffix. It extends the diagnostics MsgIdConstants so implementers see both sets.
 */
package com.sap.sdt.j2ee.tools.componentvalidator;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
    public static final String RCSINFO                       = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/componentvalidator/MsgIdConstants.java#1 $";
    /**
     * Every ID below begins with this prefix, so MSG_COMPONENT_VALIDATOR_002 is
     * "msg.componentvalidator.002"; changing the prefix renames all five IDs.
     */
    public static final String MSG_COMPONENT_VALIDATOR_PREFIX = "msg.componentvalidator.";
    public static final String MSG_COMPONENT_VALIDATOR_002   = MSG_COMPONENT_VALIDATOR_PREFIX + "002";
    public static final String MSG_COMPONENT_VALIDATOR_003   = MSG_COMPONENT_VALIDATOR_PREFIX + "003";
    public static final String MSG_COMPONENT_VALIDATOR_004   = MSG_COMPONENT_VALIDATOR_PREFIX + "004";
    public static final String MSG_COMPONENT_VALIDATOR_005   = MSG_COMPONENT_VALIDATOR_PREFIX + "005";
    public static final String MSG_COMPONENT_VALIDATOR_006   = MSG_COMPONENT_VALIDATOR_PREFIX + "006";
}
