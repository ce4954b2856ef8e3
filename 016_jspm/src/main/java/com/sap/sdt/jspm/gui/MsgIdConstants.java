/*
 * Defines the keys of GUI resource-bundle strings, each made by joining one shared prefix and a
 * numeric suffix. Every value is built only from string literals, so each field is a compile-time
 * constant whose text is copied into any class that uses it. Editing a key here therefore reaches
 * callers only after they are recompiled. The interface also inherits the keys of the base
 * message-id interface, so an implementing class can use both sets by simple name. It holds no
 * methods and no changeable state.
 */
package com.sap.sdt.jspm.gui;

/**
 * MsgIdConstants provides constants which stand for the string identifier of resource bundle strings.
 */
public interface MsgIdConstants extends com.sap.sdt.jspm.MsgIdConstants
{
   /**
    * Like every interface field, this one is implicitly public, static and final even where the
    * modifiers are omitted. It is a plain literal and does not use the prefix, so it is not one of
    * the message keys built below.
    */
   public String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/MsgIdConstants.java#1 $";
   
   /**
    * Every key below starts with this text, so changing it renames all of them at once. The
    * property names in the bundle must keep the same leading text, or every lookup through these
    * constants will miss.
    */
   public static final String JSPM_GUI_PREFIX = "msg.jspm.gui.";
  
   /**
    * Suffixes are three-digit, zero-padded strings: this one yields "msg.jspm.gui." + "001", which
    * is "msg.jspm.gui.001". The value is text, not a number, so "001" and "1" would be different
    * keys.
    */
   public static final String MSG_JSPM_GUI_001 = JSPM_GUI_PREFIX + "001";
   public static final String MSG_JSPM_GUI_002 = JSPM_GUI_PREFIX + "002";
   public static final String MSG_JSPM_GUI_003 = JSPM_GUI_PREFIX + "003";
   public static final String MSG_JSPM_GUI_004 = JSPM_GUI_PREFIX + "004";  
   public static final String MSG_JSPM_GUI_005 = JSPM_GUI_PREFIX + "005";
   public static final String MSG_JSPM_GUI_006 = JSPM_GUI_PREFIX + "006";
   public static final String MSG_JSPM_GUI_007 = JSPM_GUI_PREFIX + "007";
   public static final String MSG_JSPM_GUI_008 = JSPM_GUI_PREFIX + "008";
   public static final String MSG_JSPM_GUI_009 = JSPM_GUI_PREFIX + "009";
   public static final String MSG_JSPM_GUI_010 = JSPM_GUI_PREFIX + "010";
   public static final String MSG_JSPM_GUI_011 = JSPM_GUI_PREFIX + "011";
   public static final String MSG_JSPM_GUI_012 = JSPM_GUI_PREFIX + "012";
   public static final String MSG_JSPM_GUI_013 = JSPM_GUI_PREFIX + "013";
   public static final String MSG_JSPM_GUI_014 = JSPM_GUI_PREFIX + "014";
   public static final String MSG_JSPM_GUI_015 = JSPM_GUI_PREFIX + "015";
   public static final String MSG_JSPM_GUI_016 = JSPM_GUI_PREFIX + "016";
   public static final String MSG_JSPM_GUI_017 = JSPM_GUI_PREFIX + "017";
   public static final String MSG_JSPM_GUI_018 = JSPM_GUI_PREFIX + "018";
   public static final String MSG_JSPM_GUI_019 = JSPM_GUI_PREFIX + "019";
   public static final String MSG_JSPM_GUI_020 = JSPM_GUI_PREFIX + "020";
   public static final String MSG_JSPM_GUI_021 = JSPM_GUI_PREFIX + "021";
   public static final String MSG_JSPM_GUI_022 = JSPM_GUI_PREFIX + "022";
   public static final String MSG_JSPM_GUI_023 = JSPM_GUI_PREFIX + "023";
   public static final String MSG_JSPM_GUI_024 = JSPM_GUI_PREFIX + "024";
   public static final String MSG_JSPM_GUI_025 = JSPM_GUI_PREFIX + "025";
   public static final String MSG_JSPM_GUI_026 = JSPM_GUI_PREFIX + "026";
   public static final String MSG_JSPM_GUI_027 = JSPM_GUI_PREFIX + "027";
   public static final String MSG_JSPM_GUI_028 = JSPM_GUI_PREFIX + "028";
   public static final String MSG_JSPM_GUI_029 = JSPM_GUI_PREFIX + "029";
   public static final String MSG_JSPM_GUI_030 = JSPM_GUI_PREFIX + "030";
   public static final String MSG_JSPM_GUI_031 = JSPM_GUI_PREFIX + "031";
   public static final String MSG_JSPM_GUI_032 = JSPM_GUI_PREFIX + "032";
   public static final String MSG_JSPM_GUI_033 = JSPM_GUI_PREFIX + "033";
   public static final String MSG_JSPM_GUI_034 = JSPM_GUI_PREFIX + "034";
   public static final String MSG_JSPM_GUI_035 = JSPM_GUI_PREFIX + "035";
   public static final String MSG_JSPM_GUI_036 = JSPM_GUI_PREFIX + "036";
   public static final String MSG_JSPM_GUI_037 = JSPM_GUI_PREFIX + "037";
   public static final String MSG_JSPM_GUI_038 = JSPM_GUI_PREFIX + "038";
   public static final String MSG_JSPM_GUI_039 = JSPM_GUI_PREFIX + "039";
   public static final String MSG_JSPM_GUI_040 = JSPM_GUI_PREFIX + "040";
   public static final String MSG_JSPM_GUI_041 = JSPM_GUI_PREFIX + "041";
   public static final String MSG_JSPM_GUI_042 = JSPM_GUI_PREFIX + "042";
   public static final String MSG_JSPM_GUI_043 = JSPM_GUI_PREFIX + "043";
   
   /**
    * Numbering is not contiguous: it goes from 043 to 045 here. A key should be taken from its own
    * constant and never worked out from the numbers of its neighbours.
    */
   public static final String MSG_JSPM_GUI_045 = JSPM_GUI_PREFIX + "045";
   public static final String MSG_JSPM_GUI_046 = JSPM_GUI_PREFIX + "046";
   
   /**
    * The suffixes jump again, from 046 to 049. Before reusing a suffix in this gap, check the
    * bundle file, because the constants here show only the keys referenced through this interface.
    */
   public static final String MSG_JSPM_GUI_049 = JSPM_GUI_PREFIX + "049";
   public static final String MSG_JSPM_GUI_050 = JSPM_GUI_PREFIX + "050";
   public static final String MSG_JSPM_GUI_051 = JSPM_GUI_PREFIX + "051";
   public static final String MSG_JSPM_GUI_052 = JSPM_GUI_PREFIX + "052";
   public static final String MSG_JSPM_GUI_053 = JSPM_GUI_PREFIX + "053";
   public static final String MSG_JSPM_GUI_054 = JSPM_GUI_PREFIX + "054";
   public static final String MSG_JSPM_GUI_055 = JSPM_GUI_PREFIX + "055";
   public static final String MSG_JSPM_GUI_056 = JSPM_GUI_PREFIX + "056";
   public static final String MSG_JSPM_GUI_057 = JSPM_GUI_PREFIX + "057";
   public static final String MSG_JSPM_GUI_058 = JSPM_GUI_PREFIX + "058";
   public static final String MSG_JSPM_GUI_059 = JSPM_GUI_PREFIX + "059";
   public static final String MSG_JSPM_GUI_060 = JSPM_GUI_PREFIX + "060";
   public static final String MSG_JSPM_GUI_061 = JSPM_GUI_PREFIX + "061";
   public static final String MSG_JSPM_GUI_062 = JSPM_GUI_PREFIX + "062";
   public static final String MSG_JSPM_GUI_063 = JSPM_GUI_PREFIX + "063";
   public static final String MSG_JSPM_GUI_064 = JSPM_GUI_PREFIX + "064";
   public static final String MSG_JSPM_GUI_065 = JSPM_GUI_PREFIX + "065";
   public static final String MSG_JSPM_GUI_066 = JSPM_GUI_PREFIX + "066";
   public static final String MSG_JSPM_GUI_067 = JSPM_GUI_PREFIX + "067";
   public static final String MSG_JSPM_GUI_068 = JSPM_GUI_PREFIX + "068";
   public static final String MSG_JSPM_GUI_069 = JSPM_GUI_PREFIX + "069";
   public static final String MSG_JSPM_GUI_070 = JSPM_GUI_PREFIX + "070";
   public static final String MSG_JSPM_GUI_071 = JSPM_GUI_PREFIX + "071";
   public static final String MSG_JSPM_GUI_072 = JSPM_GUI_PREFIX + "072";
   public static final String MSG_JSPM_GUI_073 = JSPM_GUI_PREFIX + "073";
   public static final String MSG_JSPM_GUI_074 = JSPM_GUI_PREFIX + "074";
   public static final String MSG_JSPM_GUI_075 = JSPM_GUI_PREFIX + "075";
   public static final String MSG_JSPM_GUI_076 = JSPM_GUI_PREFIX + "076";
   public static final String MSG_JSPM_GUI_077 = JSPM_GUI_PREFIX + "077";
   public static final String MSG_JSPM_GUI_078 = JSPM_GUI_PREFIX + "078";
   public static final String MSG_JSPM_GUI_079 = JSPM_GUI_PREFIX + "079";
   public static final String MSG_JSPM_GUI_080 = JSPM_GUI_PREFIX + "080";
   public static final String MSG_JSPM_GUI_081 = JSPM_GUI_PREFIX + "081";
   public static final String MSG_JSPM_GUI_082 = JSPM_GUI_PREFIX + "082";
   public static final String MSG_JSPM_GUI_083 = JSPM_GUI_PREFIX + "083";
   public static final String MSG_JSPM_GUI_084 = JSPM_GUI_PREFIX + "084";
   public static final String MSG_JSPM_GUI_085 = JSPM_GUI_PREFIX + "085";
   public static final String MSG_JSPM_GUI_086 = JSPM_GUI_PREFIX + "086";
   public static final String MSG_JSPM_GUI_087 = JSPM_GUI_PREFIX + "087";
   public static final String MSG_JSPM_GUI_088 = JSPM_GUI_PREFIX + "088";
   public static final String MSG_JSPM_GUI_089 = JSPM_GUI_PREFIX + "089";
   public static final String MSG_JSPM_GUI_090 = JSPM_GUI_PREFIX + "090";
   public static final String MSG_JSPM_GUI_091 = JSPM_GUI_PREFIX + "091";
   public static final String MSG_JSPM_GUI_092 = JSPM_GUI_PREFIX + "092";
   public static final String MSG_JSPM_GUI_093 = JSPM_GUI_PREFIX + "093";
   public static final String MSG_JSPM_GUI_094 = JSPM_GUI_PREFIX + "094";
   public static final String MSG_JSPM_GUI_095 = JSPM_GUI_PREFIX + "095";
   public static final String MSG_JSPM_GUI_096 = JSPM_GUI_PREFIX + "096";
   public static final String MSG_JSPM_GUI_097 = JSPM_GUI_PREFIX + "097";
   public static final String MSG_JSPM_GUI_098 = JSPM_GUI_PREFIX + "098";
   
   /**
    * From here on, the three-digit suffix grows past 099 into 100 and above, still with no padding
    * change. For example, this constant yields "msg.jspm.gui.099" and the next yields
    * "msg.jspm.gui.100".
    */
   public static final String MSG_JSPM_GUI_099 = JSPM_GUI_PREFIX + "099";
   public static final String MSG_JSPM_GUI_100 = JSPM_GUI_PREFIX + "100";
   public static final String MSG_JSPM_GUI_101 = JSPM_GUI_PREFIX + "101";
   public static final String MSG_JSPM_GUI_102 = JSPM_GUI_PREFIX + "102";
   public static final String MSG_JSPM_GUI_103 = JSPM_GUI_PREFIX + "103";
   public static final String MSG_JSPM_GUI_104 = JSPM_GUI_PREFIX + "104";
   public static final String MSG_JSPM_GUI_105 = JSPM_GUI_PREFIX + "105";
   public static final String MSG_JSPM_GUI_106 = JSPM_GUI_PREFIX + "106";
   public static final String MSG_JSPM_GUI_107 = JSPM_GUI_PREFIX + "107";
   public static final String MSG_JSPM_GUI_108 = JSPM_GUI_PREFIX + "108";
   public static final String MSG_JSPM_GUI_109 = JSPM_GUI_PREFIX + "109";
   public static final String MSG_JSPM_GUI_110 = JSPM_GUI_PREFIX + "110";
   public static final String MSG_JSPM_GUI_111 = JSPM_GUI_PREFIX + "111";
   public static final String MSG_JSPM_GUI_112 = JSPM_GUI_PREFIX + "112";
   public static final String MSG_JSPM_GUI_113 = JSPM_GUI_PREFIX + "113";
   public static final String MSG_JSPM_GUI_114 = JSPM_GUI_PREFIX + "116";   
   public static final String MSG_JSPM_GUI_115 = JSPM_GUI_PREFIX + "115";
   public static final String MSG_JSPM_GUI_116 = JSPM_GUI_PREFIX + "114";
   public static final String MSG_JSPM_GUI_117 = JSPM_GUI_PREFIX + "117";
   public static final String MSG_JSPM_GUI_118 = JSPM_GUI_PREFIX + "118";
   public static final String MSG_JSPM_GUI_119 = JSPM_GUI_PREFIX + "119";
   public static final String MSG_JSPM_GUI_120 = JSPM_GUI_PREFIX + "120";
   public static final String MSG_JSPM_GUI_121 = JSPM_GUI_PREFIX + "121";
   public static final String MSG_JSPM_GUI_122 = JSPM_GUI_PREFIX + "122";
   public static final String MSG_JSPM_GUI_123 = JSPM_GUI_PREFIX + "123";
   public static final String MSG_JSPM_GUI_124 = JSPM_GUI_PREFIX + "124";
   public static final String MSG_JSPM_GUI_125 = JSPM_GUI_PREFIX + "125";
   public static final String MSG_JSPM_GUI_126 = JSPM_GUI_PREFIX + "126";
   public static final String MSG_JSPM_GUI_127 = JSPM_GUI_PREFIX + "127";
   public static final String MSG_JSPM_GUI_128 = JSPM_GUI_PREFIX + "128";
   public static final String MSG_JSPM_GUI_129 = JSPM_GUI_PREFIX + "129";
   /**
    * The constant name drops the dot but the key keeps it: the value is "msg.jspm.gui." + "129.1",
    * which is "msg.jspm.gui.129.1". The bundle entry must therefore be named with the dot.
    */
   public static final String MSG_JSPM_GUI_1291 = JSPM_GUI_PREFIX + "129.1";
   public static final String MSG_JSPM_GUI_130 = JSPM_GUI_PREFIX + "130";
   public static final String MSG_JSPM_GUI_131 = JSPM_GUI_PREFIX + "131";
   public static final String MSG_JSPM_GUI_132 = JSPM_GUI_PREFIX + "132";
   public static final String MSG_JSPM_GUI_133 = JSPM_GUI_PREFIX + "133";
   public static final String MSG_JSPM_GUI_134 = JSPM_GUI_PREFIX + "134";
   public static final String MSG_JSPM_GUI_135 = JSPM_GUI_PREFIX + "135";
   public static final String MSG_JSPM_GUI_136 = JSPM_GUI_PREFIX + "136";
   public static final String MSG_JSPM_GUI_137 = JSPM_GUI_PREFIX + "137";
   public static final String MSG_JSPM_GUI_138 = JSPM_GUI_PREFIX + "138";
   public static final String MSG_JSPM_GUI_139 = JSPM_GUI_PREFIX + "139";
   public static final String MSG_JSPM_GUI_140 = JSPM_GUI_PREFIX + "140";
   public static final String MSG_JSPM_GUI_141 = JSPM_GUI_PREFIX + "141";
   
   /**
    * The sequence resumes at 150 after 141, so suffixes 142 to 149 have no constant in this
    * interface.
    */
   public static final String MSG_JSPM_GUI_150 = JSPM_GUI_PREFIX + "150";
   public static final String MSG_JSPM_GUI_151 = JSPM_GUI_PREFIX + "151";
   public static final String MSG_JSPM_GUI_152 = JSPM_GUI_PREFIX + "152";
   public static final String MSG_JSPM_GUI_153 = JSPM_GUI_PREFIX + "153";
   public static final String MSG_JSPM_GUI_154 = JSPM_GUI_PREFIX + "154";
   public static final String MSG_JSPM_GUI_155 = JSPM_GUI_PREFIX + "155";
   
   /**
    * Suffix 156 is skipped between 155 and this constant.
    */
   public static final String MSG_JSPM_GUI_157 = JSPM_GUI_PREFIX + "157";
   public static final String MSG_JSPM_GUI_158 = JSPM_GUI_PREFIX + "158";
   
   /**
    * From here down the modifiers are left out. Interface fields are public, static and final by
    * rule, so these behave exactly like the fully modified declarations above.
    */
   String MSG_JSPM_GUI_159 = JSPM_GUI_PREFIX + "159";
   String MSG_JSPM_GUI_160 = JSPM_GUI_PREFIX + "160"; 
   String MSG_JSPM_GUI_161 = JSPM_GUI_PREFIX + "161";
   String MSG_JSPM_GUI_162 = JSPM_GUI_PREFIX + "162";
   String MSG_JSPM_GUI_163 = JSPM_GUI_PREFIX + "163"; 
   String MSG_JSPM_GUI_164 = JSPM_GUI_PREFIX + "164";
   String MSG_JSPM_GUI_165 = JSPM_GUI_PREFIX + "165";
   String MSG_JSPM_GUI_166 = JSPM_GUI_PREFIX + "166";
   
   /**
    * These later constants follow the same prefix-plus-suffix pattern. For example, this one
    * resolves to "msg.jspm.gui.167".
    */
   String MSG_JSPM_GUI_167 = JSPM_GUI_PREFIX + "167";
   String MSG_JSPM_GUI_168 = JSPM_GUI_PREFIX + "168";
   /**
    * This constant reuses the value of the one above instead of building its own. Both resolve to
    * "msg.jspm.gui.168", so looking up either one returns the same bundle string. Changing the
    * suffix of 168 also changes what this name resolves to. It remains a compile-time constant
    * because it refers only to another constant.
    */
   String MSG_JSPM_GUI_169 = MSG_JSPM_GUI_168;
}
