/*
 * Message ids for the configuration utilities, each built by appending a three-digit suffix to a
 * common prefix, so that CFG_UTILS_710_001 is msg.j710.configutils.001.
 */
package com.sap.sdt.j710.configutils;

/**
 * Extending the general diagnostics constants lets any implementer see those inherited ids
 * alongside the ones declared here.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/configutils/MsgIdConstants.java#1 $";

    /**
     * Prefix shared by every id below; changing it changes all of them at once, since each is
     * derived by concatenation.
     */
    public static final String CFG_UTILS_710       = "msg.j710.configutils.";
    public static final String CFG_UTILS_710_001   = CFG_UTILS_710 + "001";
    public static final String CFG_UTILS_710_002   = CFG_UTILS_710 + "002";
    public static final String CFG_UTILS_710_003   = CFG_UTILS_710 + "003";
    public static final String CFG_UTILS_710_004   = CFG_UTILS_710 + "004";
    public static final String CFG_UTILS_710_005   = CFG_UTILS_710 + "005";
    public static final String CFG_UTILS_710_006   = CFG_UTILS_710 + "006";
    public static final String CFG_UTILS_710_007   = CFG_UTILS_710 + "007";
    public static final String CFG_UTILS_710_008   = CFG_UTILS_710 + "008";
    public static final String CFG_UTILS_710_009   = CFG_UTILS_710 + "009";
    public static final String CFG_UTILS_710_010   = CFG_UTILS_710 + "010";
    /**
     * Numbering jumps from 010 to 020, so 011 to 019 are not defined here; a new id needs a suffix
     * not already used in this list.
     */
    public static final String CFG_UTILS_710_020   = CFG_UTILS_710 + "020";
    public static final String CFG_UTILS_710_021   = CFG_UTILS_710 + "021";
    public static final String CFG_UTILS_710_022   = CFG_UTILS_710 + "022";
    public static final String CFG_UTILS_710_023   = CFG_UTILS_710 + "023";
    public static final String CFG_UTILS_710_024   = CFG_UTILS_710 + "024";
    public static final String CFG_UTILS_710_025   = CFG_UTILS_710 + "025";
    public static final String CFG_UTILS_710_026   = CFG_UTILS_710 + "026";
    /**
     * A second jump follows, from 026 to 050, and the ids then run without gaps up to 062.
     */
    public static final String CFG_UTILS_710_050   = CFG_UTILS_710 + "050";
    public static final String CFG_UTILS_710_051   = CFG_UTILS_710 + "051";
    public static final String CFG_UTILS_710_052   = CFG_UTILS_710 + "052";
    public static final String CFG_UTILS_710_053   = CFG_UTILS_710 + "053";
    public static final String CFG_UTILS_710_054   = CFG_UTILS_710 + "054";
    public static final String CFG_UTILS_710_055   = CFG_UTILS_710 + "055";
    public static final String CFG_UTILS_710_056   = CFG_UTILS_710 + "056";
    public static final String CFG_UTILS_710_057   = CFG_UTILS_710 + "057";
    public static final String CFG_UTILS_710_058   = CFG_UTILS_710 + "058";
    public static final String CFG_UTILS_710_059   = CFG_UTILS_710 + "059";
    public static final String CFG_UTILS_710_060   = CFG_UTILS_710 + "060";
    public static final String CFG_UTILS_710_061   = CFG_UTILS_710 + "061";
    public static final String CFG_UTILS_710_062   = CFG_UTILS_710 + "062";
        
}
