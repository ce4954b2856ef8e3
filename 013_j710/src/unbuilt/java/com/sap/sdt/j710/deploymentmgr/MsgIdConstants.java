/*
 * Supplies the message ids of the j710 deployment manager: each one joins a single shared prefix
 * with a digit suffix. The interface extends the general deployment manager's message id
 * interface, so code that implements or names it sees both sets of ids under their simple names.
 * The prefix and every suffix are literals, so each id is a compile-time constant. The compiler
 * copies the finished string into every class that uses it, and those classes must be recompiled
 * when a value here changes.
 */
package com.sap.sdt.j710.deploymentmgr;

/**
 * MsgIdConstants interface of package com.sap.sdt.j710.deploymentmgr
 * extends MsgIdConstants of package com.sap.sdt.j2ee.tools.deploymentmgr.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.deploymentmgr.MsgIdConstants {

    /**
     * The RCS Information (revision identifier).
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/MsgIdConstants.java#1 $";

    // Common prefix of all j710 message ids below
    final static String MSG_DEPLOYMENT_MANAGER_710_PREFIX =
        "msg.tools.deploymentmgr.710.";

    /**
     * Evaluates to "msg.tools.deploymentmgr.710.001". The prefix already ends with a dot, so the
     * suffix is appended with no separator of its own. As an interface field it is implicitly
     * public, static and final, even though public is not written.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_001 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "001";
    /**
     * The suffix is text, not a number, so leading zeros count. "0010" yields a different id from
     * "001", and any code comparing these strings treats them as unrelated keys.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_0010 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0010";
    final static String MSG_DEPLOYMENT_MANAGER_710_0011 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0011";
    /**
     * Suffixes in this run grow by one digit per level. Nothing stops two different names from
     * holding the same string, so a reused suffix would compile silently.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_0012 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0012";
    final static String MSG_DEPLOYMENT_MANAGER_710_002 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "002";
    /**
     * The id for 00200 is the id for 0020 with one more "0" added, so the shorter id is a textual
     * prefix of the longer one. Matching these ids by startsWith instead of equals would treat
     * them as the same.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_00200 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00200";
    /**
     * Declaration order has no effect on the values. Each constant is computed only from the
     * prefix and its own literal, so 0020 may follow 00200 without any change in meaning.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_0020 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0020";
    final static String MSG_DEPLOYMENT_MANAGER_710_00201 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00201";
    final static String MSG_DEPLOYMENT_MANAGER_710_00202 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00202";
    final static String MSG_DEPLOYMENT_MANAGER_710_0021 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0021";
    final static String MSG_DEPLOYMENT_MANAGER_710_00210 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00210";
    final static String MSG_DEPLOYMENT_MANAGER_710_0022 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0022";
    final static String MSG_DEPLOYMENT_MANAGER_710_00220 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00220";
    /**
     * 00231 and 00232 come before 0023 and there is no 00230. Suffixes here are individual keys,
     * not a counted sequence, so a gap does not mean a missing entry.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_00231 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00231";
    final static String MSG_DEPLOYMENT_MANAGER_710_00232 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00232";
    final static String MSG_DEPLOYMENT_MANAGER_710_0023 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0023";
    final static String MSG_DEPLOYMENT_MANAGER_710_0024 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0024";
    final static String MSG_DEPLOYMENT_MANAGER_710_0025 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0025";
    final static String MSG_DEPLOYMENT_MANAGER_710_0026 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0026";
    /**
     * The 0027 group starts directly at 00271; no plain 0027 id is declared in this interface.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_00271 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00271";
    final static String MSG_DEPLOYMENT_MANAGER_710_00272 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00272";
    final static String MSG_DEPLOYMENT_MANAGER_710_00273 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00273";
    final static String MSG_DEPLOYMENT_MANAGER_710_00274 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00274";
    final static String MSG_DEPLOYMENT_MANAGER_710_00275 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00275";
    final static String MSG_DEPLOYMENT_MANAGER_710_00276 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00276";
    final static String MSG_DEPLOYMENT_MANAGER_710_00277 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00277";
    final static String MSG_DEPLOYMENT_MANAGER_710_00278 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00278";
    final static String MSG_DEPLOYMENT_MANAGER_710_00279 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00279";
    /**
     * This suffix has six digits. It is listed after 00279, but as a string it sorts between 00271
     * and 00272: "00271" is its prefix, and at the fifth character "1" is less than "2". Sorting
     * these ids as text therefore does not reproduce this listing.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_002710 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "002710";
    final static String MSG_DEPLOYMENT_MANAGER_710_00280 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00280";
    /**
     * From here the three-digit suffix 003 opens the next run. It follows the same pattern as 001
     * and 002, each being a prefix of the longer suffixes that follow.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_003 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "003";
    /**
     * This run starts at 0032, with no 0030 or 0031 declared here.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_0032 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0032";
    final static String MSG_DEPLOYMENT_MANAGER_710_00331 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00331";
    final static String MSG_DEPLOYMENT_MANAGER_710_0033 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0033";
    final static String MSG_DEPLOYMENT_MANAGER_710_0034 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0034";
    final static String MSG_DEPLOYMENT_MANAGER_710_0035 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0035";
    final static String MSG_DEPLOYMENT_MANAGER_710_0036 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0036";
    /**
     * The 0037 group runs from 00371 up to 00379 with single extra digits, and then continues with
     * 00380 and 00381 instead of a six-digit suffix like 002710.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_00371 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00371";
    final static String MSG_DEPLOYMENT_MANAGER_710_00372 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00372";
    final static String MSG_DEPLOYMENT_MANAGER_710_00373 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00373";
    final static String MSG_DEPLOYMENT_MANAGER_710_00374 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00374";
    final static String MSG_DEPLOYMENT_MANAGER_710_00375 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00375";
    final static String MSG_DEPLOYMENT_MANAGER_710_00376 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00376";
    final static String MSG_DEPLOYMENT_MANAGER_710_00377 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00377";
    final static String MSG_DEPLOYMENT_MANAGER_710_00378 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00378";
    final static String MSG_DEPLOYMENT_MANAGER_710_00379 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00379";
    final static String MSG_DEPLOYMENT_MANAGER_710_00380 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00380";
    final static String MSG_DEPLOYMENT_MANAGER_710_00381 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00381";
    /**
     * 004 and its run from 0040 to 0048 are all plain four-digit suffixes, with no five-digit
     * children in this block.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_004 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "004";
    final static String MSG_DEPLOYMENT_MANAGER_710_0040 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0040";
    final static String MSG_DEPLOYMENT_MANAGER_710_0041 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0041";
    final static String MSG_DEPLOYMENT_MANAGER_710_0042 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0042";
    final static String MSG_DEPLOYMENT_MANAGER_710_0043 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0043";
    final static String MSG_DEPLOYMENT_MANAGER_710_0044 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0044";
    final static String MSG_DEPLOYMENT_MANAGER_710_0045 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0045";
    final static String MSG_DEPLOYMENT_MANAGER_710_0046 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0046";
    final static String MSG_DEPLOYMENT_MANAGER_710_0047 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0047";
    final static String MSG_DEPLOYMENT_MANAGER_710_0048 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0048";

    /**
     * 005 opens a run whose children 00501 and 00502 come before 0050 itself. As with 0020 and
     * 00200, the four-digit id is a textual prefix of those five-digit ids.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_005 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "005";
    final static String MSG_DEPLOYMENT_MANAGER_710_00501 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00501";
    final static String MSG_DEPLOYMENT_MANAGER_710_00502 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00502";
    final static String MSG_DEPLOYMENT_MANAGER_710_0050 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0050";
    final static String MSG_DEPLOYMENT_MANAGER_710_0051 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0051";
    final static String MSG_DEPLOYMENT_MANAGER_710_0052 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0052";
    /**
     * Only 00531 is declared under 0053; no plain 0053 id exists in this interface.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_00531 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00531";
    final static String MSG_DEPLOYMENT_MANAGER_710_00541 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00541";
    final static String MSG_DEPLOYMENT_MANAGER_710_00542 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00542";
    final static String MSG_DEPLOYMENT_MANAGER_710_0054 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0054";
    final static String MSG_DEPLOYMENT_MANAGER_710_0055 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0055";
    final static String MSG_DEPLOYMENT_MANAGER_710_0056 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0056";
    /**
     * The 0057 group holds just 00574 and 00577. These are two individual keys, not the ends of a
     * range, so nothing between them is defined.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_00574 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00574";
    final static String MSG_DEPLOYMENT_MANAGER_710_00577 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00577";
    /**
     * Suffixes jump from the 005 run straight to 0070. No id with a 006 suffix is declared in this
     * interface.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_0070 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0070";
    final static String MSG_DEPLOYMENT_MANAGER_710_0071 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0071";
    final static String MSG_DEPLOYMENT_MANAGER_710_0072 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0072";
    final static String MSG_DEPLOYMENT_MANAGER_710_0080 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0080";
    final static String MSG_DEPLOYMENT_MANAGER_710_0081 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0081";
    final static String MSG_DEPLOYMENT_MANAGER_710_0082 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0082";
    /**
     * The 009 run adds 00951 under 0095, so the id for 0095 is again a textual prefix of a longer
     * sibling.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_0090 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0090";
    final static String MSG_DEPLOYMENT_MANAGER_710_0091 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0091";
    final static String MSG_DEPLOYMENT_MANAGER_710_0092 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0092";
    final static String MSG_DEPLOYMENT_MANAGER_710_0093 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0093";
    final static String MSG_DEPLOYMENT_MANAGER_710_0094 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0094";
    final static String MSG_DEPLOYMENT_MANAGER_710_0095 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0095";
    final static String MSG_DEPLOYMENT_MANAGER_710_00951 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "00951";
    final static String MSG_DEPLOYMENT_MANAGER_710_0096 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0096";
    final static String MSG_DEPLOYMENT_MANAGER_710_0097 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0097";
    final static String MSG_DEPLOYMENT_MANAGER_710_0098 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0098";
    /**
     * Suffixes 0100 and up keep a four-digit width. A suffix's length therefore does not mark its
     * group, and only the digits themselves separate one id from another.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_0100 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0100";
    final static String MSG_DEPLOYMENT_MANAGER_710_0101 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0101";

    final static String MSG_DEPLOYMENT_MANAGER_710_0102 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0102";
    /**
     * 01020 extends 0102 by a trailing zero, and 01030 below does the same for 0103. Each shorter
     * id is a prefix of its five-digit partner.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_01020 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "01020";
    final static String MSG_DEPLOYMENT_MANAGER_710_0103 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0103";
    final static String MSG_DEPLOYMENT_MANAGER_710_01030 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "01030";

    final static String MSG_DEPLOYMENT_MANAGER_710_0104 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0104";
    final static String MSG_DEPLOYMENT_MANAGER_710_0105 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0105";
    final static String MSG_DEPLOYMENT_MANAGER_710_0106 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0106";
    final static String MSG_DEPLOYMENT_MANAGER_710_0107 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0107";
    final static String MSG_DEPLOYMENT_MANAGER_710_0108 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0108";
    /**
     * New ids take this same form. Reusing a name already declared in the parent interface would
     * hide the inherited constant for code that refers to it through this interface, while code
     * using the parent interface directly would still see the old value.
     */
    final static String MSG_DEPLOYMENT_MANAGER_710_0109 =
        MSG_DEPLOYMENT_MANAGER_710_PREFIX + "0109";

}
