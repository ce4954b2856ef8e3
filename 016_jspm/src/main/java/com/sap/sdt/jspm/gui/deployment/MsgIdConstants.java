/*
 * Defines the message-id keys for the deployment GUI package, each built by adding a three-digit
 * suffix to MSG_GUI_DEPLOY_PREFIX. Because this interface extends the parent MsgIdConstants, code
 * that names it also sees the parent's constants. Classes in this package use it by simple name,
 * as ModifiedComponentsStep does for the keys it passes to WizardStepException. Every field is a
 * compile-time constant string, so callers hold the literal text and pick up a changed prefix or
 * suffix only after they are recompiled.
 */
package com.sap.sdt.jspm.gui.deployment;

/**
 * Constants definitions for message Ids.
 * 
 */
public interface MsgIdConstants extends com.sap.sdt.jspm.gui.MsgIdConstants {

    /** RCS information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/MsgIdConstants.java#1 $"; //$NON-NLS-1$

    /** Prefix of the message ids of this package. */
    public static final String MSG_GUI_DEPLOY_PREFIX = "msg.jspm.gui.deployment."; //$NON-NLS-1$

    /**
     * Resolves to msg.jspm.gui.deployment.001; ModifiedComponentsStep.processUI throws it together
     * with the QueueManagerException when saving the deployment facade fails.
     */
    public static final String MSG_GUI_DEPLOY_001 = MSG_GUI_DEPLOY_PREFIX + "001"; //$NON-NLS-1$

    /**
     * Each suffix is zero-padded to three digits, so this key is msg.jspm.gui.deployment.002 and
     * never msg.jspm.gui.deployment.2.
     */
    public static final String MSG_GUI_DEPLOY_002 = MSG_GUI_DEPLOY_PREFIX + "002"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_003 = MSG_GUI_DEPLOY_PREFIX + "003"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_004 = MSG_GUI_DEPLOY_PREFIX + "004"; //$NON-NLS-1$

    /**
     * The suffixes do not run in a row (004 is followed by 006), so a key cannot be worked out
     * from a constant's place in the list; read it from the suffix in the declaration.
     */
    public static final String MSG_GUI_DEPLOY_006 = MSG_GUI_DEPLOY_PREFIX + "006"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_008 = MSG_GUI_DEPLOY_PREFIX + "008"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_009 = MSG_GUI_DEPLOY_PREFIX + "009"; //$NON-NLS-1$

    /**
     * Fields of an interface are implicitly public, static and final, so the explicit modifiers
     * here change nothing.
     */
    public static final String MSG_GUI_DEPLOY_010 = MSG_GUI_DEPLOY_PREFIX + "010"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_011 = MSG_GUI_DEPLOY_PREFIX + "011"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_013 = MSG_GUI_DEPLOY_PREFIX + "013"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_014 = MSG_GUI_DEPLOY_PREFIX + "014"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_015 = MSG_GUI_DEPLOY_PREFIX + "015"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_016 = MSG_GUI_DEPLOY_PREFIX + "016"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_017 = MSG_GUI_DEPLOY_PREFIX + "017"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_018 = MSG_GUI_DEPLOY_PREFIX + "018"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_019 = MSG_GUI_DEPLOY_PREFIX + "019"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_020 = MSG_GUI_DEPLOY_PREFIX + "020"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_021 = MSG_GUI_DEPLOY_PREFIX + "021"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_022 = MSG_GUI_DEPLOY_PREFIX + "022"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_023 = MSG_GUI_DEPLOY_PREFIX + "023"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_024 = MSG_GUI_DEPLOY_PREFIX + "024"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_025 = MSG_GUI_DEPLOY_PREFIX + "025"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_026 = MSG_GUI_DEPLOY_PREFIX + "026"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_027 = MSG_GUI_DEPLOY_PREFIX + "027"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_028 = MSG_GUI_DEPLOY_PREFIX + "028"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_029 = MSG_GUI_DEPLOY_PREFIX + "029"; //$NON-NLS-1$

    /**
     * In every declaration shown the name ends with the same three digits as its suffix, as with
     * MSG_GUI_DEPLOY_031 and "031"; a new constant has to keep the two in step, or its name will
     * point to a different key.
     */
    public static final String MSG_GUI_DEPLOY_031 = MSG_GUI_DEPLOY_PREFIX + "031"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_032 = MSG_GUI_DEPLOY_PREFIX + "032"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_033 = MSG_GUI_DEPLOY_PREFIX + "033"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_034 = MSG_GUI_DEPLOY_PREFIX + "034"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_035 = MSG_GUI_DEPLOY_PREFIX + "035"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_036 = MSG_GUI_DEPLOY_PREFIX + "036"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_037 = MSG_GUI_DEPLOY_PREFIX + "037"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_039 = MSG_GUI_DEPLOY_PREFIX + "039"; //$NON-NLS-1$

    /**
     * A field declared here with the same name as one in the parent MsgIdConstants would hide the
     * parent's field for code that names this interface, so new names must not clash with the
     * parent's.
     */
    public static final String MSG_GUI_DEPLOY_040 = MSG_GUI_DEPLOY_PREFIX + "040"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_041 = MSG_GUI_DEPLOY_PREFIX + "041"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_042 = MSG_GUI_DEPLOY_PREFIX + "042"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_043 = MSG_GUI_DEPLOY_PREFIX + "043"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_044 = MSG_GUI_DEPLOY_PREFIX + "044"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_045 = MSG_GUI_DEPLOY_PREFIX + "045"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_046 = MSG_GUI_DEPLOY_PREFIX + "046"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_047 = MSG_GUI_DEPLOY_PREFIX + "047"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_048 = MSG_GUI_DEPLOY_PREFIX + "048"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_049 = MSG_GUI_DEPLOY_PREFIX + "049"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_051 = MSG_GUI_DEPLOY_PREFIX + "051"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_052 = MSG_GUI_DEPLOY_PREFIX + "052"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_053 = MSG_GUI_DEPLOY_PREFIX + "053"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_054 = MSG_GUI_DEPLOY_PREFIX + "054"; //$NON-NLS-1$

    /**
     * Two constants with the same suffix would resolve to the same key text, so each suffix may
     * appear only once.
     */
    public static final String MSG_GUI_DEPLOY_059 = MSG_GUI_DEPLOY_PREFIX + "059"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_060 = MSG_GUI_DEPLOY_PREFIX + "060"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_061 = MSG_GUI_DEPLOY_PREFIX + "061"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_062 = MSG_GUI_DEPLOY_PREFIX + "062"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_063 = MSG_GUI_DEPLOY_PREFIX + "063"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_064 = MSG_GUI_DEPLOY_PREFIX + "064"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_065 = MSG_GUI_DEPLOY_PREFIX + "065"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_066 = MSG_GUI_DEPLOY_PREFIX + "066"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_067 = MSG_GUI_DEPLOY_PREFIX + "067"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_068 = MSG_GUI_DEPLOY_PREFIX + "068"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_069 = MSG_GUI_DEPLOY_PREFIX + "069"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_070 = MSG_GUI_DEPLOY_PREFIX + "070"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_071 = MSG_GUI_DEPLOY_PREFIX + "071"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_072 = MSG_GUI_DEPLOY_PREFIX + "072"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_073 = MSG_GUI_DEPLOY_PREFIX + "073"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_074 = MSG_GUI_DEPLOY_PREFIX + "074"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_076 = MSG_GUI_DEPLOY_PREFIX + "076"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_080 = MSG_GUI_DEPLOY_PREFIX + "080"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_081 = MSG_GUI_DEPLOY_PREFIX + "081"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_082 = MSG_GUI_DEPLOY_PREFIX + "082"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_083 = MSG_GUI_DEPLOY_PREFIX + "083"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_084 = MSG_GUI_DEPLOY_PREFIX + "084"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_085 = MSG_GUI_DEPLOY_PREFIX + "085"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_086 = MSG_GUI_DEPLOY_PREFIX + "086"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_090 = MSG_GUI_DEPLOY_PREFIX + "090"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_091 = MSG_GUI_DEPLOY_PREFIX + "091"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_092 = MSG_GUI_DEPLOY_PREFIX + "092"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_093 = MSG_GUI_DEPLOY_PREFIX + "093"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_094 = MSG_GUI_DEPLOY_PREFIX + "094"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_095 = MSG_GUI_DEPLOY_PREFIX + "095"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_096 = MSG_GUI_DEPLOY_PREFIX + "096"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_097 = MSG_GUI_DEPLOY_PREFIX + "097"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_098 = MSG_GUI_DEPLOY_PREFIX + "098"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_099 = MSG_GUI_DEPLOY_PREFIX + "099"; //$NON-NLS-1$

    /**
     * At 100 the suffix reaches three digits without padding, so keys from 001 up to 165 all have
     * the same length: 24 characters of prefix plus 3 of suffix, 27 in all.
     */
    public static final String MSG_GUI_DEPLOY_100 = MSG_GUI_DEPLOY_PREFIX + "100"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_101 = MSG_GUI_DEPLOY_PREFIX + "101"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_102 = MSG_GUI_DEPLOY_PREFIX + "102"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_103 = MSG_GUI_DEPLOY_PREFIX + "103"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_104 = MSG_GUI_DEPLOY_PREFIX + "104"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_105 = MSG_GUI_DEPLOY_PREFIX + "105"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_106 = MSG_GUI_DEPLOY_PREFIX + "106"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_107 = MSG_GUI_DEPLOY_PREFIX + "107"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_108 = MSG_GUI_DEPLOY_PREFIX + "108"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_109 = MSG_GUI_DEPLOY_PREFIX + "109"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_110 = MSG_GUI_DEPLOY_PREFIX + "110"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_111 = MSG_GUI_DEPLOY_PREFIX + "111"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_112 = MSG_GUI_DEPLOY_PREFIX + "112"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_113 = MSG_GUI_DEPLOY_PREFIX + "113"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_114 = MSG_GUI_DEPLOY_PREFIX + "114"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_120 = MSG_GUI_DEPLOY_PREFIX + "120"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_121 = MSG_GUI_DEPLOY_PREFIX + "121"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_122 = MSG_GUI_DEPLOY_PREFIX + "122"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_123 = MSG_GUI_DEPLOY_PREFIX + "123"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_124 = MSG_GUI_DEPLOY_PREFIX + "124"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_125 = MSG_GUI_DEPLOY_PREFIX + "125"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_126 = MSG_GUI_DEPLOY_PREFIX + "126"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_127 = MSG_GUI_DEPLOY_PREFIX + "127"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_128 = MSG_GUI_DEPLOY_PREFIX + "128"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_129 = MSG_GUI_DEPLOY_PREFIX + "129"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_130 = MSG_GUI_DEPLOY_PREFIX + "130"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_131 = MSG_GUI_DEPLOY_PREFIX + "131"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_132 = MSG_GUI_DEPLOY_PREFIX + "132"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_133 = MSG_GUI_DEPLOY_PREFIX + "133"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_134 = MSG_GUI_DEPLOY_PREFIX + "134"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_135 = MSG_GUI_DEPLOY_PREFIX + "135"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_136 = MSG_GUI_DEPLOY_PREFIX + "136"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_137 = MSG_GUI_DEPLOY_PREFIX + "137"; //$NON-NLS-1$

    /**
     * Resolves to msg.jspm.gui.deployment.138; ModifiedComponentsStep.prepareUI throws it when
     * finding the successors of modified components raises a QueuePreparatorException.
     */
    public static final String MSG_GUI_DEPLOY_138 = MSG_GUI_DEPLOY_PREFIX + "138"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_139 = MSG_GUI_DEPLOY_PREFIX + "139"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_140 = MSG_GUI_DEPLOY_PREFIX + "140"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_141 = MSG_GUI_DEPLOY_PREFIX + "141"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_142 = MSG_GUI_DEPLOY_PREFIX + "142"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_143 = MSG_GUI_DEPLOY_PREFIX + "143"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_144 = MSG_GUI_DEPLOY_PREFIX + "144"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_145 = MSG_GUI_DEPLOY_PREFIX + "145"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_146 = MSG_GUI_DEPLOY_PREFIX + "146"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_147 = MSG_GUI_DEPLOY_PREFIX + "147"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_148 = MSG_GUI_DEPLOY_PREFIX + "148"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_149 = MSG_GUI_DEPLOY_PREFIX + "149"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_150 = MSG_GUI_DEPLOY_PREFIX + "150"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_151 = MSG_GUI_DEPLOY_PREFIX + "151"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_152 = MSG_GUI_DEPLOY_PREFIX + "152"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_153 = MSG_GUI_DEPLOY_PREFIX + "153"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_154 = MSG_GUI_DEPLOY_PREFIX + "154"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_155 = MSG_GUI_DEPLOY_PREFIX + "155"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_156 = MSG_GUI_DEPLOY_PREFIX + "156"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_157 = MSG_GUI_DEPLOY_PREFIX + "157"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_158 = MSG_GUI_DEPLOY_PREFIX + "158"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_159 = MSG_GUI_DEPLOY_PREFIX + "159"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_160 = MSG_GUI_DEPLOY_PREFIX + "160"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_161 = MSG_GUI_DEPLOY_PREFIX + "161"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_162 = MSG_GUI_DEPLOY_PREFIX + "162"; //$NON-NLS-1$

    public static final String MSG_GUI_DEPLOY_163 = MSG_GUI_DEPLOY_PREFIX + "163"; //$NON-NLS-1$

    /**
     * Highest suffix in the list; a new constant can follow it with a suffix not yet used, keeping
     * the //$NON-NLS-1$ marker that tells string-externalization checks the literal is not text
     * for translation.
     */
    public static final String MSG_GUI_DEPLOY_165 = MSG_GUI_DEPLOY_PREFIX + "165"; //$NON-NLS-1$
}
