/*
 * Declares the message IDs that the SDU provider code uses for its diagnostics. Each ID is formed
 * by appending a three-digit code to one shared prefix, so all of them sit in the namespace
 * "msg.jspm.sduprovider.". Because they are fields of an interface, each is implicitly public,
 * static and final, and a class that implements this interface can refer to them by simple name
 * without qualifying them. The interface also extends MsgIdRegistry, so any implementor is also
 * typed as that registry. No state or call order is involved: the values are fixed when the class
 * is compiled.
 */
package com.sap.sdt.jspm.newsdu;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Interface for message ID constants for project "jspm" and package "com.sap.sdt.jspm.newsdu".
 */
public interface MsgIdConstants extends MsgIdRegistry
  { 
    /**
     * Version information (Perforce revision).
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/MsgIdConstants.java#1 $";

    /**
     * List of message ID prefixes.
     */

    static final String MSG_SDUPROVIDER_PREFIX = "msg.jspm.sduprovider.";

    /**
     * List of message IDs.
     */

    static final String MSG_SDUPROVIDER_001 = MSG_SDUPROVIDER_PREFIX + "001";
    /**
     * This evaluates to "msg.jspm.sduprovider.003". The prefix and the suffix are both
     * compile-time constants, so the compiler folds the concatenation and copies the finished
     * string into each class that reads the field. A change to the prefix or a suffix therefore
     * reaches those classes only when they are recompiled.
     */
    static final String MSG_SDUPROVIDER_003 = MSG_SDUPROVIDER_PREFIX + "003";
    static final String MSG_SDUPROVIDER_004 = MSG_SDUPROVIDER_PREFIX + "004";
    static final String MSG_SDUPROVIDER_005 = MSG_SDUPROVIDER_PREFIX + "005";
    static final String MSG_SDUPROVIDER_006 = MSG_SDUPROVIDER_PREFIX + "006";
    static final String MSG_SDUPROVIDER_007 = MSG_SDUPROVIDER_PREFIX + "007";
    static final String MSG_SDUPROVIDER_008 = MSG_SDUPROVIDER_PREFIX + "008";
    static final String MSG_SDUPROVIDER_009 = MSG_SDUPROVIDER_PREFIX + "009";
    static final String MSG_SDUPROVIDER_010 = MSG_SDUPROVIDER_PREFIX + "010";
    static final String MSG_SDUPROVIDER_011 = MSG_SDUPROVIDER_PREFIX + "011";
    static final String MSG_SDUPROVIDER_012 = MSG_SDUPROVIDER_PREFIX + "012";
    static final String MSG_SDUPROVIDER_013 = MSG_SDUPROVIDER_PREFIX + "013";
    static final String MSG_SDUPROVIDER_014 = MSG_SDUPROVIDER_PREFIX + "014";
    static final String MSG_SDUPROVIDER_015 = MSG_SDUPROVIDER_PREFIX + "015";
    /**
     * The numeric part of each field name matches the suffix it appends, here 016, so a message ID
     * seen in a log can be traced back to its constant by that number alone.
     */
    static final String MSG_SDUPROVIDER_016 = MSG_SDUPROVIDER_PREFIX + "016";
    static final String MSG_SDUPROVIDER_017 = MSG_SDUPROVIDER_PREFIX + "017";
    static final String MSG_SDUPROVIDER_018 = MSG_SDUPROVIDER_PREFIX + "018";
    static final String MSG_SDUPROVIDER_019 = MSG_SDUPROVIDER_PREFIX + "019";
    static final String MSG_SDUPROVIDER_020 = MSG_SDUPROVIDER_PREFIX + "020";
    static final String MSG_SDUPROVIDER_021 = MSG_SDUPROVIDER_PREFIX + "021";
    static final String MSG_SDUPROVIDER_022 = MSG_SDUPROVIDER_PREFIX + "022";
    static final String MSG_SDUPROVIDER_023 = MSG_SDUPROVIDER_PREFIX + "023";
    static final String MSG_SDUPROVIDER_024 = MSG_SDUPROVIDER_PREFIX + "024";
    static final String MSG_SDUPROVIDER_025 = MSG_SDUPROVIDER_PREFIX + "025";
    static final String MSG_SDUPROVIDER_026 = MSG_SDUPROVIDER_PREFIX + "026";
    static final String MSG_SDUPROVIDER_027 = MSG_SDUPROVIDER_PREFIX + "027";
    static final String MSG_SDUPROVIDER_028 = MSG_SDUPROVIDER_PREFIX + "028";
    static final String MSG_SDUPROVIDER_029 = MSG_SDUPROVIDER_PREFIX + "029";
    static final String MSG_SDUPROVIDER_030 = MSG_SDUPROVIDER_PREFIX + "030";
    static final String MSG_SDUPROVIDER_031 = MSG_SDUPROVIDER_PREFIX + "031";
    static final String MSG_SDUPROVIDER_032 = MSG_SDUPROVIDER_PREFIX + "032";
    static final String MSG_SDUPROVIDER_033 = MSG_SDUPROVIDER_PREFIX + "033";
    static final String MSG_SDUPROVIDER_034 = MSG_SDUPROVIDER_PREFIX + "034";
    static final String MSG_SDUPROVIDER_035 = MSG_SDUPROVIDER_PREFIX + "035";
    /**
     * The static modifier, written out here but implied anyway, means reading the field needs no
     * instance; MsgIdConstants.MSG_SDUPROVIDER_036 works from any class that can see this
     * interface.
     */
    static final String MSG_SDUPROVIDER_036 = MSG_SDUPROVIDER_PREFIX + "036";
    static final String MSG_SDUPROVIDER_037 = MSG_SDUPROVIDER_PREFIX + "037";
    static final String MSG_SDUPROVIDER_038 = MSG_SDUPROVIDER_PREFIX + "038";
    static final String MSG_SDUPROVIDER_039 = MSG_SDUPROVIDER_PREFIX + "039";
    static final String MSG_SDUPROVIDER_040 = MSG_SDUPROVIDER_PREFIX + "040";
    static final String MSG_SDUPROVIDER_041 = MSG_SDUPROVIDER_PREFIX + "041";
    static final String MSG_SDUPROVIDER_042 = MSG_SDUPROVIDER_PREFIX + "042";
    static final String MSG_SDUPROVIDER_043 = MSG_SDUPROVIDER_PREFIX + "043";
    static final String MSG_SDUPROVIDER_044 = MSG_SDUPROVIDER_PREFIX + "044";
    static final String MSG_SDUPROVIDER_045 = MSG_SDUPROVIDER_PREFIX + "045";
    static final String MSG_SDUPROVIDER_046 = MSG_SDUPROVIDER_PREFIX + "046";
    static final String MSG_SDUPROVIDER_047 = MSG_SDUPROVIDER_PREFIX + "047";
    static final String MSG_SDUPROVIDER_048 = MSG_SDUPROVIDER_PREFIX + "048";
    static final String MSG_SDUPROVIDER_049 = MSG_SDUPROVIDER_PREFIX + "049";
    static final String MSG_SDUPROVIDER_050 = MSG_SDUPROVIDER_PREFIX + "050";
    static final String MSG_SDUPROVIDER_051 = MSG_SDUPROVIDER_PREFIX + "051";
    static final String MSG_SDUPROVIDER_052 = MSG_SDUPROVIDER_PREFIX + "052";
    static final String MSG_SDUPROVIDER_053 = MSG_SDUPROVIDER_PREFIX + "053";
    static final String MSG_SDUPROVIDER_054 = MSG_SDUPROVIDER_PREFIX + "054";
    static final String MSG_SDUPROVIDER_055 = MSG_SDUPROVIDER_PREFIX + "055";
    static final String MSG_SDUPROVIDER_056 = MSG_SDUPROVIDER_PREFIX + "056";
    static final String MSG_SDUPROVIDER_057 = MSG_SDUPROVIDER_PREFIX + "057";
    /**
     * The order in which the fields are declared has no effect on their values, since each depends
     * only on the prefix and its own literal suffix. What must hold is that no two fields use the
     * same suffix, because the compiler would accept both and they would then name one and the
     * same message.
     */
    static final String MSG_SDUPROVIDER_061 = MSG_SDUPROVIDER_PREFIX + "061";
    static final String MSG_SDUPROVIDER_058 = MSG_SDUPROVIDER_PREFIX + "058";
    static final String MSG_SDUPROVIDER_059 = MSG_SDUPROVIDER_PREFIX + "059";
    static final String MSG_SDUPROVIDER_060 = MSG_SDUPROVIDER_PREFIX + "060";
    static final String MSG_SDUPROVIDER_062 = MSG_SDUPROVIDER_PREFIX + "062";
    static final String MSG_SDUPROVIDER_063 = MSG_SDUPROVIDER_PREFIX + "063";
    static final String MSG_SDUPROVIDER_064 = MSG_SDUPROVIDER_PREFIX + "064";
    static final String MSG_SDUPROVIDER_065 = MSG_SDUPROVIDER_PREFIX + "065";
    static final String MSG_SDUPROVIDER_066 = MSG_SDUPROVIDER_PREFIX + "066";
    static final String MSG_SDUPROVIDER_067 = MSG_SDUPROVIDER_PREFIX + "067";
    static final String MSG_SDUPROVIDER_068 = MSG_SDUPROVIDER_PREFIX + "068";
    static final String MSG_SDUPROVIDER_069 = MSG_SDUPROVIDER_PREFIX + "069";
    static final String MSG_SDUPROVIDER_070 = MSG_SDUPROVIDER_PREFIX + "070";
    static final String MSG_SDUPROVIDER_071 = MSG_SDUPROVIDER_PREFIX + "071";
    static final String MSG_SDUPROVIDER_072 = MSG_SDUPROVIDER_PREFIX + "072";
    static final String MSG_SDUPROVIDER_073 = MSG_SDUPROVIDER_PREFIX + "073";
    static final String MSG_SDUPROVIDER_074 = MSG_SDUPROVIDER_PREFIX + "074";
    static final String MSG_SDUPROVIDER_075 = MSG_SDUPROVIDER_PREFIX + "075";
    static final String MSG_SDUPROVIDER_076 = MSG_SDUPROVIDER_PREFIX + "076";
    static final String MSG_SDUPROVIDER_077 = MSG_SDUPROVIDER_PREFIX + "077";
    static final String MSG_SDUPROVIDER_078 = MSG_SDUPROVIDER_PREFIX + "078";
    static final String MSG_SDUPROVIDER_079 = MSG_SDUPROVIDER_PREFIX + "079";
    static final String MSG_SDUPROVIDER_080 = MSG_SDUPROVIDER_PREFIX + "080";
    static final String MSG_SDUPROVIDER_081 = MSG_SDUPROVIDER_PREFIX + "081";
    static final String MSG_SDUPROVIDER_082 = MSG_SDUPROVIDER_PREFIX + "082";
    static final String MSG_SDUPROVIDER_083 = MSG_SDUPROVIDER_PREFIX + "083";
    static final String MSG_SDUPROVIDER_084 = MSG_SDUPROVIDER_PREFIX + "084";
    static final String MSG_SDUPROVIDER_085 = MSG_SDUPROVIDER_PREFIX + "085";
    static final String MSG_SDUPROVIDER_086 = MSG_SDUPROVIDER_PREFIX + "086";
    static final String MSG_SDUPROVIDER_087 = MSG_SDUPROVIDER_PREFIX + "087";
    static final String MSG_SDUPROVIDER_088 = MSG_SDUPROVIDER_PREFIX + "088";
    static final String MSG_SDUPROVIDER_089 = MSG_SDUPROVIDER_PREFIX + "089";
    static final String MSG_SDUPROVIDER_090 = MSG_SDUPROVIDER_PREFIX + "090";
    static final String MSG_SDUPROVIDER_091 = MSG_SDUPROVIDER_PREFIX + "091";
    static final String MSG_SDUPROVIDER_092 = MSG_SDUPROVIDER_PREFIX + "092";
    static final String MSG_SDUPROVIDER_093 = MSG_SDUPROVIDER_PREFIX + "093";
    static final String MSG_SDUPROVIDER_094 = MSG_SDUPROVIDER_PREFIX + "094";
    static final String MSG_SDUPROVIDER_095 = MSG_SDUPROVIDER_PREFIX + "095";
    static final String MSG_SDUPROVIDER_096 = MSG_SDUPROVIDER_PREFIX + "096";
    /**
     * Splitting the declaration over two lines changes nothing; the value is still the prefix plus
     * "097", and the field is as much a compile-time constant as those above.
     */
    static final String MSG_SDUPROVIDER_097 =
            MSG_SDUPROVIDER_PREFIX + "097";
    static final String MSG_SDUPROVIDER_098 =
            MSG_SDUPROVIDER_PREFIX + "098";
    static final String MSG_SDUPROVIDER_099 =
            MSG_SDUPROVIDER_PREFIX + "099";
    /**
     * Keeping every suffix at three digits means the IDs sort as text in the same order as their
     * numbers: "msg.jspm.sduprovider.099" sorts before "msg.jspm.sduprovider.100" because the
     * character 0 precedes 1 at the first position where they differ.
     */
    static final String MSG_SDUPROVIDER_100 =
            MSG_SDUPROVIDER_PREFIX + "100";
    static final String MSG_SDUPROVIDER_101 =
            MSG_SDUPROVIDER_PREFIX + "101";
    static final String MSG_SDUPROVIDER_102 =
            MSG_SDUPROVIDER_PREFIX + "102";
    static final String MSG_SDUPROVIDER_103 =
            MSG_SDUPROVIDER_PREFIX + "103";

    /**
     * Identical constant strings are interned by the platform, so this ID is the same String
     * object wherever it is read in one runtime. Comparing IDs with equals does not depend on
     * that.
     */
    static final String MSG_SDUPROVIDER_104 =
        MSG_SDUPROVIDER_PREFIX + "104";

    static final String MSG_SDUPROVIDER_105 =
        MSG_SDUPROVIDER_PREFIX + "105";

    /**
     * This is the highest suffix declared, 106. Three digits leave room up to 999 before the
     * padding scheme, and with it the text ordering, would have to change.
     */
    static final String MSG_SDUPROVIDER_106 =
        MSG_SDUPROVIDER_PREFIX + "106";



  }
